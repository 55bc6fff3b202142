/*
 * Holds the activity's single required classroom argument and converts it to and from a Bundle
 * under the key "classroomClass". Parcelable or Serializable storage is chosen by inspecting
 * ClassroomClass at run time.
 */
package classroom.nav

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.model.classroom.ClassroomClass
import java.io.Serializable

data class ClassroomActivityArgs(
    val classroomClass: ClassroomClass
) : NavArgs {
    
    fun toBundle(): Bundle {
        val bundle = Bundle()
        // Parcelable is tested first, so a type implementing both interfaces is stored as
        // Parcelable.
        if (Parcelable::class.java.isAssignableFrom(ClassroomClass::class.java)) {
            bundle.putParcelable("classroomClass", classroomClass as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ClassroomClass::class.java)) {
            bundle.putSerializable("classroomClass", classroomClass as Serializable)
        } else {
            throw UnsupportedOperationException(
                "${ClassroomClass::class.java.name} must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }
    
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ClassroomActivityArgs {
            // Setting the class loader lets the stored object's class be resolved when the bundle
            // is read.
            bundle.setClassLoader(ClassroomActivityArgs::class.java.classLoader)
            val classroomClass: ClassroomClass?
            if (bundle.containsKey("classroomClass")) {
                if (Parcelable::class.java.isAssignableFrom(ClassroomClass::class.java) ||
                    Serializable::class.java.isAssignableFrom(ClassroomClass::class.java)
                ) {
                    // The untyped get works for either storage form, so one cast covers both
                    // branches.
                    classroomClass = bundle.get("classroomClass") as ClassroomClass?
                } else {
                    throw UnsupportedOperationException(
                        "${ClassroomClass::class.java.name} must implement Parcelable or Serializable or must be an Enum."
                    )
                }
                if (classroomClass == null) {
                    throw IllegalArgumentException("Argument \"classroomClass\" is marked as non-null but was passed a null value.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"classroomClass\" is missing and does not have an android:defaultValue")
            }
            return ClassroomActivityArgs(classroomClass)
        }
    }
}
