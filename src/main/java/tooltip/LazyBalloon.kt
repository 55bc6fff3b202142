package tooltip

import app.tooltip.TooltipSpec
import app.tooltip.lazyTooltip
import com.belriria.student.architecture.base.BaseFragment
import com.skydoves.balloon.Balloon

/** The balloon of the tooltip that [tooltipConfig] gives (a [TooltipSpec]), built on first use. */
fun BaseFragment.lazyBalloon(tooltipConfig: () -> Any?): Lazy<Balloon> =
    lazyTooltip(this) { tooltipConfig() as TooltipSpec }
