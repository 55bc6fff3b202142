/*
 * Carries the required list type into the expression list fragment under the "type" key and reads
 * it back out of a Bundle. toBundle stores the value as Parcelable or Serializable, whichever
 * ExpressionListType implements. fromBundle reads it back after the same class test, so a bundle
 * made by toBundle gives back an equal instance.
 */
package expressionlist

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import java.io.Serializable

public data class ExpressionListFragmentArgs(
  public val type: ExpressionListType
) : NavArgs {
  public fun toBundle(): Bundle {
    val result = Bundle()
    if (Parcelable::class.java.isAssignableFrom(ExpressionListType::class.java)) {
      result.putParcelable("type", this.type as Parcelable)
    } else if (Serializable::class.java.isAssignableFrom(ExpressionListType::class.java)) {
      result.putSerializable("type", this.type as Serializable)
    } else {
      throw UnsupportedOperationException(ExpressionListType::class.java.name +
          " must implement Parcelable or Serializable or must be an Enum.")
    }
    return result
  }

  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): ExpressionListFragmentArgs {
      // This class's loader lets the stored Parcelable or Serializable type be rebuilt when the
      // bundle is read.
      bundle.setClassLoader(ExpressionListFragmentArgs::class.java.classLoader)
      val __type : ExpressionListType?
      if (bundle.containsKey("type")) {
        if (Parcelable::class.java.isAssignableFrom(ExpressionListType::class.java) ||
            Serializable::class.java.isAssignableFrom(ExpressionListType::class.java)) {
          __type = bundle.get("type") as ExpressionListType?
          if (__type == null) {
            throw IllegalArgumentException("Argument \"type\" is marked as non-null but was passed a null value.")
          }
        } else {
          throw UnsupportedOperationException(ExpressionListType::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"type\" is missing and does not have an android:defaultValue")
      }
      return ExpressionListFragmentArgs(__type)
    }
  }
}
