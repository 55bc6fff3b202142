package app.timer

import app.event.bus.ClassroomEvent
import kotlinx.coroutines.flow.FlowCollector

/**
 * Class responsible for starting a learning session.
 *
 * This class captures the `LearningTimerImpl` instance and a boolean flag indicating whether
 * to post a reload event. The `invoke` method is a suspending function that interacts with the
 * timer and user repository to manage the timer state and emit events.
 *
 * @property timer The instance of `LearningTimerImpl` used to manage the timer.
 * @property reportSession A boolean flag indicating whether to post a reload event to the event bus.
 */
internal class LearningTimerStartSession(
    private val timer: LearningTimerImpl,
    private val reportSession: Boolean
) {
    /**
     * Pauses the count-back state. For users without a pro subscription it syncs the timer,
     * optionally posts a reload event and emits the synced timer time.
     */
    suspend operator fun invoke(collector: FlowCollector<TimerTime>) {
        // Pausing runs before the pro check, so pro users are paused too but get no emission.
        timer._countBackState.value = CountBackState.PAUSED

        val user = timer.userRepository.getUser()
        if (user.isPro) return

        val timerTime = timer.fetchTimer(-1L, true)
        if (reportSession) {
            // Reload is posted before the collector receives the synced time.
            timer.eventBus.emit(ClassroomEvent.ReloadLessons)
        }

        collector.emit(timerTime)
    }
}
