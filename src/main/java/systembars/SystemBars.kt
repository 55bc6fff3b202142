/*
 * Each function forwards its arguments to the matching activity extension; aliased imports keep
 * the same-named top-level functions here from clashing with the extensions they call, while
 * setStatusBarColor and setNavBarLight need no alias.
 */
package systembars

import androidx.annotation.ColorRes
import androidx.fragment.app.FragmentActivity
import app.ui.view.isDarkTheme as activityIsDarkTheme
import app.ui.view.registerBackCallback as activityRegisterBackCallback
import app.ui.view.setNavBarLight
import app.ui.view.setNavigationBarColor2 as activitySetNavigationBarColor2
import app.ui.view.setStatusBarColor
import app.ui.view.setStatusBarLight as activitySetStatusBarLight

// The call form StudyPlanFragment uses (activity first) for the window helpers of app.ui.view.

fun isDarkTheme(activity: FragmentActivity): Boolean = activity.activityIsDarkTheme

/**
 * Returns whatever the activity's registerBackCallback returns.
 */
fun registerBackCallback(activity: FragmentActivity) = activity.activityRegisterBackCallback()

fun setStatusBarLight(activity: FragmentActivity, value: Boolean) = activity.activitySetStatusBarLight(value)

/**
 * The color is a resource id, not a color value, as the annotation marks.
 */
fun setStatusBarColor2(activity: FragmentActivity, @ColorRes color: Int) = activity.setStatusBarColor(color)

fun setNavigationBarColor2(activity: FragmentActivity, @ColorRes color: Int) = activity.activitySetNavigationBarColor2(color)

fun setNavigationBarLight(activity: FragmentActivity, value: Boolean) = activity.setNavBarLight(value)
