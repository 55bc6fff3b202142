package streakinfo

import action.ActionViewModel
import app.base.ViewModelContract

/** The streak info bottom sheet; an action closes it. */
interface StreakInfoViewModel : ActionViewModel<Unit>, ViewModelContract
