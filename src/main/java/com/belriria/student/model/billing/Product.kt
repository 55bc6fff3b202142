/*
 * Describes a purchasable store product with its pricing, discount and deal flags, and makes it
 * Parcelable by hand. writeToParcel and CREATOR.createFromParcel must handle the fields in the
 * same order and with the same types. Booleans travel as ints, the type enum travels by its name
 * and price travels as a long. isLifetimeProduct needs both a 1200-month interval and the LIFETIME
 * type.
 */
package com.belriria.student.model.billing

import shop.billing.ProductType

import android.os.Parcel
import android.os.Parcelable

import com.google.android.gms.common.annotation.KeepName

/**
 * Data class for product
 */
@KeepName
data class Product(
    val id: String,
    val storeId: String,
    val name: String,
    val isBestDeal: Boolean,
    val intervalInMonths: Int,
    val highlightedLabel: String,
    val priceDescription: String? = null,
    val discountPercentage: Int,
    val discountedProductId: String? = null,
    val isSpecialDeal: Boolean,
    val hasTrialPeriod: Boolean,
    val type: ProductType,
    val price: Long,
    val formattedPrice: String,
    val relatedFullPriceProductId: String? = null,
    val formattedOldPrice: String? = null,
    val relatedCheapestProductId: String? = null,
    val formattedCheapestPrice: String? = null,
) : Parcelable {

    /**
     * Both conditions must hold: a LIFETIME product with intervalInMonths 12 returns false, and so
     * does a 1200-month product of any other type.
     */
    fun isLifetimeProduct(): Boolean = intervalInMonths == 1200 &&
            type == ProductType.LIFETIME

    /**
     * Adding, removing or reordering a field here requires the same change in createFromParcel, or
     * every later field is read from the wrong position.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(storeId)
        dest.writeString(name)
        // Booleans are written as 1 or 0; the reader treats any nonzero int as true.
        dest.writeInt(if (isBestDeal) 1 else 0)
        dest.writeInt(intervalInMonths)
        dest.writeString(highlightedLabel)
        // Nullable strings are written as they are, and readString returns null for them on the
        // other side.
        dest.writeString(priceDescription)
        dest.writeInt(discountPercentage)
        dest.writeString(discountedProductId)
        dest.writeInt(if (isSpecialDeal) 1 else 0)
        dest.writeInt(if (hasTrialPeriod) 1 else 0)
        // The enum is sent by name, so if a ProductType constant is renamed, valueOf throws when
        // it reads a parcel that was written with the old name.
        dest.writeString(type.name)
        dest.writeLong(price)
        dest.writeString(formattedPrice)
        dest.writeString(relatedFullPriceProductId)
        dest.writeString(formattedOldPrice)
        dest.writeString(relatedCheapestProductId)
        dest.writeString(formattedCheapestPrice)
    }

    /**
     * None of the fields is a file descriptor, so no special content flags are reported.
     */
    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<com.belriria.student.model.billing.Product> =
            object : Parcelable.Creator<com.belriria.student.model.billing.Product> {
                // Required strings use !!, so a parcel that holds null in one of those slots
                // throws a NullPointerException instead of building a Product.
                override fun createFromParcel(source: Parcel): com.belriria.student.model.billing.Product =
                    com.belriria.student.model.billing.Product(
                        id                        = source.readString()!!,
                        storeId                   = source.readString()!!,
                        name                      = source.readString()!!,
                        isBestDeal                = source.readInt() != 0,
                        intervalInMonths          = source.readInt(),
                        highlightedLabel          = source.readString()!!,
                        priceDescription          = source.readString(),
                        discountPercentage        = source.readInt(),
                        discountedProductId       = source.readString(),
                        isSpecialDeal             = source.readInt() != 0,
                        hasTrialPeriod            = source.readInt() != 0,
                        type                      = ProductType.valueOf(source.readString()!!),
                        price                     = source.readLong(),
                        formattedPrice            = source.readString()!!,
                        relatedFullPriceProductId = source.readString(),
                        formattedOldPrice         = source.readString(),
                        relatedCheapestProductId  = source.readString(),
                        formattedCheapestPrice    = source.readString()
                    )

                // Supplies the typed, null-filled array that the Parcelable framework fills when
                // it unparcels arrays of products.
                override fun newArray(size: Int): Array<com.belriria.student.model.billing.Product?> =
                    arrayOfNulls(size)
            }
    }
}
