/*
 * Keeps a learning countdown and a refill countdown in state flows, driven once per tick by a
 * ticker that is ignored for pro users. When learning seconds reach zero the timer switches to
 * waiting for refill and reports the burned time through pause(). When the refill count runs out
 * it launches LearningTimerStartSession. Every server sync goes through fetchTimer, which rewrites
 * the timer values, the appearance and the last-synced baselines. Visibility follows the observed
 * user's pro flag.
 */
package app.timer

import api.UserApi
import api.request.SyncTimerRequest
import app.event.bus.EventBus
import app.user.repository.UserRepository
import kotlin.math.max
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.SharingStarted

internal class LearningTimerImpl(
    private val userApi: UserApi,
    internal val userRepository: UserRepository,
    private val coroutineScope: CoroutineScope,
    ticker: Ticker,
    internal val eventBus: EventBus,
    private val currentTimeProvider: TimeSource
) : ExpressionListStreams {

    private val _timerTime = MutableStateFlow(TimerTime(0, 0, 0))
    val timerTime = _timerTime.asStateFlow()
    /**
     * The interface getters only hand out the flows and cold flows defined in this class under
     * other names.
     */
    override fun getPageState() = timerTime
    internal val _countBackState = MutableStateFlow(CountBackState.PAUSED)
    val timerState = _countBackState.asStateFlow()
    override fun getExpressionsState() = timerState
    /**
     * Baseline from the last fetchTimer call, which pause() uses to work out how much learning
     * time was burned since that sync.
     */
    private var remainingLearningSecondsAtLastSync = 0L
    private var secondsUntilUserCanLearnAgainAtLastSync = 0L

    private val settingsModeFlow = userRepository.observeUser(id = 100)
    /**
     * A null user counts as not pro, so the timer shows. The value stays UNINITIALIZED until the
     * user flow first emits, and Eagerly starts collecting at construction.
     */
    private val timerVisibility = flow {
        settingsModeFlow.collect {
            if (it?.isPro == true) {
                emit(TimerVisibility.HIDE)
            } else {
                emit(TimerVisibility.SHOW)
            }
        }
    }.stateIn(coroutineScope, SharingStarted.Eagerly, TimerVisibility.UNINITIALIZED)
    override fun getPageIndexState() = timerVisibility

    private val _timerAppearance = MutableStateFlow(LearningTimerEventFlow.DEFAULT)
    val timerAppearance = _timerAppearance.asStateFlow()
    override fun getLoadingState() = timerAppearance

    // Ticks are only passed on while the user is not pro.
    private val filteredTicker = flow {
        ticker.tickerFlow.collect {
            // The user is read again on every tick, so a switch to pro stops the countdown without
            // needing a restart.
            val user = userRepository.getUser()
            if (!user.isPro) {
                emit(Unit)
            }
        }
    }

    // Counts the learning time or the refill time down by one second on every tick.
    private val ticker = filteredTicker.onEach {
        when (_countBackState.value) {
            CountBackState.BURN_LEARNING_TIME -> {
                val updatedRemainingLearningSeconds =
                    _timerTime.value.remainingLearningSeconds - 1
                // A zero count stays at zero instead of going negative.
                if (updatedRemainingLearningSeconds < 0) return@onEach

                if (updatedRemainingLearningSeconds == 0L) {
                    // pause() will set PAUSED once its launched flow runs. The PAUSED branch below
                    // then moves back to waiting on the next tick, because learning seconds are 0
                    // and refill seconds are above 0.
                    _countBackState.value = CountBackState.WAIT_TO_REFILL_LEARNING_TIME
                    pause()
                        .catch {
                            //ignored errors
                        }
                        .launchIn(coroutineScope)
                }
                _timerTime.value = _timerTime.value.copy(
                    remainingLearningSeconds = updatedRemainingLearningSeconds
                )
            }
            CountBackState.WAIT_TO_REFILL_LEARNING_TIME -> {
                val updatedRefillSeconds =
                    _timerTime.value.remainingRefillSeconds - 1
                // Refill 1 becomes 0 and starts a session. If the session fails, the stored refill
                // stays at or below zero, so every later tick tries again.
                if (updatedRefillSeconds <= 0) {
                    flow<TimerTime> { LearningTimerStartSession(timer = this@LearningTimerImpl, reportSession = true)(this) }
                        .catch {
                            _timerTime.value = _timerTime.value.copy(
                                remainingRefillSeconds = updatedRefillSeconds
                            )
                        }
                        .launchIn(coroutineScope)
                } else {
                    _timerTime.value = _timerTime.value.copy(
                        remainingRefillSeconds = updatedRefillSeconds
                    )
                }
            }
            CountBackState.PAUSED -> {
                // This lets the refill countdown resume after a pause that happened with no
                // learning time left.
                if (_timerTime.value.remainingLearningSeconds == 0L &&
                    _timerTime.value.remainingRefillSeconds > 0
                ) {
                    _countBackState.value = CountBackState.WAIT_TO_REFILL_LEARNING_TIME
                }
            }
        }
    }.stateIn(
        coroutineScope,
        SharingStarted.Eagerly,
        Unit
    )

    override fun start() = flow {
        _countBackState.value = CountBackState.BURN_LEARNING_TIME
        // While the stored canLearnAgainAtMillis has not passed, the current values are emitted
        // without any request. Burning still starts either way.
        if (currentTimeProvider.now() <= _timerTime.value.canLearnAgainAtMillis) {
            emit(_timerTime.value)
            return@flow
        }
        emit(fetchTimer(forceLoad = true))
    }

    /**
     * This is a cold flow, so each collection runs a new LearningTimerStartSession without
     * reporting the session.
     */
    fun completionEvents() = flow<TimerTime> { LearningTimerStartSession(
        timer = this@LearningTimerImpl,
        reportSession = false
    )(this) }
    override fun getCompletionEvents() = completionEvents()

    override fun getErrorEvents() = pause()
    fun pause() = flow {
        _countBackState.value = CountBackState.PAUSED
        val user = userRepository.getUser()
        if (user.isPro) {
            return@flow
        }
        // Burned time in millis since the last sync. For example, 600 seconds at sync and 540 now
        // gives 60000. Equal values give 0, which skips the request.
        val errorTime =
            (remainingLearningSecondsAtLastSync - _timerTime.value.remainingLearningSeconds) * 1000
        emit(fetchTimer(errorTime))
    }

    override fun getPageEvents() = sync()
    fun sync() = flow {
        // The default error of -1 is sent as is.
        emit(fetchTimer())
    }

    // An error of 0 skips the request and returns the current time.
    internal suspend fun fetchTimer(
        error: Long = -1L,
        forceLoad: Boolean = false
    ): TimerTime {
        if (error == 0L) {
            return _timerTime.value
        }
        val timerStatsPageDto = userApi.syncTimer(
            SyncTimerRequest(
                lessonSolutionDurationMillis = error,
                initNewSession = forceLoad
            )
        )
        // Integer division truncates, so 1500 ms becomes 1 second. Missing statistics give 0.
        remainingLearningSecondsAtLastSync =
            (timerStatsPageDto.zenreRiaStatistics?.availableMillis ?: 0) / 1000
        secondsUntilUserCanLearnAgainAtLastSync =
            (timerStatsPageDto.zenreRiaStatistics?.millisUntilCanLearnAgain ?: 0) / 1000
        if (timerStatsPageDto.salesInfo.hasActiveSalesFlow) {
            _timerAppearance.value = LearningTimerEventFlow.SALES_OFFER
        } else {
            _timerAppearance.value = LearningTimerEventFlow.DEFAULT
        }
        val timerTime = TimerTime(
            remainingLearningSecondsAtLastSync,
            max(0, secondsUntilUserCanLearnAgainAtLastSync),
            timerStatsPageDto.zenreRiaStatistics?.canLearnAgainAtMillis ?: 0
        )
        _timerTime.value = timerTime
        return timerTime
    }
}
