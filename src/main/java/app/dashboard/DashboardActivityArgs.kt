/*
 * Converts the dashboard screen's one navigation argument between a typed data class and an
 * Android Bundle, using the key "startupAction". fromBundle requires that key and casts its value
 * back to StartupAction. toBundle writes the value with putParcelable or putSerializable,
 * depending on which interface the StartupAction class implements.
 */
package app.dashboard

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.belriria.student.feature.onboarding.StartupAction
import java.io.Serializable

data class DashboardActivityArgs(
    val startupAction: StartupAction?
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): DashboardActivityArgs {
            // Sets the class loader so that a Parcelable StartupAction can be unmarshalled from
            // this bundle.
            bundle.setClassLoader(DashboardActivityArgs::class.java.classLoader)
            val __startupAction : StartupAction?
            if (bundle.containsKey("startupAction")) {
                if (Parcelable::class.java.isAssignableFrom(StartupAction::class.java) ||
                        Serializable::class.java.isAssignableFrom(StartupAction::class.java)) {
                    __startupAction = bundle.get("startupAction") as StartupAction?
                } else {
                    throw UnsupportedOperationException(StartupAction::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"startupAction\" is missing and " +
                        "does not have an android:defaultValue")
            }
            return DashboardActivityArgs(__startupAction)
        }
    }
    fun toBundle(): Bundle {
        val __result = Bundle()
        // Parcelable is tested first, so a type that implements both interfaces is stored with
        // putParcelable.
        if (Parcelable::class.java.isAssignableFrom(StartupAction::class.java)) {
            __result.putParcelable("startupAction", this.startupAction as Parcelable?)
        } else if (Serializable::class.java.isAssignableFrom(StartupAction::class.java)) {
            __result.putSerializable("startupAction", this.startupAction as Serializable?)
        } else {
            // The check is on the declared class, not the value, so this throws even when
            // startupAction is null.
            throw UnsupportedOperationException(StartupAction::class.java.name +
                    " must implement Parcelable or Serializable or must be an Enum.")
        }
        return __result
    }
}
