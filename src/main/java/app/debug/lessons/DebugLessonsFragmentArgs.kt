/*
 * Holds the debug lessons screen's single navigation argument and rebuilds it from a Bundle.
 * Equality and hashing depend only on contentType, so two instances with the same value are
 * interchangeable as keys.
 */
package app.debug.lessons

import android.os.Bundle
import androidx.navigation.NavArgs

class DebugLessonsFragmentArgs(
    val contentType: Int
) : NavArgs {

    override fun equals(`object`: Any?): Boolean {
        if (this === `object`) {
            return true
        } else if (`object` !is DebugLessonsFragmentArgs) {
            return false
        } else if (this.contentType != `object`.contentType) {
            return false
        }
        return true
    }

    override fun hashCode(): Int = this.contentType

    override fun toString(): String = "DebugLessonsFragmentArgs(contentType=${this.contentType})"

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DebugLessonsFragmentArgs {
            // Sets the class loader before any read so the Bundle unparcels with this class's
            // loader.
            bundle.setClassLoader(DebugLessonsFragmentArgs::class.java.classLoader)
            val _contentType : Int
            // There is no default value, so a Bundle without the key fails here instead of
            // silently yielding getInt's 0.
            if (bundle.containsKey("content_type")) {
                _contentType = bundle.getInt("content_type")
            } else {
                throw IllegalArgumentException("Required argument \"content_type\" is missing and does not have an android:defaultValue")
            }
            return DebugLessonsFragmentArgs(_contentType)
        }
    }
}
