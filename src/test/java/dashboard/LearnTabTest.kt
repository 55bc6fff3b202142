package dashboard

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.R
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.learn.LearnFragment
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment
import lesson.LessonExercises
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreen

/**
 * The dashboard opens on the Learn tab, whose learning path lists the lessons of the learner's level and marks the next lesson
 * to continue with, as the back end reports it when the learner comes back from a lesson.
 */
@RunWith(RobolectricTestRunner::class)
class LearnTabTest {

    @Test
    fun theLearnTabListsTheLessonsOfTheLevel() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(RuntimeEnvironment.getApplication(), DashboardActivity::class.java))
        // The list fills only after the back end answers, so the test waits for the titles before
        // checking.
        val texts = StartScreen.awaitTexts(activity.window.decorView, listOf("Hello!", "Yes or no", "Words and sounds"))

        assertTrue(StartScreen.currentScreen(activity) is LearnFragment)
        assertTrue(texts.toString(), texts.containsAll(listOf("Hello!", "Yes or no", "Words and sounds")))
    }

    /** Back from the level's first lesson, finished, the Learn tab marks the next lesson to continue with, as the back end says. */
    @Test
    fun backFromItsFinishedFirstLessonTheLearnTabContinuesWithTheNextLesson() {
        StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication()
        // The activity is built through Robolectric's controller so the test can drive its
        // lifecycle itself later on.
        val dashboard = Robolectric.buildActivity(DashboardActivity::class.java, Intent(app, DashboardActivity::class.java)).setup()
        val root = dashboard.get().window.decorView
        StartScreen.awaitTexts(root, listOf("Hello!", "Continue"))
        assertTrue("Continue" in card(root, "Hello!"))
        // the learner leaves the app for a while and comes back, then takes the first lesson
        dashboard.pause().stop().restart().resume()
        StartScreen.idle()
        StartScreen.tap(root, "Hello!")
        // The dashboard is stopped while the lesson runs, as it would be behind it, and it resumes
        // only once the lesson is done.
        dashboard.pause().stop()
        // The start is recorded on the application, and the lesson is opened from that intent.
        val lesson = StartScreen.open(shadowOf(app).nextStartedActivity) as LessonActivity
        lesson.viewModel.onResumeLesson()
        StartScreen.idle()
        takeLesson101(lesson)
        assertTrue(LessonExercises.shown(lesson.supportFragmentManager).any { it is LessonResultSummaryFragment })

        dashboard.restart().resume()
        StartScreen.idle()
        StartScreen.awaitTexts(root, listOf("Yes or no"))
        assertTrue(card(root, "Hello!").toString(), "Continue" !in card(root, "Hello!"))
        assertTrue(card(root, "Yes or no").toString(), "Continue" in card(root, "Yes or no"))
    }

    /** The visible texts of the Learn tab's card titled [title]. */
    private fun card(root: View, title: String): List<String> {
        val list = root.findViewById<RecyclerView>(R.id.practiceList)!!
        // Only cards that are laid out are children of the list, and first() throws if none of
        // them has the title.
        return (0 until list.childCount).map { StartScreen.visibleTexts(list.getChildAt(it)) }.first { title in it }
    }

    /** Goes through lesson 101: its flash cards, then each exercise answered, checked and left from its feedback. */
    private fun takeLesson101(lesson: LessonActivity) {
        val root = lesson.window.decorView
        // the check, then on from the feedback
        val next = { StartScreen.tap(root, "Continue"); tapLast(root, "Continue") }
        // These taps go through the flash cards.
        listOf("Next", "Continue").forEach { StartScreen.tap(root, it) }
        // the fill-the-gap exercises, the YouTube one and the drag-and-drop (a tapped word goes to the front)
        for (taps in listOf(listOf("name"), listOf("morning"), listOf("much", "Thank"))) {
            StartScreen.awaitTexts(root, taps)
            taps.forEach { StartScreen.tap(root, it) }
            next()
        }
        // the letters come as l, o, h, e, l
        val letters = lesson.findViewById<RecyclerView>(R.id.answers)!!
        StartScreen.awaitTexts(letters, listOf("h", "e", "l", "o"))
        // With the letters at 0 l, 1 o, 2 h, 3 e and 4 l, the taps 2, 3, 0, 4, 1 spell h, e, l, l,
        // o. The idle after each tap lets it be taken before the next.
        listOf(2, 3, 0, 4, 1).forEach { letters.getChildAt(it).performClick(); StartScreen.idle() }
        next()
        for (choice in listOf("hello", "is", "are")) {
            StartScreen.awaitTexts(root, listOf(choice))
            StartScreen.tap(root, choice)
            next()
        }
        // the blanks: the gap tapped, the word typed and sent from the keyboard
        for (word in listOf("you", "coffee", "am")) {
            LessonExercises.typeIntoGap(lesson, word)
            next()
        }
        // Three stars out of three show that every answer was counted as right.
        StartScreen.awaitTexts(root, listOf("Stars: 3/3"))
    }

    /** Taps the last of the buttons that read [text] (the feedback's, after the exercise's own). */
    private fun tapLast(root: View, text: String) {
        // The last match is taken because the feedback's button comes after the exercise's own.
        var view: View = StartScreen.textViews(root).last { it.isShown && it.text.toString().trim() == text }
        // The walk goes up to the first clickable parent, since the text itself may not take
        // clicks. The cast fails at the top if nothing is clickable.
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        StartScreen.idle()
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
