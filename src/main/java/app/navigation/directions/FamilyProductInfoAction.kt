/*
 * Navigation directions for the global family-product-info action, putting the Product in the
 * arguments bundle under the "product" key; equality and hash code depend on the product alone.
 */
package app.navigation.directions

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.model.billing.Product
import java.io.Serializable

class FamilyProductInfoAction(private val product: Product) : NavDirections {
    override val actionId: Int = R.id.action_global_family_product_info_fragment

    override val arguments: Bundle get() {
        val bundle = Bundle()
        // The branch depends on the Product class rather than the instance, and Parcelable wins
        // when both interfaces are implemented.
        if (Parcelable::class.java.isAssignableFrom(Product::class.java)) {
            bundle.putParcelable("product", product as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(Product::class.java)) {
            bundle.putSerializable("product", product as Serializable)
        } else {
            // Reached only when Product implements neither interface, and then on every read of
            // arguments.
            throw UnsupportedOperationException(
                Product::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
            )
        }
        return bundle
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other == null || other !is FamilyProductInfoAction) {
            return false
        }

        return this.product == other.product
    }

    override fun hashCode(): Int = product.hashCode()

    override fun toString(): String = "ActionGlobalFamilyProductInfoFragment(product=$product)"
}
