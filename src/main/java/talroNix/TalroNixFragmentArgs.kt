/*
 * Holds the fragment's navigation argument and rebuilds it from a Bundle. fromBundle requires a
 * non-null "streak" entry. It throws IllegalArgumentException when the key is absent or its value
 * is null.
 */
package talroNix

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import java.io.Serializable

data class TalroNixFragmentArgs(
    val streak: EarnedStreak,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): TalroNixFragmentArgs {
            // Set before reading so the bundle can unmarshal EarnedStreak with this class's
            // loader.
            bundle.setClassLoader(TalroNixFragmentArgs::class.java.classLoader)
            val __streak: EarnedStreak?
            if (bundle.containsKey("streak")) {
                // This runtime check fails only when EarnedStreak is neither Parcelable nor
                // Serializable, which leads to the UnsupportedOperationException below.
                if (Parcelable::class.java.isAssignableFrom(EarnedStreak::class.java) ||
                    Serializable::class.java.isAssignableFrom(EarnedStreak::class.java)
                ) {
                    // The cast throws ClassCastException if the stored value is of another type.
                    __streak = bundle.get("streak") as EarnedStreak?
                } else {
                    throw UnsupportedOperationException(EarnedStreak::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // Without this check, a present key mapped to null would slip past the non-null
                // argument.
                if (__streak == null) {
                    throw IllegalArgumentException("Argument \"streak\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"streak\" is missing and does not have an android:defaultValue")
            }
            return TalroNixFragmentArgs(__streak)
        }
    }
}
