package classroom

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.belriria.student.BelririaApplication
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import com.belriria.student.feature.dashboard.settings.parent.SettingsActivity
import kotlinx.coroutines.flow.first
import launcher.classroomClassIntent
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import start.StartScreen

/** A learner joins a class by its code from the settings, and the class then opens with its assignments. */
@RunWith(RobolectricTestRunner::class)
class ClassroomScreenTest {

    @Test
    fun aClassJoinedByItsCodeOnceTheTermsAreAcceptedShowsItsAssignments() {
        val user = StartScreen.logInAsGuest()
        val app = RuntimeEnvironment.getApplication() as BelririaApplication
        val settings = StartScreen.open(Intent(app, SettingsActivity::class.java)) as FragmentActivity
        StartScreen.tap(settings.window.decorView, "Join a class")
        val sheet = shownScreens(settings.supportFragmentManager).filterIsInstance<ClassroomJoinFragment>().single()
        val binding = sheet.binding
        val texts = { StartScreen.visibleTexts(sheet.requireView()) }

        binding.codeInput.input.setText("XYZ999")
        assertTrue(StartScreen.awaitTexts(sheet.requireView(), listOf("This class code is not valid.")).toString(),
            "This class code is not valid." in texts())
        binding.codeInput.input.setText("ABC123")
        StartScreen.awaitTexts(sheet.requireView(), listOf("Mrs Teacher"))
        binding.teacherNameInput.input.setText("Anna")
        StartScreen.idle()
        assertFalse("the terms are not accepted yet", binding.joinActions.button.isEnabled)

        binding.tacCheckBox.performClick()
        binding.ppCheckBox.performClick()
        StartScreen.idle()
        assertTrue(binding.tacCheckBox.isChecked && binding.ppCheckBox.isChecked)
        binding.joinActions.button.performClick()
        StartScreen.idle()

        val joined = StartScreen.runWithMainLooper {
            app.appComponent.classroomRepositoryProvider.get().getClasses(user.id).first().single()
        }
        assertEquals("ABC123", joined.code)
        StartScreen.idle(10000)
        assertFalse("the sheet closes once joined", sheet.isAdded)
        assertTrue(StartScreen.runWithMainLooper { app.appComponent.userRepositoryProvider.get().getUser() }.isClassroomMember)
        val classTexts = StartScreen.visibleTexts(StartScreen.open(app.classroomClassIntent(joined)).window.decorView)
        assertTrue(classTexts.toString(), classTexts.containsAll(listOf("English A1 – Monday", "Greetings", "Hello!", "Yes or no")))
    }

    private fun shownScreens(fragments: FragmentManager): List<Fragment> =
        fragments.fragments.filter { it.isResumed }.flatMap { listOf(it) + shownScreens(it.childFragmentManager) }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() = StartScreen.startBackend()
    }
}
