package lesson

import android.os.SystemClock
import android.view.MotionEvent
import androidx.core.view.isVisible
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import com.belriria.student.feature.dashboard.learning.flash_card.bottomsheet.FlashCardBottomSheetFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonContentFragment
import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment
import app.ui.binding.ExpressionFavouriteView
import exercise.mapping.PlaybackStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/**
 * An audio lesson: its flash card plays, flips and is favourited, its content plays its audio beside its text, and its transcript
 * shows; each expression tapped in the transcript opens its flash card.
 */
@RunWith(RobolectricTestRunner::class)
class LessonContentTest {

    @Test
    fun theFlashCardPlaysFlipsAndIsFavouritedAndTheAudioLessonShowsItsPlayerAndTranscript() {
        val activity = LessonExercises.openLesson(104L)
        val root = activity.window.decorView
        val shown = { LessonExercises.shown(activity.supportFragmentManager) }
        val card = shown().filterIsInstance<FlashCardFragment>().single()
        StartScreen.awaitTexts(root, listOf("hello"))
        // The back of the card, "szia", stays hidden until the card is flipped.
        assertTrue("szia" !in StartScreen.visibleTexts(root))
        card.binding.cardLayout.frontLayout.audioPlayerView.playButton.performClick()
        // the short sound plays (and ends) within the next three seconds
        assertTrue((1..30).any { StartScreen.idle(100); card.viewModel.playerState.value.playbackState == PlaybackStatus.PLAYING })
        // a touch of the card away from its buttons
        val cardView = card.binding.cardView
        val now = SystemClock.uptimeMillis()
        // Down and up come at the same moment, 2 px in from the card's bottom-right corner, which
        // makes a tap and not a press.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            cardView.dispatchTouchEvent(MotionEvent.obtain(now, now, it, cardView.width - 2f, cardView.height - 2f, 0))
        }
        StartScreen.idle()
        assertTrue(card.binding.cardLayout.backLayout.root.isVisible && "szia" in StartScreen.visibleTexts(root))
        (card.binding.cardLayout.backLayout.favouriteView as ExpressionFavouriteView).favouriteButton.performClick()
        StartScreen.idle()
        // The favourite button marks the card's expression as a favourite.
        assertTrue(card.viewModel.expression.value?.isFavourite == true)

        StartScreen.tap(root, "Continue")
        val content = shown().filterIsInstance<LessonContentFragment>().single()
        assertTrue("Good morning, Anna!" in StartScreen.awaitTexts(root, listOf("Good morning, Anna!")))
        // The audio lesson shows its player, and its release button reads Continue.
        assertTrue(content.requireBinding.audioContainer.isShown && content.requireBinding.releaseButton.text == "Continue")

        activity.viewModel.onNextClicked() // the transcript link of the lesson
        StartScreen.idle()
        val transcript = shown().filterIsInstance<LessonTranscriptFragment>().single()
        val texts = StartScreen.awaitTexts(transcript.requireDialog().window!!.decorView, listOf("Good morning, Anna!"))
        assertTrue(texts.toString(), "Good morning, Anna!" in texts)
    }

    /** Each expression tapped in the transcript opens its flash card, the second one too once the first is closed. */
    @Test
    fun eachExpressionTappedInTheTranscriptOpensItsFlashCard() {
        val activity = LessonExercises.openLesson(104L)
        val root = activity.window.decorView
        val shown = { LessonExercises.shown(activity.supportFragmentManager) }
        StartScreen.awaitTexts(root, listOf("hello"))
        StartScreen.tap(root, "Continue")
        StartScreen.awaitTexts(root, listOf("Good morning, Anna!"))
        activity.viewModel.onNextClicked() // the transcript link of the lesson
        StartScreen.idle()
        val transcript = shown().filterIsInstance<LessonTranscriptFragment>().single().requireDialog().window!!.decorView
        StartScreen.awaitTexts(transcript, listOf("Thank you for the coffee."))
        for ((link, expression) in listOf("Hello" to "hello", "Thank you" to "thank you")) {
            Thread.sleep(600) // the lesson's actions are throttled to one per 500 ms of real time
            StartScreen.tapLink(transcript, link, link)
            val cards = shown().filterIsInstance<FlashCardBottomSheetFragment>()
            // Exactly one sheet may be open. A second would mean the previous card did not close.
            assertEquals("the flash card of '$link'", 1, cards.size)
            val texts = StartScreen.awaitTexts(cards.single().requireDialog().window!!.decorView, listOf(expression))
            assertTrue(texts.toString(), expression in texts)
            // Back closes the sheet, so the next link opens a card of its own.
            cards.single().requireDialog().onBackPressed()
            StartScreen.idle()
        }
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
