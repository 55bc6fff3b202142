/*
 * Rebuilds the family product screen's arguments from a Bundle. It requires a non-null entry under
 * the key "product" and throws if that entry is missing, null, or of an unsupported type.
 */
package app.billing.familyproductinfo

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.model.billing.Product
import java.io.Serializable

data class FamilyProductInfoFragmentArgs(
  val product: Product
) : NavArgs {

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): FamilyProductInfoFragmentArgs {
      // The class loader is set before reading so that a parcelled Product can be unmarshalled
      // with this app's classes.
      bundle.setClassLoader(FamilyProductInfoFragmentArgs::class.java.classLoader)
      val __product : Product?
      if (bundle.containsKey("product")) {
        // The cast is only attempted when Product is Parcelable or Serializable; any other type
        // throws UnsupportedOperationException.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java) ||
            Serializable::class.java.isAssignableFrom(Product::class.java)) {
          __product = bundle.get("product") as Product?
        } else {
          throw UnsupportedOperationException(Product::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        // A key that is present but holds null is rejected, just like a missing key.
        if (__product == null) {
          throw IllegalArgumentException("Argument \"product\" is marked as non-null but was passed a null value.")
        }
      } else {
        throw IllegalArgumentException("Required argument \"product\" is missing and does not have an android:defaultValue")
      }
      return FamilyProductInfoFragmentArgs(__product)
    }
  }
}
