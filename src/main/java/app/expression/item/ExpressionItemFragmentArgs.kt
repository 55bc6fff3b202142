/*
 * Carries ExpressionItemFragment's Expression argument in a Bundle. toBundle writes it under the
 * key "expression", and fromBundle reads it back from the same key. Expression must be Parcelable
 * or Serializable, checked in that order. Otherwise both directions throw
 * UnsupportedOperationException.
 */
package app.expression.item

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.model.learning.expression.Expression
import java.io.Serializable

data class ExpressionItemFragmentArgs(
    val expression: Expression,
) : NavArgs {
    fun toBundle(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(Expression::class.java)) {
            result.putParcelable("expression", this.expression as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Expression::class.java)) {
            result.putSerializable("expression", this.expression as Serializable)
        } else {
            throw UnsupportedOperationException(Expression::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): ExpressionItemFragmentArgs {
            // Uses this class's class loader, so that unmarshalling the stored value can find the
            // Expression class.
            bundle.classLoader = ExpressionItemFragmentArgs::class.java.classLoader
            val __expression: Expression?
            if (bundle.containsKey("expression")) {
                if (!Parcelable::class.java.isAssignableFrom(Expression::class.java) && !Serializable::class.java.isAssignableFrom(Expression::class.java)) {
                    throw UnsupportedOperationException(Expression::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                } else {
                    __expression = bundle.get("expression") as Expression?
                    if (__expression == null) {
                        throw IllegalArgumentException("Argument \"expression\" is marked as non-null but was passed a null value.")
                    } else {
                        return ExpressionItemFragmentArgs(__expression)
                    }
                }
            } else {
                throw IllegalArgumentException("Required argument \"expression\" is missing and does not have an android:defaultValue")
            }
        }
    }
}
