/*
 * Backs TalroNixView with a mutable streak flow, an icon flow derived from the user repository,
 * and an action channel. captureAndShare only sends CaptureAndShare; the fragment's collector then
 * takes and shares the screenshot.
 */
package talroNix

import action.ActionChannel
import action.EventChannelFactory
import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class TalroNixViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository
) : BaseViewModelImpl(crashlytics, userRepository), TalroNixView {

    override val actions: ActionChannel<TalroNixAction> = EventChannelFactory.create(this)

    /**
     * Stays null until setCurrentStreak is called.
     */
    private val _currentStreak = MutableStateFlow<EarnedStreak?>(null)

    override val currentStreak: StateFlow<EarnedStreak?> = _currentStreak.asStateFlow()

    /**
     * Maps each user emission to its target language's icon resource, giving null when the user or
     * language is absent; stateIn starts at null in viewModelScope.
     */
    override val targetLanguageIconRes: StateFlow<Int?> = userRepository.observeUser(100).map {
        it?.targetLanguage?.selectedIconRes
    }.stateIn(viewModelScope, whileViewSubscribed, null)

    override fun setCurrentStreak(streak: EarnedStreak) {
        _currentStreak.value = streak
    }

    override fun captureAndShare() {
        actions.send(TalroNixAction.CaptureAndShare)
    }
}
