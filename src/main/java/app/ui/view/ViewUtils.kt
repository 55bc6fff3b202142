/*
 * Helpers for edge-to-edge layouts and app bar appearance. Each inset listener sets the view's
 * spacing from the current bar sizes on every insets dispatch and returns the insets unconsumed,
 * so children still receive them. The padding and top-margin listeners add the bars to a baseline
 * recorded when they are built. runOnDestroy ties a callback to a LifecycleOwner through
 * LifecycleEventDispatcher.
 */
package app.ui.view

import android.content.res.ColorStateList
import android.content.res.Resources
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.google.android.material.appbar.AppBarLayout
import com.belriria.student.R

/**
 * Installs the shared MarginInsetsListener, which sets the side and bottom margins from the
 * navigation bar and requires FrameLayout.LayoutParams on the view.
 */
fun View.applyTopInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this, MarginInsetsListener)
}

fun View.applyPaddingInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this, PaddingInsetsListener(this))
}

fun View.applyMarginInsets() {
    // The listener reads the top margin now, so call this after the view has its layout params;
    // without MarginLayoutParams the baseline is 0.
    ViewCompat.setOnApplyWindowInsetsListener(this, TopInsetsListener(this))
}

fun FragmentActivity.setStatusBarColor() {
    WindowCompat.setDecorFitsSystemWindows(window, false)
    setStatusBarColor(2131100691)
}

fun LifecycleOwner.runOnDestroy(lambda: () -> Unit) {
    // Type 0 makes the dispatcher run lambda when the lifecycle reaches ON_DESTROY.
    lifecycle.addObserver(LifecycleEventDispatcher(lambda, 0))
}

fun setBackgroundTint(color: Int, view: View) {
    view.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(view.context, color))
}

fun updateAppBarElevation(
    scrollRange: Int,
    verticalOffset: Int,
    resources: Resources,
    appBarLayout: AppBarLayout
) {
    // A zero offset returns 0 before any division. Otherwise offset over range is scaled so that
    // 30% of the range reaches the cap of 1: range 300 and offset 45 give 0.5 of
    // R.dimen.elevation, and offset 90 or more gives the full value.
    appBarLayout.elevation = if (verticalOffset == 0) {
        0f
    } else {
        (((verticalOffset.toFloat() / scrollRange) * 3.3333333f) .let { if (it > 1f) 1f else it }) *
            resources.getDimension(R.dimen.elevation)
    }
}

fun AppBarLayout.setShadowColors() {
    // The outline shadow color setters exist only from API 28 (P), so older devices keep the
    // default shadow.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
        outlineAmbientShadowColor = ContextCompat.getColor(context, R.color.lightShadow)
        outlineSpotShadowColor = ContextCompat.getColor(context, R.color.lightShadow)
    }
}

// Keeps the view clear of the navigation bar by moving its left, bottom and right margins.
object MarginInsetsListener : OnApplyWindowInsetsListener {
    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val navigationBars = insets.getInsets(WindowInsetsCompat.Type.navigationBars())
        val params = view.layoutParams as FrameLayout.LayoutParams
        params.leftMargin = navigationBars.left
        params.bottomMargin = navigationBars.bottom
        params.rightMargin = navigationBars.right
        view.layoutParams = params
        return insets
    }
}

// Keeps the view's content clear of the system bars: its padding is its own plus the bars' insets.
class PaddingInsetsListener(view: View) : OnApplyWindowInsetsListener {
    /**
     * Captured once so that repeated dispatches add the bars to the original padding instead of
     * stacking on padding that already includes them.
     */
    private val left = view.paddingLeft
    private val top = view.paddingTop
    private val right = view.paddingRight
    private val bottom = view.paddingBottom

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
        return insets
    }
}

// Keeps the view below the status bar: its top margin is its own plus the bar's height.
class TopInsetsListener(view: View) : OnApplyWindowInsetsListener {
    private val topMargin = (view.layoutParams as? ViewGroup.MarginLayoutParams)?.topMargin ?: 0

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat): WindowInsetsCompat {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = topMargin + insets.getInsets(WindowInsetsCompat.Type.statusBars()).top
        view.layoutParams = params
        return insets
    }
}
