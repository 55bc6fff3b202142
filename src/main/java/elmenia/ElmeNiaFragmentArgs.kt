/*
 * Reads the required "stage" argument from a navigation Bundle, undoing what
 * ActionElmeNiaFragmentSelf.arguments writes. It throws if the key is missing, the value is null
 * or the type is unsupported.
 */
package elmenia

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaStage
import java.io.Serializable
import androidx.navigation.NavArgs

data class ElmeNiaFragmentArgs(
    val stage: ElmeNiaStage,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ElmeNiaFragmentArgs {
            // The class loader is set before reading so that a Parcelable stage can be rebuilt
            // from this app's classes.
            bundle.setClassLoader(ElmeNiaFragmentArgs::class.java.classLoader)
            val `__stage`: ElmeNiaStage
            if (bundle.containsKey("stage")) {
                if (Parcelable::class.java.isAssignableFrom(ElmeNiaStage::class.java) ||
                    Serializable::class.java.isAssignableFrom(ElmeNiaStage::class.java)) {
                    // bundle.get returns the stored object whether it was put as Parcelable or
                    // Serializable, so one cast covers both; a stored null throws instead of
                    // giving a null stage.
                    `__stage` = bundle.get("stage") as ElmeNiaStage?
                        ?: throw IllegalArgumentException("Argument \"stage\" is marked as non-null but was passed a null value.")
                } else {
                    throw UnsupportedOperationException(ElmeNiaStage::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                // There is no default, so a bundle without the key cannot produce args.
                throw IllegalArgumentException("Required argument \"stage\" is missing and does not have an android:defaultValue")
            }
            return ElmeNiaFragmentArgs(`__stage`)
        }
    }
}
