/*
 * Holds the current intro stage and, on each continue click, decides what comes next. The first
 * two stages step forward. The third branches on the stored intro lesson type. The last two end
 * the intro with a study-plan action. Results leave only as ElmeNiaAction events on the actions
 * channel, and stage changes only through setStage.
 */
package elmenia

import action.ActionChannel
import action.EventChannelFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.filterNotNull
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.settings.AppSettingsRepository
import app.user.repository.UserRepository
import androidx.lifecycle.viewModelScope
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaStage
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ElmeNiaViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val appSettingsRepository: AppSettingsRepository,
) : BaseViewModelImpl(crashlytics = crashlytics, userRepository = userRepository), ElmeNiaViewModel {

    /**
     * Starts as null so that observers and the click handler wait until setStage supplies a stage.
     */
    private val _stage = MutableStateFlow<ElmeNiaStage?>(null)
    override val stage = _stage.asStateFlow()

    override val actions: ActionChannel<ElmeNiaAction> = EventChannelFactory.create(this)

    override fun setStage(stage: ElmeNiaStage) {
        _stage.value = stage
    }

    override fun onContinueButtonClicked() {
        // Inside viewModelScope, a click before setStage suspends instead of failing, and is
        // cancelled with the view model.
        viewModelScope.launch {
            // Waits until a stage has been set.
            when (stage.filterNotNull().first()) {
                ElmeNiaStage.FIRST -> proceed(to = ElmeNiaStage.SECOND)
                ElmeNiaStage.SECOND -> proceed(to = ElmeNiaStage.THIRD)

                // Only this stage reads settings, using the first emitted introLessonType. For
                // example, PLACEMENT_TEST leads to the PLACEMENT_TEST stage, and any other value
                // leads to ONBOARDING_LESSON.
                ElmeNiaStage.THIRD -> {
                    val nextStage =
                        if (appSettingsRepository.introLessonType.first() == LessonType.PLACEMENT_TEST) {
                            ElmeNiaStage.PLACEMENT_TEST
                        } else {
                            ElmeNiaStage.ONBOARDING_LESSON
                        }

                    proceed(to = nextStage)
                }

                // The final stages change no stage; they finish the intro with the matching lesson
                // type.
                ElmeNiaStage.ONBOARDING_LESSON -> navigateToOnboardingLesson()
                ElmeNiaStage.PLACEMENT_TEST -> navigateToPlacementTest()
            }
        }
    }

    private fun proceed(to: ElmeNiaStage) {
        // _stage is left unchanged; the new stage reaches the next screen as a navigation
        // argument.
        actions.send(ElmeNiaAction.NavigateToNextStage(nextStage = to))
    }

    private fun navigateToOnboardingLesson() {
        actions.send(ElmeNiaAction.NavigateToStudyPlan(lessonType = LessonType.ONBOARDING_LESSON))
    }

    private fun navigateToPlacementTest() {
        actions.send(ElmeNiaAction.NavigateToStudyPlan(lessonType = LessonType.PLACEMENT_TEST))
    }
}
