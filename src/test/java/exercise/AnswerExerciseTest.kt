/*
 * Robolectric tests that open single exercises of lessons 101, 102 and 103 from a back end started
 * once for the class, then answer them through the screen. Helpers open an exercise, wait for the
 * expected texts, and tap them in order and then Continue. The result is read either through
 * LessonExercises.isPraised or by finding one of the incorrect-feedback strings once "Correct
 * answer:" is awaited. Drag and drop tests also drive raw touch events and layout changes on the
 * sentence list, and the picture finder test touches the picture's overlay.
 */
package exercise

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.model.ExerciseType
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.exercise.what_is_on_the_picture.WhatIsOnThePictureFragment
import com.belriria.student.feature.dashboard.learning.exercise.odd_one_out.OddOneOutFragment
import com.belriria.student.feature.dashboard.learning.exercise.picture_finder.PictureFinderFragment
import com.belriria.student.feature.dashboard.learning.exercise.single_choice.SingleChoiceFragment
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import com.belriria.student.feature.dashboard.learning.exercise.word_puzzle.ZalroVoFragment
import com.belriria.student.feature.dashboard.learning.exercise.youtube_chooser.type_9.YouTubeChooserFragment
import lesson.LessonExercises
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import java.time.Duration
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowChoreographer
import start.StartScreen

/** Each exercise of a lesson takes the right answer as the learner gives it, and the back end's evaluation praises it. */
@RunWith(RobolectricTestRunner::class)
class AnswerExerciseTest {

    /**
     * Asserts the expected fragment type is shown and waits for every text to tap, then taps them
     * in order and finally Continue. For example, taps "much" and "Thank" give the sequence much,
     * Thank, Continue.
     */
    private fun answer(lessonId: Long, type: ExerciseType, screen: Class<*>, vararg taps: String): Boolean {
        val activity = LessonExercises.openExercise(lessonId, type)
        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { screen.isInstance(it) })
        StartScreen.awaitTexts(activity.window.decorView, taps.toList())
        (taps.toList() + "Continue").forEach { StartScreen.tap(activity.window.decorView, it) }
        return LessonExercises.isPraised(activity)
    }

    /**
     * With each tapped word put at the front, tapping "much" and then "Thank" builds "Thank much".
     */
    @Test
    fun dragAndDropPutsTheWordsInTheGaps() {
        // a tapped word goes to the front of the sentence
        assertTrue(answer(101L, ExerciseType.DRAG_AND_DROP, DragAndDropFragment::class.java, "much", "Thank"))
    }

    /** Opens the drag and drop exercise of lesson 101 and taps both its words into the sentence; returns the lesson and the sentence. */
    private fun placeBothWords(): Pair<LessonActivity, RecyclerView> {
        // Taps "Thank" and then "much", so with each word put in front the sentence reads "much
        // Thank". The !! fails the test if the sentence list is not in the layout.
        val activity = LessonExercises.openExercise(101L, ExerciseType.DRAG_AND_DROP)
        StartScreen.awaitTexts(activity.window.decorView, listOf("Thank", "much"))
        listOf("Thank", "much").forEach { StartScreen.tap(activity.window.decorView, it) }
        return activity to activity.findViewById<RecyclerView>(R.id.dragAndDropRecyclerView)!!
    }

    @Test
    fun dragAndDropTakesAPlacedWordDraggedToAnotherPlace() {
        val (activity, sentence) = placeBothWords()
        val root = activity.window.decorView
        // the sentence reads "much Thank": the learner holds "much" (a long press) and drags it past "Thank"
        val (from, to) = listOf(0, 1).map { sentence.getChildAt(it).run { (left + right) / 2f to (top + bottom) / 2f } }
        val thrown = mutableListOf<Throwable>()
        // Exceptions thrown on this thread while the frames run are collected here instead of
        // ending the run, so the check below can list them.
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> thrown += e }
        // frames come at their times: a word held past the edge scrolls the sentence on each frame while it is held
        ShadowChoreographer.setPaused(true)
        // One down time for the whole gesture: step 0 is the down, step 10 the up, and steps 1 to
        // 9 are moves.
        val down = SystemClock.uptimeMillis()
        (0..10).forEach { step ->
            val action = when (step) { 0 -> MotionEvent.ACTION_DOWN; 10 -> MotionEvent.ACTION_UP; else -> MotionEvent.ACTION_MOVE }
            // x moves a sixth of the gap per step. With from 50 and to 150, step 3 is at 100, step
            // 6 reaches 150 and step 10 is near 217, so the word goes past "Thank" toward the edge
            // while y stays on the row.
            val x = from.first + (to.first - from.first) * step / 6
            sentence.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, x, from.second, 0))
            // Each event is followed by 600 ms of idle time, so the press is held that long before
            // the first move and frames fall due between moves.
            StartScreen.idle(600)
        }
        // Resets the handler so that later code on this thread is no longer collected.
        Thread.currentThread().uncaughtExceptionHandler = null
        // an exception of the main thread closes the app on a phone
        assertTrue(thrown.toString(), thrown.isEmpty())
        StartScreen.tap(root, "Continue")
        assertTrue(LessonExercises.isPraised(activity))
    }

    @Test
    fun dragAndDropWrapsASentenceWiderThanItsFieldOntoTheNextRow() {
        val sentence = placeBothWords().second
        // the field holds the wider word, not both side by side
        sentence.layoutParams = sentence.layoutParams.apply { width = maxOf(sentence.getChildAt(0).width, sentence.getChildAt(1).width) + 1 }
        StartScreen.idle(500)
        val (first, second) = listOf(0, 1).map { sentence.getChildAt(it) }
        // The failure message gives both words' left and top, so a side-by-side layout shows up as
        // equal tops.
        assertTrue("${first.left},${first.top} ${second.left},${second.top}", second.top >= first.bottom)
    }

    @Test
    fun singleChoiceTakesTheChosenAnswerToTheQuestionOfWhatIsHeard() {
        assertTrue(answer(102L, ExerciseType.MULTIPLE_CHOICE_LISTENING, SingleChoiceFragment::class.java, "the train"))
    }

    // opens the picture exercise [type] of lesson 102 and checks [choice]
    private fun choose(type: ExerciseType, screen: Class<*>, choice: String, vararg shown: String): LessonActivity {
        val activity = LessonExercises.openExercise(102L, type)
        val root = activity.window.decorView
        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { screen.isInstance(it) })
        // Waits for the shown texts and the choice together, but only the shown ones must be
        // present; then the choice and Continue are tapped.
        val texts = StartScreen.awaitTexts(root, shown.toList() + choice)
        assertTrue(texts.toString(), texts.containsAll(shown.toList()))
        listOf(choice, "Continue").forEach { StartScreen.tap(root, it) }
        return activity
    }

    private fun isToldWrong(activity: LessonActivity): Boolean {
        // Waits for "Correct answer:", then looks for any visible text that is one of the
        // feedback_incorrect_messages strings; praise texts do not count.
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Correct answer:"))
        return texts.any { it in activity.resources.getStringArray(R.array.feedback_incorrect_messages) }
    }

    @Test
    fun aPictureQuestionTakesTheChosenWord() {
        assertTrue(answer(102L, ExerciseType.WHAT_IS_ON_THE_PICTURE, WhatIsOnThePictureFragment::class.java, "coffee"))
    }

    // a check with nothing chosen sends nothing; the exercise still takes the answer given then, which is evaluated at once
    private fun checkedWithNothingChosen(lessonId: Long, type: ExerciseType, shown: List<String>, vararg taps: String): LessonActivity {
        val activity = LessonExercises.openExercise(lessonId, type)
        val root = activity.window.decorView
        // Waits for every text, including the later taps and Continue, so those taps find their
        // targets.
        val shownTexts = StartScreen.awaitTexts(root, shown + taps + "Continue")
        assertTrue(shownTexts.toString(), shownTexts.containsAll(shown))
        StartScreen.tap(root, "Continue")
        // Passes a three-second Duration for the wait; "Correct answer:" must not appear, showing
        // that the empty check was not evaluated.
        val texts = StartScreen.awaitTexts(root, listOf("Correct answer:"), Duration.ofSeconds(3))
        assertFalse(texts.toString(), "Correct answer:" in texts)
        taps.forEach { StartScreen.tap(root, it) }
        return activity
    }

    @Test
    fun aPictureQuestionCheckedWithNothingChosenSendsNothingAndTakesTheWordChosenThen() {
        // Checked with "ticket" shown and nothing chosen, then "coffee" chosen; the later answer
        // must be praised.
        assertTrue(LessonExercises.isPraised(checkedWithNothingChosen(102L, ExerciseType.WHAT_IS_ON_THE_PICTURE, listOf("ticket"), "coffee")))
    }

    @Test
    fun dragAndDropCheckedWithNoWordPlacedEvaluatesTheFirstWordPlacedThen() {
        // one word of the two is placed: the answer is taken, and is wrong
        assertTrue(isToldWrong(checkedWithNothingChosen(101L, ExerciseType.DRAG_AND_DROP, listOf("many"), "Thank")))
    }

    @Test
    fun theYouTubeQuestionCheckedWithNothingChosenShowsItsQuestionAndTakesTheAnswerChosenThen() {
        // The question text must be visible before the empty check.
        assertTrue(LessonExercises.isPraised(checkedWithNothingChosen(102L, ExerciseType.YOUTUBE_CHOOSER, listOf("What does he say?"), "Hello")))
    }

    @Test
    fun singleChoiceShowsThePassageReadAndTakesTheChosenAnswer() {
        val activity = LessonExercises.openExercise(102L, ExerciseType.MULTIPLE_CHOICE_READING)
        // The passage is awaited together with the answer and must be among the texts found.
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Anna drinks coffee every morning.", "coffee"))
        assertTrue(texts.toString(), "Anna drinks coffee every morning." in texts)
        listOf("coffee", "Continue").forEach { StartScreen.tap(activity.window.decorView, it) }
        assertTrue(LessonExercises.isPraised(activity))
    }

    @Test
    fun aWrongWordForThePictureIsToldAsWrong() {
        // the picture is of a coffee
        assertTrue(isToldWrong(choose(ExerciseType.WHAT_IS_ON_THE_PICTURE, WhatIsOnThePictureFragment::class.java, "ticket", "coffee")))
    }

    @Test
    fun trueOrFalseOnThePictureTellsAWrongAnswer() {
        // the picture is of a train, as the statement says
        assertTrue(isToldWrong(choose(ExerciseType.TRUE_OR_FALSE_PICTURE, TrueOrFalsePictureFragment::class.java, "False", "This is a train.")))
    }

    @Test
    fun trueOrFalseOnThePictureTakesTheRightAnswer() {
        // The statement matches the picture, so "True" must be praised.
        val activity = choose(ExerciseType.TRUE_OR_FALSE_PICTURE, TrueOrFalsePictureFragment::class.java, "True", "This is a train.")
        assertTrue(LessonExercises.isPraised(activity))
    }

    @Test
    fun oddOneOutTakesTheWordThatDoesNotBelong() {
        assertTrue(answer(102L, ExerciseType.ODD_ONE_OUT, OddOneOutFragment::class.java, "train"))
    }

    @Test
    fun theYouTubeQuestionTakesTheChosenAnswer() {
        assertTrue(answer(102L, ExerciseType.YOUTUBE_CHOOSER, YouTubeChooserFragment::class.java, "Hello"))
    }

    @Test
    fun theWordPuzzleSpellsTheWordFromItsLetters() {
        val activity = LessonExercises.openExercise(101L, ExerciseType.WORD_PUZZLE)
        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is ZalroVoFragment })
        // The letter tiles sit in the answers list and are clicked by child position. With the
        // letters shown as l, o, h, e, l, positions 2, 3, 0, 4, 1 pick h, e, l, l, o and spell
        // "hello". Idling after each click lets each tile settle.
        val letters = activity.findViewById<RecyclerView>(R.id.answers)!!
        StartScreen.awaitTexts(letters, listOf("h", "e", "l", "o"))
        // the letters come as l, o, h, e, l
        listOf(2, 3, 0, 4, 1).forEach { letters.getChildAt(it).performClick(); StartScreen.idle() }
        StartScreen.tap(activity.window.decorView, "Continue")
        assertTrue(LessonExercises.isPraised(activity))
    }

    @Test
    fun thePictureFinderTakesTheSpotTouchedOnThePicture() {
        val activity = LessonExercises.openExercise(103L, ExerciseType.PICTURE_FINDER)
        assertTrue(LessonExercises.shown(activity.supportFragmentManager).any { it is PictureFinderFragment })
        val overlay = activity.findViewById<View>(R.id.overlay)!!
        val now = SystemClock.uptimeMillis()
        // A single down event at the overlay's centre. No Continue is tapped, so the praise must
        // follow from the touch alone.
        overlay.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, overlay.width / 2f, overlay.height / 2f, 0))
        assertTrue(LessonExercises.isPraised(activity))
    }

    companion object {
        /**
         * Starts the back end once, before any test of the class.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
