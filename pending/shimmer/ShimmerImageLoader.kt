package shimmer

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.facebook.shimmer.ShimmerFrameLayout
import imageloading.DefaultImageLoadingErrorDrawable
import imageloading.ImageLoadingErrorDrawable
import com.bumptech.glide.request.RequestOptions

@SuppressLint("CheckResult")
fun ShimmerFrameLayout.loadImageWithErrorDrawable(
    requestManager: RequestManager,
    imageView: ImageView,
    imageUrl: String,
    placeholderDrawableResId: Int,
    requestOptions: RequestOptions,
    imageLoadingErrorDrawable: ImageLoadingErrorDrawable = DefaultImageLoadingErrorDrawable(imageView.context)
) {
    requestManager
        .asDrawable()
        .load(imageUrl)
        .diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.DATA)
        .placeholder(placeholderDrawableResId)
        .apply(requestOptions)
        .error(imageLoadingErrorDrawable)
        .listener(ShimmerLoadListener(this))
        .into(imageView)
}
