/*
 * Builds a Balloon popup from a TooltipSpec and returns it without showing it. The builder
 * settings fix the look, the arrow placement, the dimmed overlay and dismissal, and each dismissal
 * goes through DismissCallback to the spec's onDismiss. After building, the width is capped, and
 * the inflated tooltip_balloon layout is bound and filled with the description, the acknowledge
 * label and the progress text. The lifecycle owner is handed to the Balloon so that the popup is
 * tied to that owner's lifecycle.
 */
package app.tooltip

import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import app.text.formatte
import app.ui.binding.TooltipBalloonBinding
import com.skydoves.balloon.ArrowOrientationRules
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.Balloon
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import com.skydoves.balloon.overlay.BalloonOverlayRect
import com.skydoves.balloon.overlay.BalloonOverlayRoundRect
import com.belriria.student.R
import kotlin.math.min

class BalloonTooltipFactory : TooltipFactory<TooltipSpec>() {
    override fun create(context: FragmentActivity, lifecycleOwner: LifecycleOwner, tooltipConfig: TooltipSpec): Balloon {
        // Width is the smaller of 85% of the screen width and the spec's dimension. On a 1080 px
        // screen the cap is 918, so a 1000 px dimension becomes 918 while a 300 px dimension stays
        // 300.
        val widthMax = (context.resources.displayMetrics.widthPixels * 0.85).toInt()
        val widthResolved = min(widthMax, context.resources.getDimension(tooltipConfig.visuals.widthRes).toInt())
        val balloonBuilder = Balloon.Builder(context).apply {
            // Int.MIN_VALUE is the Balloon library's wrap-content size, so the height follows the
            // text.
            setHeight(Int.MIN_VALUE)
            setBalloonAnimation(BalloonAnimation.FADE)
            setLifecycleOwner(lifecycleOwner)

            setBackgroundColorResource(R.color.colorTooltip)
            setElevation(4)
            setCornerRadius(10f)

            setPadding(16)

            setLayout(R.layout.tooltip_balloon)

            setArrowOrientationRules(ArrowOrientationRules.ALIGN_ANCHOR)
            setArrowSize(10)

            val arrowPos = tooltipConfig.visuals.arrowPosition

            // A float resource places the arrow at that fraction along the balloon; without one,
            // the arrow is centred on the anchor at 0.5.
            if (arrowPos != null) {
                val arrowPosF = ResourcesCompat.getFloat(context.resources, arrowPos)
                setArrowPositionRules(ArrowPositionRules.ALIGN_BALLOON)
                if (setArrowPosition(arrowPosF) == null) {
                    setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    setArrowPosition(0.5f)
                }
            } else {
                setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                setArrowPosition(0.5f)
            }

            setIsVisibleOverlay(true)
            setOverlayColorResource(R.color.colorOverlay)
            setBalloonOverlayAnimation(BalloonOverlayAnimation.FADE)
            // A non-null overlayRadius, truncated by toInt, rounds both axes of the overlay cutout
            // equally; null leaves a plain rectangle.
            setOverlayShape(
                tooltipConfig.visuals.overlayRadius
                    ?.toInt()
                    ?.let { radius ->
                        BalloonOverlayRoundRect(radius, radius)
                    }
                    ?: BalloonOverlayRect
            )

            // Clicks on the overlay, touches outside and clicks on the balloon itself all dismiss
            // it.
            setDismissWhenOverlayClicked(true)
            setDismissWhenTouchOutside(true)
            setDismissWhenClicked(true)
            setOnBalloonDismissListener(DismissCallback(tooltipConfig))
        }
        balloonBuilder.build()
        val balloon = balloonBuilder.build()
        // Applies the capped width after building, and the height stays wrap-content.
        balloon.updateSizeOfBalloonCard(widthResolved, Int.MIN_VALUE)

        // The custom layout is the first child of the content view, and that child is what the
        // binding expects.
        val contentView = balloon.getContentView().getChildAt(0)
        val binding = TooltipBalloonBinding.bind(contentView)

        val description = context.run {
            val textRes = tooltipConfig.textRes
            when {
                // this text embeds an inline question-mark icon
                textRes == 2132018236 -> getString(tooltipConfig.textRes).formatte(
                    imageHeight = resources.getDimensionPixelSize(R.dimen.question_mark_icon_height),
                    imagesInText = mapOf(
                        "question" to checkNotNull(ContextCompat.getDrawable(this, R.drawable.ic_question)),
                    ),
                )
                else -> getString(tooltipConfig.textRes)
            }
        }

        binding.textbox.text = description
        binding.acknowledge.text = context.getString(tooltipConfig.acknowledgeRes)
        // With a counter such as TooltipCounter(2, 4), the template receives 2 and 4; without a
        // counter, the fallback string is shown.
        binding.progress.text = tooltipConfig.counter
            ?.let { counter -> context.getString(R.string.tooltip_counter_template, counter.current, counter.total) }
            ?: context.getString(R.string.arrow_utility_button_just_a_moment)

        return balloon
    }
}
