package app.tooltip

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.skydoves.balloon.Balloon

/** Builds the balloon of a tooltip [C] (made through its no-argument constructor). */
abstract class TooltipFactory<out C : TooltipConfig> {
    /**
     * UnsafeVariance lets the out-typed C be a parameter; pass only C's config.
     */
    abstract fun create(context: FragmentActivity, lifecycleOwner: LifecycleOwner, tooltipConfig: @UnsafeVariance C): Balloon
}
