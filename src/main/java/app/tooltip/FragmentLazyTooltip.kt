package app.tooltip

import com.belriria.student.architecture.base.BaseFragment
import com.skydoves.balloon.Balloon

/** The balloon of the tooltip [tooltipConfig] gives, for this fragment (see [lazyTooltip]). */
fun BaseFragment.lazyTooltip(tooltipConfig: () -> TooltipSpec): Lazy<Balloon> = lazyTooltip(this, tooltipConfig)
