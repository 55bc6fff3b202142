/*
 * Holds the single ExpressionListType argument of the expression list activity and converts it to
 * and from a Bundle under the key type. toBundle picks putParcelable or putSerializable according
 * to which interface the type implements, and fromBundle reverses the process. A Bundle produced
 * by toBundle therefore yields args equal to the original, since equals compares type alone.
 */
package app.expressionlist

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import java.io.Serializable
import androidx.navigation.NavArgs

class ExpressionListActivityArgs(
    val type: ExpressionListType
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(ExpressionListType::class.java)) {
            result.putParcelable("type", this.type as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ExpressionListType::class.java)) {
            result.putSerializable("type", this.type as Serializable)
        } else {
            throw UnsupportedOperationException(
                ExpressionListType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return result
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ExpressionListActivityArgs) return false
        if (type != other.type) return false
        return true
    }

    override fun hashCode(): Int {
        return type.hashCode()
    }

    override fun toString(): String {
        return "ExpressionListActivityArgs(type=" + type + ")"
    }

    companion object {
        /**
         * Exposes fromBundle as a static method to Java callers.
         */
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpressionListActivityArgs {
            // Set before any read so that the Bundle unparcels the argument with the app's class
            // loader, rather than a default loader that may not see ExpressionListType.
            bundle.classLoader = ExpressionListActivityArgs::class.java.classLoader
            if (bundle.containsKey("type")) {
                // Failure order: a missing key is checked first, then a type with neither
                // interface, then a stored null. The first and last cases throw
                // IllegalArgumentException, the middle one UnsupportedOperationException.
                val type = if (Parcelable::class.java.isAssignableFrom(ExpressionListType::class.java) ||
                    Serializable::class.java.isAssignableFrom(ExpressionListType::class.java)
                ) {
                    bundle.get("type") as ExpressionListType?
                } else {
                    throw UnsupportedOperationException(
                        ExpressionListType::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum."
                    )
                } ?: throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
                return ExpressionListActivityArgs(type)
            } else {
                throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
