package avatar

import android.content.Context
import androidx.core.content.ContextCompat
import com.belriria.student.R
import imageloading.ImageLoadingErrorDrawable

/** The drawable shown in place of a profile picture that could not be loaded: the profile picture placeholder. */
class AvatarContextFactory(context: Context) :
    ImageLoadingErrorDrawable(ContextCompat.getDrawable(context, R.drawable.ic_profile_picture_placeholder)!!)
