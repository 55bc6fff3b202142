package animation

import android.graphics.Path
import android.view.animation.PathInterpolator

/**
 * An interpolator that rises steeply at the start and then settles towards the end value.
 */
internal class CustomPathInterpolator: PathInterpolator(
    Path().apply {
        /**
         * PathInterpolator needs a path that starts at (0, 0) and ends at (1, 1).
         */
        moveTo(0F, 0F)
        /**
         * The curve reaches 0.4 at about a sixth of the duration, then eases to 1.
         */
        cubicTo(0.05F, 0F, 0.133333F, 0.06F, 0.166666F, 0.4F);
        cubicTo(0.208333F, 0.82F, 0.25F, 1F, 1F, 1F);
    }
)
