/*
 * Builds the navigation action that leads from the WelreZa screen to the streak widget intro,
 * packing the optional sales mode into the argument bundle under the "salesMode" key.
 */
package welreza

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.model.billing.sales.SalesMode
import java.io.Serializable

public data class ActionWelreZaFragmentToStreakWidgetIntroFragment(
    public val salesMode: SalesMode? = null
) : NavDirections {
    public override val actionId: Int = R.id.action_welreZaFragment_to_streakWidgetIntroFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    public override val arguments: Bundle
        get() {
            val result = Bundle()
            // Picks the bundle method by which interface SalesMode implements; a null salesMode is
            // still stored under the key, and if neither interface matches the bundle stays empty.
            if (Parcelable::class.java.isAssignableFrom(SalesMode::class.java)) {
                result.putParcelable("salesMode", this.salesMode as Parcelable?)
            } else if (Serializable::class.java.isAssignableFrom(SalesMode::class.java)) {
                result.putSerializable("salesMode", this.salesMode as Serializable?)
            }
            return result
        }
}
