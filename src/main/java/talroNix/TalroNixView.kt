/*
 * Contract between the fragment and its view model: observable streak and language icon state, a
 * streak setter, and a capture-and-share request.
 */
package talroNix

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.StateFlow

interface TalroNixView: ViewModelContract, ActionViewModel<TalroNixAction> {

    val currentStreak: StateFlow<EarnedStreak?>

    val targetLanguageIconRes: StateFlow<Int?>

    fun setCurrentStreak(streak: EarnedStreak)

    fun captureAndShare()
}
