package shimmer

import android.graphics.drawable.Drawable
import b3.a_2
import com.facebook.shimmer.ShimmerFrameLayout
import u3.f_2
import v3.h_2

internal class ShimmerLoadListener(private val layout: ShimmerFrameLayout) : f_2<Drawable> {

    override fun b(resource: Drawable, model: Any, dataSource: a_2) {

        // The image is ready, so the shimmer is taken off the layout

        layout.e()

        layout.b(null)

        layout.clearAnimation()
    }

    override fun a(target: h_2<Drawable>) {
        layout.e()

        layout.b(null)

        layout.clearAnimation()
    }
}
