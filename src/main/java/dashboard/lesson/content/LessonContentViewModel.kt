/*
 * Declares the contract the lesson content screen works against. It joins the video lesson, audio
 * player, base and action view model contracts. Its events are typed by
 * LessonContentViewModelImpl.LessonContentEvent.
 */
package dashboard.lesson.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import action.ActionViewModel
import youtube.player.DalsaLixLessonViewModelBase
import app.audio.playback.AudioPlayerViewModel
import app.base.ViewModelContract
import com.belriria.student.model.learning.lesson.LessonContent

interface LessonContentViewModel : DalsaLixLessonViewModelBase, AudioPlayerViewModel, ViewModelContract, ActionViewModel<LessonContentViewModelImpl.LessonContentEvent> {
    val isMediaLoading: StateFlow<Boolean>
    val selectedMediaType: StateFlow<LessonMediaType>
    val lessonContent: StateFlow<LessonContent>
    fun isTranscriptVisible(): StateFlow<Boolean>
    fun showTranscriptErrors()
    fun hideLoading()
    fun loadLesson(lesson: LessonContent)
    fun release()
    fun onRetry()
    /**
     * Unlike the lessonContent StateFlow, this flow may emit null.
     */
    fun contentFlow(): Flow<LessonContent?>
    fun checkNetwork()
    fun disposeWebView()
    fun onFlashCardShowing()
}
