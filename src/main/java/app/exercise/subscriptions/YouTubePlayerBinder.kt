/*
 * Connects a YouTube iframe player view to a lesson view model in both directions. bind builds the
 * player options and initializes the view only while the view model has no player state. It then
 * attaches the view to the activity lifecycle and collects the state to drive play, pause and cue.
 * The inner listener stores the player when onReady fires and forwards progress, errors and state
 * changes back. Until onReady sets youtubePlayer, each collected state is ignored.
 */
package app.exercise.subscriptions

import android.content.Context
import android.os.Handler
import android.os.Looper
import analytics.AnalyticsEvent
import analytics.DataStore
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleCoroutineScope
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.PlayerConstants
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.options.IFramePlayerOptions
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import youtube.player.DalsaLixLessonViewModelBase
import youtube.player.YouTubePlayerState
import com.belriria.student.model.core.LanguageRes

class YouTubePlayerBinder(
    private val appContext: Context,
    private val userRepository: UserRepository,
    private val analytics: DataStore,
    private val crashlytics: ExceptionRecorder,
) {
    /**
     * Assigned only in onReady. While it is null, the collector in bind skips every state.
     */
    private var youtubePlayer: YouTubePlayer? = null

    /**
     * Wires a [YouTubePlayerView] to the supplied view model:
     *  - attaches the iframe listener so state changes and current-second updates flow back,
     *  - initializes the player if needed,
     *  - registers the activity lifecycle observer,
     *  - starts collecting `playerState` and dispatching play/pause/cue actions.
     */
    suspend fun bind(
        viewModel: DalsaLixLessonViewModelBase,
        playerView: YouTubePlayerView,
        activityLifecycle: Lifecycle,
        fragmentLifecycle: LifecycleCoroutineScope,
    ) {
        // Automatic initialization is turned off so that initialize can be called below with the
        // custom iframe options and listener.
        playerView.enableAutomaticInitialization = false
        val iframePlayerOptionsBuilder = IFramePlayerOptions.Builder()
        // Player interface language follows the user's target language
        iframePlayerOptionsBuilder.langPref(userRepository.getUser().targetLanguage?.code ?: LanguageRes.EN.code)
        val iframePlayerOptions = iframePlayerOptionsBuilder.build()
        val listener = YouTubePlayerListenerAdapter(viewModel)
        // A non-null state skips initialize, so the listener is not attached in that case.
        if (viewModel.youTubePlayerState.value == null) {
            try {
                playerView.initialize(listener, iframePlayerOptions)
            } catch (exception: Exception) {
                // A failed initialization is recorded, and bind goes on to add the lifecycle
                // observer and start collecting.
                crashlytics.recordException(exception, null)
            }
        }
        activityLifecycle.addObserver(playerView)
        // launchWhenStarted suspends collection while the fragment is below STARTED, so states are
        // handled only while it is started.
        fragmentLifecycle.launchWhenStarted {
            viewModel.youTubePlayerState.collect { state ->
                youtubePlayer?.let { player ->
                    when (state) {
                        is YouTubePlayerState.CueVideo -> {
                            val video = viewModel.video.value
                            // Cueing is posted to the main looper. A missing video cues an empty
                            // id at 0 seconds.
                            Handler(Looper.getMainLooper()).post(
                                CueVideoRunnable(
                                    youtubePlayer = player,
                                    youTubeVideoId = video?.youTubeVideoId ?: "",
                                    startSeconds = video?.startTime ?: 0,
                                )
                            )
                        }
                        is YouTubePlayerState.Paused -> player.pause()
                        is YouTubePlayerState.StartPlaybackWithNormalSpeed -> {
                            // Throws if the state carries no playbackRate.
                            player.setPlaybackRate(state.playbackRate!!)
                            player.play()
                        }
                        is YouTubePlayerState.StartPlaybackWithSlowSpeed -> {
                            // Same steps as normal speed. Only the rate held in the state differs.
                            player.setPlaybackRate(state.playbackRate!!)
                            player.play()
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    /**
     * Bridges the SDK listener callbacks to the view model and analytics.
     */
    private inner class YouTubePlayerListenerAdapter(
        private val viewModel: DalsaLixLessonViewModelBase,
    ) : AbstractYouTubePlayerListener() {
        override fun onReady(youTubePlayer: YouTubePlayer) {
            this@YouTubePlayerBinder.youtubePlayer = youTubePlayer
            // Cueing is requested through the view model as soon as the player exists, so the
            // first video is loaded once ready.
            viewModel.cueVideo()
        }

        override fun onCurrentSecond(youTubePlayer: YouTubePlayer, second: Float) {
            viewModel.onPlaybackProgress(second)
        }

        override fun onError(youTubePlayer: YouTubePlayer, error: PlayerConstants.PlayerError) {
            // Player errors are only logged as an analytics event carrying the enum name, with no
            // retry.
            analytics.insert(AnalyticsEvent.PlayerError(error.name))
        }

        override fun onStateChange(youTubePlayer: YouTubePlayer, state: PlayerConstants.PlayerState) {
            // ENDED re-cues the video. PAUSED, PLAYING and VIDEO_CUED are passed to the view
            // model's guarded handlers. Every other SDK state is ignored.
            when (state) {
                PlayerConstants.PlayerState.ENDED -> viewModel.cueVideo()
                PlayerConstants.PlayerState.PAUSED -> viewModel.pauseIfNotCued()
                PlayerConstants.PlayerState.PLAYING -> viewModel.play()
                PlayerConstants.PlayerState.VIDEO_CUED -> viewModel.cueIfNotPaused()
                else -> {}
            }
        }
    }
}
