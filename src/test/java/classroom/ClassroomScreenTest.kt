/*
 * Runs two Robolectric flows against a back end started once for the class: joining a class from
 * the settings' join sheet, and leaving one through the class screen's toolbar menu. Each test
 * logs in as a guest and drives the views with StartScreen helpers. It then reads the classroom
 * and user repositories from the app component inside runWithMainLooper, to confirm that the UI's
 * actions reached the stored data.
 */
package classroom

import android.content.Intent
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belriria.student.BelririaApplication
import com.belriria.student.R
import com.belriria.student.feature.classroom.class_list.ClassroomClassListFragment
import com.belriria.student.feature.classroom.leave.BrivoFenLeaveFragment
import com.belriria.student.feature.classroom.menu.BrivoFenFragment
import com.belriria.student.feature.classroom.parent.ClassroomActivity
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import kotlinx.coroutines.flow.first
import launcher.classroomClassIntent
import lesson.LessonExercises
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

/**
 * A learner joins a class by its code from the settings, and the class then opens with its assignments; a class member
 * reaches the class from the Classroom tab and leaves it through its menu.
 */
@RunWith(RobolectricTestRunner::class)
class ClassroomScreenTest {

    @Test
    fun aClassJoinedByItsCodeOnceTheTermsAreAcceptedShowsItsAssignments() {
        val user = StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        val settings = StartScreen.open(Intent(app, SettingsActivity::class.java)) as FragmentActivity
        StartScreen.tap(settings.window.decorView, "Join a class")
        // The sheet is looked up among the fragments shown by the settings' fragment manager, and
        // single() fails the test unless exactly one join sheet is present.
        val sheet = LessonExercises.shown(settings.supportFragmentManager).filterIsInstance<ClassroomJoinFragment>().single()
        val binding = sheet.binding
        // texts is a lambda, so each call reads the sheet's visible texts again instead of reusing
        // a snapshot taken before any input.
        val texts = { StartScreen.visibleTexts(sheet.requireView()) }

        binding.codeInput.input.setText("XYZ999")
        // An unknown code must bring up the error text, and the result of awaitTexts becomes the
        // failure message so a failure shows what was on screen.
        assertTrue(StartScreen.awaitTexts(sheet.requireView(), listOf("This class code is not valid.")).toString(),
            "This class code is not valid." in texts())
        binding.codeInput.input.setText("ABC123")
        // The valid code is taken as recognised once the teacher's name appears, and the test
        // waits for that before it fills in the name field.
        StartScreen.awaitTexts(sheet.requireView(), listOf("Mrs Teacher"))
        binding.teacherNameInput.input.setText("Anna")
        StartScreen.idle()
        // With a valid code and a name entered, the join button must stay disabled while the terms
        // and privacy boxes are unticked.
        assertFalse("the terms are not accepted yet", binding.joinActions.button.isEnabled)

        // The boxes are clicked rather than set, so the sheet's own click handling runs, and idle
        // lets the button state settle before the checks.
        binding.tacCheckBox.performClick()
        binding.ppCheckBox.performClick()
        StartScreen.idle()
        assertTrue(binding.tacCheckBox.isChecked && binding.ppCheckBox.isChecked)
        binding.joinActions.button.performClick()
        StartScreen.idle()

        // first() takes the guest's current list of classes from the repository, and single()
        // requires exactly one class after the join.
        val joined = StartScreen.runWithMainLooper {
            app.appComponent.classroomRepositoryProvider.get().getClasses(user.id).first().single()
        }
        assertEquals("ABC123", joined.code)
        // The longer idle gives the join time to finish before the sheet is checked for removal.
        StartScreen.idle(10000)
        assertFalse("the sheet closes once joined", sheet.isAdded)
        assertTrue(StartScreen.runWithMainLooper { app.appComponent.userRepositoryProvider.get().getUser() }.isClassroomMember)
        // The class screen is opened from the intent that classroomClassIntent builds for the
        // joined class, and it must show the class title and its assignments' lessons.
        val classTexts = StartScreen.visibleTexts(StartScreen.open(app.classroomClassIntent(joined)).window.decorView)
        assertTrue(classTexts.toString(), classTexts.containsAll(listOf("English A1 – Monday", "Greetings", "Hello!", "Yes or no")))
    }

    @Test
    fun aClassMemberOpensTheClassroomTabAClassAnAssignmentAndLeavesTheClassThroughItsMenu() {
        val user = StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        StartScreen.runWithMainLooper {
            // Membership is set up through the repository instead of the UI, and refreshUser then
            // reloads the user before the dashboard opens.
            app.appComponent.classroomRepositoryProvider.get().getAssignmentsForUser(user, "ABC123", "Anna", null).first()
            app.appComponent.userRepositoryProvider.get().refreshUser()
        }
        val dashboard = StartScreen.open(Intent(app, DashboardActivity::class.java))
        StartScreen.tap(dashboard.window.decorView, "Classroom")
        StartScreen.awaitTexts(dashboard.window.decorView, listOf("English A1 – Monday"))
        assertTrue(StartScreen.currentScreen(dashboard) is ClassroomClassListFragment)

        StartScreen.tap(dashboard.window.decorView, "English A1 – Monday")
        // Tapping the class records a start of ClassroomActivity on the dashboard's shadow, and
        // the test launches that recorded intent itself.
        val classroom = StartScreen.open(shadowOf(dashboard).nextStartedActivity) as ClassroomActivity
        StartScreen.awaitTexts(classroom.window.decorView, listOf("Hello!"))
        StartScreen.tap(classroom.window.decorView, "Hello!")
        // Tapping an assignment only has to start LessonActivity, so the lesson screen itself is
        // never opened.
        assertEquals(LessonActivity::class.java.name, shadowOf(classroom).nextStartedActivity?.component?.className)

        val toolbar = classroom.findViewById<Toolbar>(R.id.toolbar)!!
        (toolbar.menu as MenuBuilder).performItemAction(toolbar.menu.getItem(0), 0)
        StartScreen.idle()
        val menu = LessonExercises.shown(classroom.supportFragmentManager).filterIsInstance<BrivoFenFragment>().single()
        StartScreen.awaitTexts(menu.requireView(), listOf("Leave the class"))
        StartScreen.tap(menu.requireView(), "Leave the class")
        // Leaving needs a second step, the BrivoFenLeaveFragment, whose "Leave class" button
        // confirms it.
        val leave = LessonExercises.shown(classroom.supportFragmentManager).filterIsInstance<BrivoFenLeaveFragment>().single()
        StartScreen.tap(leave.requireView(), "Leave class")
        StartScreen.idle(10000)

        val classes = StartScreen.runWithMainLooper {
            app.appComponent.classroomRepositoryProvider.get().getClasses(user.id).first()
        }
        // After leaving, the repository must hold no class for the guest, and the class screen
        // must be finishing.
        assertTrue(classes.toString(), classes.isEmpty())
        assertTrue("the class closes once left", classroom.isFinishing)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
