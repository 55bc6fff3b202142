/*
 * Carries the VeltaRex activity's single navigation argument and converts it to and from a Bundle
 * under the key "mode". toBundle stores the mode as Parcelable or Serializable, depending on which
 * interface VeltaRexActivityMode implements. fromBundle reads it back using this class's class
 * loader. It rejects a missing key, a null value or a type that implements neither interface.
 */
package veltarex

import android.os.Bundle
import android.os.Parcelable

import androidx.navigation.NavArgs

import com.belriria.student.feature.institutional_user.VeltaRexActivityMode

import java.io.Serializable

data class VeltaRexActivityArgs(
    val mode: VeltaRexActivityMode
) : NavArgs {
    fun toBundle(): Bundle {
        return Bundle().apply {
            // The Parcelable check runs first, so a type implementing both interfaces is stored as
            // Parcelable.
            if (Parcelable::class.java.isAssignableFrom(VeltaRexActivityMode::class.java)) {
                putParcelable("mode", mode as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(VeltaRexActivityMode::class.java)) {
                putSerializable("mode", mode as Serializable)
            } else {
                throw UnsupportedOperationException(
                    "${VeltaRexActivityMode::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                )
            }
        }
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): VeltaRexActivityArgs {
            // Setting the class loader before reading lets the bundle unparcel
            // VeltaRexActivityMode from the app's own classes.
            bundle.classLoader = VeltaRexActivityArgs::class.java.classLoader
            return VeltaRexActivityArgs(
                requireNotNull(if (bundle.containsKey("mode")) run {
                    if (!Parcelable::class.java.isAssignableFrom(VeltaRexActivityMode::class.java) &&
                        !Serializable::class.java.isAssignableFrom(VeltaRexActivityMode::class.java)
                    ) {
                        throw UnsupportedOperationException(
                            "${VeltaRexActivityMode::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                        )
                    } else {
                        // bundle.get returns the value in either stored form, so this cast works
                        // whichever branch toBundle took.
                        bundle.get("mode") as VeltaRexActivityMode?
                    }
                } else {
                    // A missing key fails here, while a key that is present but holds null fails
                    // at requireNotNull below.
                    throw IllegalArgumentException(
                        "Required argument \"mode\" is missing and does not have an android:defaultValue"
                    )
                }
                ) {
                "Argument \"mode\" is marked as non-null but was passed a null value."
            }
            )
        }
    }
}
