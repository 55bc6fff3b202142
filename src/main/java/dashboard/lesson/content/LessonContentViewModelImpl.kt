package dashboard.lesson.content

import action.ActionChannel
import action.EventChannelFactory
import androidx.lifecycle.viewModelScope
import app.audio.playback.AudioPlayerViewModel
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.user.repository.UserRepository
import com.belriria.student.model.learning.lesson.LessonContent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import youtube.player.DalsaLixLessonViewModelBase

/**
 * The lesson content screen: the lesson's video (YouTube player) or audio (audio player) with its transcript,
 * and the button that ends the content and goes on to the lesson's exercises.
 */
class LessonContentViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val videoPlayerDelegate: DalsaLixLessonViewModelBase,
    internal val audioPlayerDelegate: AudioPlayerViewModel,
) : BaseViewModelImpl(crashlytics, userRepository), LessonContentViewModel,
    DalsaLixLessonViewModelBase by videoPlayerDelegate, AudioPlayerViewModel by audioPlayerDelegate {

    /** What the screen reports to its host. */
    sealed class LessonContentEvent {
        /** The user is done with the content. */
        data object LessonContentFinished : LessonContentEvent()
    }

    override val actions: ActionChannel<LessonContentEvent> = EventChannelFactory.create(this)

    private val content = MutableStateFlow<LessonContent?>(null)
    private val selectedType = MutableStateFlow<LessonMediaType?>(null)
    private val transcriptVisible = MutableStateFlow(false)
    private val mediaLoading = MutableStateFlow(false)

    override val lessonContent: StateFlow<LessonContent> =
        content.filterNotNull().stateIn(viewModelScope, SharingStarted.Eagerly, EMPTY_CONTENT)

    override val selectedMediaType: StateFlow<LessonMediaType> =
        combine(content, selectedType) { lesson, type -> SelectedMediaTypeFunction()(lesson, type) }
            .stateIn(viewModelScope, SharingStarted.Eagerly, LessonMediaType.NONE)

    override val isMediaLoading: StateFlow<Boolean> = mediaLoading.asStateFlow()

    init {
        // The video is loaded once the player has reported a state for it
        videoPlayerDelegate.youTubePlayerState.onEach { if (it != null) hideLoading() }.launchIn(viewModelScope)
    }

    override fun loadLesson(lesson: LessonContent) {
        content.value = lesson
        transcriptVisible.value = lesson.type == LessonCategory.GRAMMAR || (lesson.video == null && lesson.audio == null)
        mediaLoading.value = lesson.video != null || lesson.audio != null
        lesson.video?.let(videoPlayerDelegate::setVideo)
        lesson.audio?.let(audioPlayerDelegate::setAudio)
    }

    /** The lesson content, for the screen's collectors. */
    override fun contentFlow(): Flow<LessonContent?> = content

    override fun isTranscriptVisible(): StateFlow<Boolean> = transcriptVisible.asStateFlow()

    override fun showTranscriptErrors() {
        transcriptVisible.value = true
    }

    override fun hideLoading() {
        mediaLoading.value = false
    }

    /** Loads the media again after it failed. */
    override fun onRetry() {
        content.value?.let(::loadLesson)
    }

    /** After the screen was recreated the new player view starts from scratch. */
    override fun checkNetwork() {
        videoPlayerDelegate.resetPlayerState()
    }

    /** The screen is stopped: the player view goes away with it, a new one is initialized on return. */
    override fun disposeWebView() {
        videoPlayerDelegate.resetPlayerState()
    }

    /** A flash card is opened over the content: the media stops. */
    override fun onFlashCardShowing() {
        pause()
    }

    override fun pause() {
        videoPlayerDelegate.pause()
        audioPlayerDelegate.pause()
    }

    /** The user is done with the content: the media stops and the host goes on. */
    override fun release() {
        pause()
        actions.send(LessonContentEvent.LessonContentFinished)
    }

    private companion object {
        val EMPTY_CONTENT = LessonContent(transcript = emptyList(), instruction = LessonContentType.TEXT, type = LessonCategory.VIDEO_AUDIO)
    }
}
