/*
 * Reads the single required classroomJoinParams argument out of a navigation Bundle and wraps it
 * in a NavArgs holder. fromBundle throws instead of returning a partial object, so callers never
 * receive a missing or null parameter.
 */
package classroom.join

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.classroom.join.ClassroomJoinParams
import java.io.Serializable

data class ClassroomJoinFragmentArgs(
    val classroomJoinParams: ClassroomJoinParams,
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassroomJoinFragmentArgs {
            // Setting the class loader first lets the Bundle unparcel ClassroomJoinParams using
            // this class's loader.
            bundle.setClassLoader(ClassroomJoinFragmentArgs::class.java.classLoader)
            val __classroomJoinParams : ClassroomJoinParams?
            if (bundle.containsKey("classroomJoinParams")) {
                // The value is read only when the type is Parcelable or Serializable; any other
                // type is rejected.
                if (Parcelable::class.java.isAssignableFrom(ClassroomJoinParams::class.java) ||
                    Serializable::class.java.isAssignableFrom(ClassroomJoinParams::class.java)) {
                    __classroomJoinParams =
                        bundle.get("classroomJoinParams") as ClassroomJoinParams?
                } else {
                    throw UnsupportedOperationException(ClassroomJoinParams::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                // A key that is present but maps to null is rejected too.
                if (__classroomJoinParams == null) {
                    throw IllegalArgumentException("Argument \"classroomJoinParams\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classroomJoinParams\" is missing and does not have an android:defaultValue")
            }
            return ClassroomJoinFragmentArgs(__classroomJoinParams)
        }
    }
}
