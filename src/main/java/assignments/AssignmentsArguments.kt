/*
 * Carries the three arguments of an assignments page between a Bundle and this class. toBundle
 * writes each value under a fixed key, and fromBundle reads them back under the same keys, so a
 * key changed in one must change in the other.
 */
package assignments

import android.os.Bundle
import androidx.navigation.NavArgs
import com.belriria.student.model.classroom.AssignmentsType

/** Arguments of one assignments page of the classroom: which assignments ([type]) of which class, in which language. */
data class AssignmentsArguments(
    val type: AssignmentsType,
    val classId: String,
    val languageCode: String
) : NavArgs {

    fun toBundle(): Bundle {
        val bundle = Bundle()
        bundle.putSerializable("type", type)
        bundle.putString("classId", classId)
        bundle.putString("languageCode", languageCode)
        return bundle
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssignmentsArguments {
            // The class loader is set before reading so the serializable AssignmentsType can be
            // restored with the app's classes. A missing or null value throws
            // IllegalArgumentException, but an empty string passes.
            bundle.setClassLoader(AssignmentsArguments::class.java.classLoader)
            val type = bundle.getSerializable("type") as AssignmentsType?
                ?: throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            val classId = bundle.getString("classId")
                ?: throw IllegalArgumentException("Required argument \"classId\" is missing and does not have an android:defaultValue")
            val languageCode = bundle.getString("languageCode")
                ?: throw IllegalArgumentException("Required argument \"languageCode\" is missing and does not have an android:defaultValue")
            return AssignmentsArguments(type, classId, languageCode)
        }
    }
}
