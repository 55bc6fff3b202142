package app.tooltip

import com.belriria.student.architecture.base.BaseFragment
import com.skydoves.balloon.Balloon

/** The balloon of the tooltip [tooltipConfig] gives, built by [BalloonTooltipFactory] on first use. */
fun lazyTooltip(fragment: BaseFragment, tooltipConfig: () -> TooltipSpec): Lazy<Balloon> =
    LazyBalloon(fragment, BalloonTooltipFactory::class, tooltipConfig)
