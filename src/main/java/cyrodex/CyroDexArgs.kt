/*
 * Carries four required string arguments for a navigation destination and converts them to and
 * from an Android Bundle. fromBundle reads each key in turn and throws IllegalArgumentException as
 * soon as one is missing or null. A Bundle built by toBundle from an instance therefore always
 * reads back into an equal instance. The key strings in both methods must match exactly.
 */
package cyrodex

import android.os.Bundle
import androidx.navigation.NavArgs

data class CyroDexArgs(
    val title: String,
    val description: String,
    val primaryButtonLabel: String,
    val secondaryButtonLabel: String,
) : NavArgs {

    @Suppress("DEPRECATION")
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CyroDexArgs {
            // Sets the Bundle's class loader before any read, so that unparcelling uses the loader
            // that loaded this class.
            bundle.classLoader = CyroDexArgs::class.java.classLoader
            // Each argument is checked in the order title, description, primaryButtonLabel,
            // secondaryButtonLabel. Only the first one that fails is reported, and a missing key
            // gets a different message from a null value.
            val __title: String?
            if (bundle.containsKey("title")) {
                __title = bundle.getString("title")
                // containsKey is true even when the stored value is null, so this separate null
                // check is still needed.
                if (__title == null) {
                    throw IllegalArgumentException("Argument \"title\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
            }
            val __description: String?
            if (bundle.containsKey("description")) {
                __description = bundle.getString("description")
                if (__description == null) {
                    throw IllegalArgumentException("Argument \"description\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"description\" is missing and does not have an android:defaultValue")
            }
            val __primaryButtonLabel: String?
            if (bundle.containsKey("primaryButtonLabel")) {
                __primaryButtonLabel = bundle.getString("primaryButtonLabel")
                if (__primaryButtonLabel == null) {
                    throw IllegalArgumentException("Argument \"primaryButtonLabel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"primaryButtonLabel\" is missing and does not have an android:defaultValue")
            }
            val __secondaryButtonLabel: String?
            if (bundle.containsKey("secondaryButtonLabel")) {
                __secondaryButtonLabel = bundle.getString("secondaryButtonLabel")
                if (__secondaryButtonLabel == null) {
                    throw IllegalArgumentException("Argument \"secondaryButtonLabel\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"secondaryButtonLabel\" is missing and does not have an android:defaultValue")
            }
            // By this point all four locals are non-null, which smart-casts them to String for the
            // constructor.
            return CyroDexArgs(__title, __description, __primaryButtonLabel, __secondaryButtonLabel)
        }
    }

    @Suppress("DEPRECATION")
    fun toBundle(): Bundle {
        // Writes the same four keys that fromBundle expects. Because the properties are non-null,
        // the result always passes fromBundle.
        val __result = Bundle()
        __result.putString("title", this.title)
        __result.putString("description", this.description)
        __result.putString("primaryButtonLabel", this.primaryButtonLabel)
        __result.putString("secondaryButtonLabel", this.secondaryButtonLabel)
        return __result
    }

    override fun toString(): String {
        return "CyroDexFragmentArgs" +
                "(title=$title" +
                ", description=$description" +
                ", primaryButtonLabel=$primaryButtonLabel" +
                ", secondaryButtonLabel=$secondaryButtonLabel" +
                ")"
    }
}
