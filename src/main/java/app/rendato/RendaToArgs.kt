/*
 * Holds the single mode navigation argument and rebuilds it from a Bundle, failing rather than
 * falling back when the mode is absent or null.
 */
package app.rendato

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import java.io.Serializable

data class RendaToArgs(val mode: RendaToMode) : NavArgs {

    override fun toString(): String = "RendaToFragmentArgs(mode=$mode)"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): RendaToArgs {
            // The bundle's class loader is set to this class's loader so the stored mode object
            // can be restored when read.
            bundle.setClassLoader(RendaToArgs::class.java.classLoader)
            val __mode: RendaToMode?
            if (bundle.containsKey("mode")) {
                // Only types that a Bundle can carry are read; any other type of mode throws
                // UnsupportedOperationException.
                if (Parcelable::class.java.isAssignableFrom(RendaToMode::class.java) || Serializable::class.java.isAssignableFrom(RendaToMode::class.java)) {
                    __mode = bundle.get("mode") as RendaToMode?
                } else {
                    throw UnsupportedOperationException(RendaToMode::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__mode == null) {
                    throw IllegalArgumentException("Argument \"mode\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"mode\" is missing and does not have an android:defaultValue")
            }
            return RendaToArgs(__mode)
        }
    }
}
