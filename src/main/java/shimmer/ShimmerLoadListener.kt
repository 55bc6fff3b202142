/*
 * Ends the shimmer once an image load finishes. Success and failure both stop it, remove the
 * shimmer setting, clear the animation and return false.
 */
package shimmer

import android.graphics.drawable.Drawable
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.facebook.shimmer.ShimmerFrameLayout

internal class ShimmerLoadListener(private val layout: ShimmerFrameLayout) : RequestListener<Drawable> {

    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {

        // The image is ready, so the shimmer is taken off the layout

        layout.stopShimmer()

        layout.setShimmer(null)

        layout.clearAnimation()
        // Returning false lets Glide go on to set the resource on the target.
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
        layout.stopShimmer()

        layout.setShimmer(null)

        layout.clearAnimation()
        // False also lets Glide show the request's error drawable.
        return false
    }
}
