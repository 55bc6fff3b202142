/*
 * Describes navigation to the WelreZa destination and carries an optional SalesMode in the
 * argument Bundle under "salesMode".
 */
package app.streak.display

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.model.billing.sales.SalesMode
import java.io.Serializable

data class ToWelreZaNavAction(
    val salesMode: SalesMode?
) : NavDirections {
    /**
     * The no-argument form navigates with a null sales mode.
     */
    constructor() : this(null)

    override val actionId : Int
        get() = 2131361915

    override val arguments : Bundle
        get() {
            val __result = Bundle()
            // The value is stored as Parcelable or as Serializable; if SalesMode is neither, the
            // key is silently left out.
            if (Parcelable::class.java.isAssignableFrom(SalesMode::class.java)) {
                __result.putParcelable("salesMode", this.salesMode as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SalesMode::class.java)) {
                __result.putSerializable("salesMode", this.salesMode as Serializable?)
            }
            return __result
        }

    override fun toString(): String = "ActionLessonResultStreakFragmentToWelreZaFragment(salesMode=$salesMode)"
}
