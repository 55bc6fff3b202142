/*
 * Activity helpers for window behavior: back handling, night-mode detection, transition
 * animations, and system bar colors and icon contrast. Each function acts on the current window on
 * its own and does not depend on the others. API-level checks decide which platform call runs, or
 * whether any call runs at all.
 */
package app.ui.view

import android.app.Activity
import android.content.res.Configuration
import android.os.Build
import androidx.activity.addCallback
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.fragment.app.FragmentActivity

fun FragmentActivity.registerBackCallback() {
    // Passing the activity as lifecycle owner ties the callback to it, so the no-op callback is
    // removed when the activity is destroyed.
    onBackPressedDispatcher.addCallback(this) {
        // Back presses are consumed without further action.
    }
}

val FragmentActivity.isDarkTheme: Boolean
    get() = (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES


// Bit 4 and bit 8 of flags select the default close-enter and open-exit animations,
// bit 0x10 selects the API 34 transition path.
fun Activity.applyActivityTransition(@AnimRes enterAnim: Int, @AnimRes exitAnim: Int, flags: Int) {
    val closeEnterAnim = if ((flags and 4) != 0) com.belriria.student.R.anim.activity_stay else com.belriria.student.R.anim.activity_slide_in_from_left
    val openExitAnim = if ((flags and 8) != 0) com.belriria.student.R.anim.activity_stay else com.belriria.student.R.anim.activity_slide_out_to_left
    val useGlobal = (flags and 0x10) != 0

    // With no else branch, no transition is overridden on API 34+ when bit 0x10 is clear, or below
    // API 34 when it is set. For example, flags 0x14 on API 34 give an open transition of
    // enterAnim with slide_out_to_left, and a close transition of activity_stay with exitAnim.
    when {
        Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE && useGlobal -> {
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_OPEN, enterAnim, openExitAnim)
            overrideActivityTransition(Activity.OVERRIDE_TRANSITION_CLOSE, closeEnterAnim, exitAnim)
        }
        Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU && !useGlobal -> {
            overridePendingTransition(enterAnim, exitAnim)
        }
        Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU && !useGlobal -> {
            overridePendingTransition(enterAnim, exitAnim)
        }
    }
}


fun FragmentActivity.setNavBarLight(value: Boolean) {
    // Below API 27 this does nothing, so the navigation bar icons keep their current contrast.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        val insetsController = WindowInsetsControllerCompat(window, window.decorView)
        insetsController.isAppearanceLightNavigationBars = value
    }
}

fun FragmentActivity.setStatusBarLight(value: Boolean) {
    val insetsController = WindowInsetsControllerCompat(window, window.decorView)
    insetsController.isAppearanceLightStatusBars = value
}

fun FragmentActivity.setNavigationBarColor2(@ColorRes color: Int) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O_MR1) {
        window.setNavigationBarColor(ContextCompat.getColor(this, color))
    } else {
        // Below API 27 the argument is ignored and a fixed color resource id is used instead.
        window.setNavigationBarColor(ContextCompat.getColor(this, 2131100547))
    }
}

fun Activity.setStatusBarColor(@ColorRes value: Int) {
    window.setStatusBarColor(ContextCompat.getColor(this, value))
}
