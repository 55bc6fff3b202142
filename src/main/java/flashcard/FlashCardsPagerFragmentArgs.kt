/*
 * Holds the navigation argument for the flashcard pager and converts it to and from a Bundle under
 * the key flashCards. toBundle chooses putParcelable or putSerializable by checking the FlashCards
 * class at runtime, and fromBundle reads the same key back and rejects a missing or null value.
 */
package flashcard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.learning.lesson.FlashCards
import java.io.Serializable

data class FlashCardsPagerFragmentArgs(
    val flashCards: FlashCards,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        // Parcelable is checked first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(FlashCards::class.java)) {
            result.putParcelable("flashCards", this.flashCards as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(FlashCards::class.java)) {
            result.putSerializable("flashCards", this.flashCards as Serializable)
        } else {
            throw UnsupportedOperationException(FlashCards::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FlashCardsPagerFragmentArgs {
            // The class loader is set before reading so the FlashCards type can be unmarshalled
            // from the bundle.
            bundle.setClassLoader(FlashCardsPagerFragmentArgs::class.java.getClassLoader())
            val __flashCards: FlashCards?
            if (bundle.containsKey("flashCards")) {
                if (Parcelable::class.java.isAssignableFrom(FlashCards::class.java) || Serializable::class.java.isAssignableFrom(FlashCards::class.java)) {
                    // Bundle.get returns the value stored by either branch, so one cast covers
                    // both; a value of another type fails the cast with ClassCastException.
                    __flashCards = bundle.get("flashCards") as FlashCards?
                } else {
                    throw UnsupportedOperationException(FlashCards::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
                }
                if (__flashCards == null) {
                    throw IllegalArgumentException("Argument \"flashCards\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"flashCards\" is missing and does not have an android:defaultValue")
            }
            return FlashCardsPagerFragmentArgs(__flashCards)
        }
    }
}
