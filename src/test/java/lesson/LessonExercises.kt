package lesson

import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.lesson.navigation.LessonItemNavigator
import app.model.ExerciseType
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_content.LessonArguments
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import com.belriria.student.model.core.LessonType
import com.belriria.student.model.learning.exercise.Exercise
import com.belriria.student.model.learning.lesson.ExerciseLesson
import launcher.lessonIntent
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** Opens a lesson of the back-end stand-in and goes to one of its exercises, as the lesson's item container does. */
object LessonExercises {

    /** Logs in as a guest and opens the lesson [lessonId] past its intro, as its screen does when the learner starts it. */
    fun openLesson(lessonId: Long): LessonActivity {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        // The intent always asks for an AUDIO_VIDEO_LESSON, and the cast throws if it opens any
        // other activity.
        val activity = StartScreen.open(app.lessonIntent(LessonArguments(lessonId, LessonType.AUDIO_VIDEO_LESSON))) as LessonActivity
        // Calling onResumeLesson moves past the intro without tapping it; idling afterwards lets
        // the lesson's first screen settle before callers look at it.
        activity.viewModel.onResumeLesson()
        StartScreen.idle()
        return activity
    }

    /**
     * Opens lesson [lessonId] and sends its item container to the first Exercise of [type]. It
     * throws if the lesson has no such exercise, or if there is not exactly one resumed
     * LessonItemContainerFragment.
     */
    fun openExercise(lessonId: Long, type: ExerciseType): LessonActivity {
        val activity = openLesson(lessonId)
        // The lesson must already be loaded as an ExerciseLesson; a null or other state fails this
        // cast.
        val lesson = activity.viewModel.observeLessonState().value as ExerciseLesson
        val exercise = lesson.lessonItems.first { it is Exercise && it.type == type }
        val container = shown(activity.supportFragmentManager).filterIsInstance<LessonItemContainerFragment>().single()
        val destination = LessonItemNavigator().toNavDirection(lesson.id, exercise, false)
        // The direction is passed in its parts, so the arguments and options are the ones the
        // navigator built.
        container.navController.navigate(destination.destinationId, destination.defaultArguments, destination.navOptions)
        StartScreen.idle()
        return activity
    }

    /** Whether the feedback on the answer given, once it comes, praises it. */
    fun isPraised(activity: LessonActivity): Boolean {
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Correct answer:"))
        // Praise means a shown text equals one of feedback_correct_messages exactly; a text that
        // only contains one does not count.
        return texts.any { it in activity.resources.getStringArray(R.array.feedback_correct_messages) }
    }

    /** Taps the gap in the exercise's text, types [word] and submits it from the keyboard. */
    fun typeIntoGap(activity: LessonActivity, word: String) {
        // The exercise text must hold exactly one ClickableSpan, the gap; single() throws on none
        // or several.
        val text = activity.findViewById<TextView>(R.id.exerciseText)!!
        (text.text as Spanned).getSpans(0, text.text.length, ClickableSpan::class.java).single().onClick(text)
        StartScreen.idle()
        // userInput may wrap its field, so the first EditText at or under it is used.
        val input = editText(activity.findViewById(R.id.userInput)!!)
        input.setText(word)
        // IME_ACTION_DONE submits the word as the keyboard's done key would.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        StartScreen.idle()
    }

    /**
     * Searches depth-first for the first EditText at or under [view]. A leaf that is not an
     * EditText fails the ViewGroup cast, and runCatching turns that into null so the search goes
     * on with the next sibling. firstNotNullOf throws when no child holds one.
     */
    private fun editText(view: View): EditText =
        view as? EditText ?: (0 until (view as ViewGroup).childCount).firstNotNullOf { runCatching { editText(view.getChildAt(it)) }.getOrNull() }

    /** The resumed fragments of [fragments] and their children. */
    fun shown(fragments: FragmentManager): List<Fragment> =
        fragments.fragments.filter { it.isResumed }.flatMap { listOf(it) + shown(it.childFragmentManager) }
}
