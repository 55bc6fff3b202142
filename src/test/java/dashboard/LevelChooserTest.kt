/*
 * Tests the level chooser that opens from the level row on the Profile tab. openChooser walks from
 * the dashboard's NavHostFragment to the RendaToFragment and returns its root view, which the
 * tests then drive with StartScreen taps. awaitUntil polls a condition while letting the app run,
 * because leaving the chooser and storing the level are checked only once they have happened. The
 * back end is started once for the class.
 */
package dashboard

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.core.view.children
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.belriria.student.BelririaApplication
import com.belriria.student.R
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.dashboard.level_chooser.RendaToFragment
import com.belriria.student.model.core.LessonType
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.toList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import start.StartScreen

/** The level chooser, opened from the Profile tab's level row: changing the level, or taking the placement test. */
@RunWith(RobolectricTestRunner::class)
class LevelChooserTest {

    /**
     * The application is read when JUnit creates the test instance, and JUnit creates a new
     * instance for each test.
     */
    private val app = RuntimeEnvironment.getApplication() as BelririaApplication
    /**
     * users is a getter, so each use asks the provider again instead of holding one repository.
     */
    private val users get() = app.appComponent.userRepositoryProvider.get()

    @Test
    fun theLearnerChangesTheLevelAndTheLearnTabThenShowsItsLessons() {
        StartScreen.logInAsGuest()
        // the learner started on B1, so the levels below it are open to choose
        StartScreen.runWithMainLooper { users.updateLevel(6).toList() }
        val activity = StartScreen.open(Intent(app, DashboardActivity::class.java))
        val chooser = openChooser(activity, "Travelling")
        // Before anything is changed, the chooser must mark the row of the current level,
        // "Travelling", as selected.
        awaitUntil { levelRows(chooser).any { it.isSelected && "Travelling" in StartScreen.visibleTexts(it) } }

        StartScreen.tap(chooser, "Everyday life")
        StartScreen.tap(chooser, "Change level")
        // "Change level" closes the chooser, so the wait ends when its view is detached, and the
        // assertion catches the case where 30 seconds pass first.
        awaitUntil { !chooser.isAttachedToWindow }
        assertFalse("the chooser stays open", chooser.isAttachedToWindow)

        // level is a lambda, so each call reads the current level again from
        // observeCurrentLevelInfo.
        val level = { StartScreen.runWithMainLooper { users.observeCurrentLevelInfo().first() }.currentLevelInfo.learnHud.level }
        // Choosing "Everyday life" must store level 4, and polling allows for the stored level to
        // update after the chooser closes.
        awaitUntil { level() == 4 }
        assertEquals(4, level())
        // A new dashboard must list "At the café", a lesson of the new level.
        val next = StartScreen.open(Intent(app, DashboardActivity::class.java))
        val texts = StartScreen.awaitTexts(next.window.decorView, listOf("At the café"))
        assertTrue(texts.toString(), "At the café" in texts)
    }

    @Test
    fun thePlacementTestStartsFromTheChooser() {
        StartScreen.logInAsGuest()
        val activity = StartScreen.open(Intent(app, DashboardActivity::class.java))
        val chooser = openChooser(activity, "First steps")
        StartScreen.awaitTexts(chooser, listOf("Take a placement test"))

        StartScreen.tap(chooser, "Take a placement test")

        // The placement test is started for a result, so it is read through
        // nextStartedActivityForResult, and the lesson launched from it must be of type
        // PLACEMENT_TEST.
        val started = shadowOf(activity).nextStartedActivityForResult.intent
        assertEquals(LessonActivity::class.java.name, started.component?.className)
        val lesson = StartScreen.open(started) as LessonActivity
        assertEquals(LessonType.PLACEMENT_TEST, lesson.viewModel.observeLessonState().value?.type)
    }

    /** Taps the Profile tab's level row (the one naming [level]) and gives the root of the chooser that opens. */
    private fun openChooser(activity: Activity, level: String): View {
        val screen = activity.window.decorView
        StartScreen.tap(screen, "Profile")
        // The row is the first awaited text that contains the level's name, so a longer text that
        // includes the name can be the one tapped.
        val row = StartScreen.awaitTexts(screen, listOf(level)).first { level in it }
        StartScreen.tap(screen, row)
        // The chooser is a fragment of the NavHostFragment's child manager, not of the activity's
        // manager, and single() requires exactly one fragment at each step.
        val host = (activity as FragmentActivity).supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single()
        return host.childFragmentManager.fragments.filterIsInstance<RendaToFragment>().single().requireView().rootView
    }

    /** The rows of the chooser's list of levels. */
    private fun levelRows(chooser: View): List<View> =
        chooser.findViewById<RecyclerView>(R.id.recyclerView)!!.children.toList()

    /** Lets the app run until [done] holds (or 30 seconds have passed). */
    private fun awaitUntil(done: () -> Boolean) {
        // 30_000_000_000 nanoseconds is 30 seconds. A condition that already holds returns at
        // once, and otherwise the loop runs idle(100) each round until done() holds or the
        // deadline passes.
        val deadline = System.nanoTime() + 30_000_000_000L
        while (!done() && System.nanoTime() < deadline) StartScreen.idle(100)
    }

    companion object {
        /**
         * The back end is started once before the tests of this class.
         */
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
