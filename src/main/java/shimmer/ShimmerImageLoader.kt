package shimmer

import android.annotation.SuppressLint
import android.widget.ImageView
import com.bumptech.glide.RequestManager
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.facebook.shimmer.ShimmerFrameLayout
import imageloading.DefaultImageLoadingErrorDrawable
import imageloading.ImageLoadingErrorDrawable
import com.bumptech.glide.request.RequestOptions

/**
 * Loads images into an [ImageView] that sits in a [ShimmerFrameLayout]: the shimmer runs until
 * the image is loaded or has failed (see [ShimmerLoadListener]).
 */
object ShimmerImageLoader {

    /** Loads [url] into [imageView]; the [errorPlaceholder] drawable is shown if it cannot be loaded. */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadImage(
        shimmerContainerNative: ShimmerFrameLayout,
        requestManager: RequestManager,
        imageView: ImageView,
        url: String?,
        errorPlaceholder: Int,
        options: RequestOptions,
    ) {
        // DATA caches only the fetched source data. Options applied after it override the cache
        // strategy, and the error set after them overrides any error in options.
        requestManager
            .asDrawable()
            .load(url)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .apply(options)
            .error(errorPlaceholder)
            .listener(ShimmerLoadListener(shimmerContainerNative))
            .into(imageView)
    }

    /**
     * Loads [imageUrl] into [imageView] with the [placeholderDrawableResId] drawable while loading;
     * [imageLoadingErrorDrawable] is shown if it cannot be loaded.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun loadImageWithErrorDrawable(
        shimmerLayout: ShimmerFrameLayout,
        requestManager: RequestManager,
        imageView: ImageView,
        imageUrl: String?,
        placeholderDrawableResId: Int,
        requestOptions: RequestOptions,
        imageLoadingErrorDrawable: ImageLoadingErrorDrawable = DefaultImageLoadingErrorDrawable(imageView.context),
    ) {
        // The placeholder is set before requestOptions, so a placeholder in requestOptions wins.
        // The error drawable comes last and overrides theirs.
        requestManager
            .asDrawable()
            .load(imageUrl)
            .diskCacheStrategy(DiskCacheStrategy.DATA)
            .placeholder(placeholderDrawableResId)
            .apply(requestOptions)
            .error(imageLoadingErrorDrawable)
            .listener(ShimmerLoadListener(shimmerLayout))
            .into(imageView)
    }
}

/**
 * Extension form with the layout as receiver; unlike the static call, imageUrl cannot be null
 * here.
 */
fun ShimmerFrameLayout.loadImageWithErrorDrawable(
    requestManager: RequestManager,
    imageView: ImageView,
    imageUrl: String,
    placeholderDrawableResId: Int,
    requestOptions: RequestOptions,
    imageLoadingErrorDrawable: ImageLoadingErrorDrawable = DefaultImageLoadingErrorDrawable(imageView.context)
) = ShimmerImageLoader.loadImageWithErrorDrawable(
    this, requestManager, imageView, imageUrl, placeholderDrawableResId, requestOptions, imageLoadingErrorDrawable
)
