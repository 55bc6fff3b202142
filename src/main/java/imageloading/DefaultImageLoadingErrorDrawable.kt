package imageloading

import android.content.Context
import androidx.core.content.ContextCompat
import com.belriria.student.R

/** The app's image-error drawable (R.drawable.ic_image_error), shown when an image fails to load. */
class DefaultImageLoadingErrorDrawable(context: Context) :
    ImageLoadingErrorDrawable(ContextCompat.getDrawable(context, R.drawable.ic_image_error)!!)
