/*
 * Opens the BLANKS_READING exercise of lesson 101 through open, which returns only once a text
 * with "Thank" shows, and drives it with LessonExercises.typeIntoGap and the Continue button. The
 * tests cover a right word, a wrong one and a gap that holds only spaces. Each outcome is judged
 * by the praise helper, by the incorrect feedback messages, or by whether Continue is visible.
 */
package exercise

import app.model.ExerciseType
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.blanks.BlanksFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import lesson.LessonExercises
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import start.StartScreen

/** The blanks exercise shows its text with a gap in place of each placeholder; the learner types the word of a gap. */
@RunWith(RobolectricTestRunner::class)
class BlanksTest {

    private fun open(): LessonActivity {
        val activity = LessonExercises.openExercise(101L, ExerciseType.BLANKS_READING)
        StartScreen.awaitTexts(activity.window.decorView, listOf("Thank"))
        return activity
    }

    @Test
    fun theExerciseShowsItsTextWithTheGapAndTakesTheTypedWord() {
        val activity = open()
        val text = StartScreen.visibleTexts(activity.window.decorView).first { it.startsWith("Thank") }

        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is BlanksFragment })
        // The sentence must end in "!" followed by a zero-width space and contain no "{{" left
        // over from a placeholder. It must also be longer than "Thank !", which shows that the gap
        // takes up room.
        assertTrue(text, text.endsWith("!\u200B") && "{{" !in text && text.length > "Thank !".length)
        LessonExercises.typeIntoGap(activity, "you")
        StartScreen.tap(activity.window.decorView, "Continue")
        assertTrue(LessonExercises.isPraised(activity))
    }

    @Test
    fun aWrongWordIsToldAsWrong() {
        val activity = open()
        LessonExercises.typeIntoGap(activity, "me")
        StartScreen.tap(activity.window.decorView, "Continue")
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Correct answer:"))
        // Any entry of the feedback_incorrect_messages array counts, since the message shown is
        // one of several.
        assertTrue(texts.toString(), texts.any { it in activity.resources.getStringArray(R.array.feedback_incorrect_messages) })
    }

    @Test
    fun theExerciseCannotBeCheckedWhileItsGapIsEmpty() {
        val activity = open()
        // Two spaces count as an empty gap, so Continue stays hidden until a non-blank word is
        // typed.
        LessonExercises.typeIntoGap(activity, "  ")
        assertFalse(StartScreen.visibleTexts(activity.window.decorView).contains("Continue"))
        LessonExercises.typeIntoGap(activity, "you")
        assertTrue(StartScreen.visibleTexts(activity.window.decorView).contains("Continue"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
