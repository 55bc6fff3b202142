package viewutils

import android.app.Activity
import android.view.View
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity
import app.ui.view.applyActivityTransition
import app.ui.view.setStatusBarColor
import app.ui.view.applyTopInsets as applyViewTopInsets
import app.ui.view.setNavigationBarColor2 as setViewNavigationBarColor2

/** Static forms of the window helpers of app.ui.view, as the settings activity calls them. */
fun overrideActivityTransition(activity: Activity, @AnimRes enterAnim: Int, @AnimRes exitAnim: Int, flags: Int) =
    activity.applyActivityTransition(enterAnim, exitAnim, flags)

fun applyTopInsets(view: View) = view.applyViewTopInsets()

fun Activity.setStatusBarColor2(@ColorRes color: Int) = setStatusBarColor(color)

fun FragmentActivity.setNavigationBarColor2(@ColorRes color: Int) = setViewNavigationBarColor2(color)
