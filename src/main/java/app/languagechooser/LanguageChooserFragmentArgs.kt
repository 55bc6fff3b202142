/*
 * Rebuilds the language chooser fragment's navigation arguments from a Bundle and compares them by
 * their single mode value. fromBundle fails fast with an exception when mode is absent, null or of
 * a type a Bundle cannot carry, so a built instance always holds a non-null mode.
 */
package app.languagechooser

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import java.io.Serializable

class LanguageChooserFragmentArgs(public val mode: LanguageChooserMode) : NavArgs {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Compares exact runtime classes, so an instance of a subclass is never equal to this one.
        if (other == null || this::class != other::class) return false

        other as LanguageChooserFragmentArgs

        if (mode != other.mode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = mode.hashCode()
        return result
    }

    override fun toString(): String {
        return "LanguageChooserFragmentArgs(mode=$mode)"
    }

    public companion object {
        @Suppress("DEPRECATION")
        @JvmStatic
        public fun fromBundle(bundle: Bundle): LanguageChooserFragmentArgs {
            // The class loader is set before reading so that a Parcelable or Serializable mode can
            // be unmarshalled with this class's loader.
            bundle.setClassLoader(LanguageChooserFragmentArgs::class.java.classLoader)
            val __mode : LanguageChooserMode?
            if (bundle.containsKey("mode")) {
                // The check is on the declared class, not the stored value, so it gives the same
                // outcome for every bundle.
                if (Parcelable::class.java.isAssignableFrom(LanguageChooserMode::class.java) ||
                        Serializable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
                    __mode = bundle.get("mode") as LanguageChooserMode?
                } else {
                    throw UnsupportedOperationException(LanguageChooserMode::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A present key holding null is rejected in the same way as a missing key.
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            return LanguageChooserFragmentArgs(__mode)
        }
    }
}
