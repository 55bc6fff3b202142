package shimmer

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.facebook.shimmer.ShimmerFrameLayout
import imageloading.DefaultImageLoadingErrorDrawable
import imageloading.ImageLoadingErrorDrawable
import u3.g_2

@SuppressLint("CheckResult")
fun ShimmerFrameLayout.loadImageWithErrorDrawable(
    requestManager: RequestManager,
    imageView: ImageView,
    imageUrl: String,
    placeholderDrawableResId: Int,
    requestOptions: g_2,
    imageLoadingErrorDrawable: ImageLoadingErrorDrawable = DefaultImageLoadingErrorDrawable(imageView.context)
) {
    requestManager
        .asDrawable()
        .m0(imageUrl)
        .e(d3.k_2.c)
        .R(placeholderDrawableResId)
        .a(requestOptions)
        .g(imageLoadingErrorDrawable)
        .l0(ShimmerLoadListener(this))
        .j0(imageView)
}
