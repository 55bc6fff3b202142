package app.billing.shop

import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import java.io.Serializable
import M1.M_2

data class ActionShopFragmentToInfoFragment(
    val infoType: InfoType
) : M_2 {
    private val actionId: Int = R.id.action_shopFragment_to_infoFragment

    override fun b(): Int = actionId

    override fun a(): Bundle {
        val result = Bundle()
        if (Parcelable::class.java.isAssignableFrom(InfoType::class.java)) {
            result.putParcelable("infoType", this.infoType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(InfoType::class.java)) {
            result.putSerializable("infoType", this.infoType as Serializable)
        } else {
            throw UnsupportedOperationException(InfoType::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return result
    }
}
