package imageloading

import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableWrapper

/** The drawable shown in place of an image that could not be loaded: it draws the [drawable] it wraps. */
open class ImageLoadingErrorDrawable(drawable: Drawable) : DrawableWrapper(drawable)
