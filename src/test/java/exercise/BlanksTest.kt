package exercise

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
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

    // taps the gap in the text, types [word] and submits it from the keyboard
    private fun type(activity: LessonActivity, word: String) {
        val text = activity.findViewById<TextView>(R.id.exerciseText)!!
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
        StartScreen.idle()
        val input = editText(activity.findViewById(R.id.userInput)!!)
        input.setText(word)
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StartScreen.idle()
    }

    private fun editText(view: View): EditText =
        view as? EditText ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { editText(view.getChildAt(it)) }.getOrNull() }

    @Test
    fun theExerciseShowsItsTextWithTheGapAndTakesTheTypedWord() {
        val activity = open()
        val text = StartScreen.visibleTexts(activity.window.decorView).first { it.startsWith("Thank") }

        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is BlanksFragment })
        assertTrue(text, text.endsWith("!\u200B") && "{{" !in text && text.length > "Thank !".length)
        type(activity, "you")
        StartScreen.tap(activity.window.decorView, "Continue")
        assertTrue(LessonExercises.isPraised(activity))
    }

    @Test
    fun aWrongWordIsToldAsWrong() {
        val activity = open()
        type(activity, "me")
        StartScreen.tap(activity.window.decorView, "Continue")
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Correct answer:"))
        assertTrue(texts.toString(), texts.any { it in activity.resources.getStringArray(R.array.feedback_incorrect_messages) })
    }

    @Test
    fun theExerciseCannotBeCheckedWhileItsGapIsEmpty() {
        val activity = open()
        type(activity, "  ")
        assertFalse(StartScreen.visibleTexts(activity.window.decorView).contains("Continue"))
        type(activity, "you")
        assertTrue(StartScreen.visibleTexts(activity.window.decorView).contains("Continue"))
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
