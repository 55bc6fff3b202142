/*
 * Converts the onboarding screen's two optional arguments, a DktRedirect and a StartupAction, to
 * and from an Android Bundle. toBundle writes each one under a fixed string key and fromBundle
 * reads those same keys back, so the key strings must match in both methods. A missing key comes
 * back as null.
 */
package com.belriria.student.feature.onboarding

import androidx.navigation.NavArgs
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.feature.deeplink.model.DeeplinkAction
import java.io.Serializable

data class OnboardingActivityArgs(
  val dktRedirect: DeeplinkAction.DktRedirect? = null,
  val startupAction: StartupAction? = null
) : NavArgs {
  @Suppress("CAST_NEVER_SUCCEEDS")
  fun toBundle(): Bundle {
    val result = Bundle()
    // The type check picks putParcelable or putSerializable. A null field is still written under
    // its key, so fromBundle later finds the key and reads null.
    if (Parcelable::class.java.isAssignableFrom(DeeplinkAction.DktRedirect::class.java)) {
      result.putParcelable("dktRedirect", this.dktRedirect as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(DeeplinkAction.DktRedirect::class.java)) {
      result.putSerializable("dktRedirect", this.dktRedirect as Serializable?)
    }
    if (Parcelable::class.java.isAssignableFrom(StartupAction::class.java)) {
      result.putParcelable("startupAction", this.startupAction as Parcelable?)
    } else if (Serializable::class.java.isAssignableFrom(StartupAction::class.java)) {
      result.putSerializable("startupAction", this.startupAction as Serializable?)
    }
    return result
  }

  companion object {
    @JvmStatic
    fun fromBundle(bundle: Bundle): OnboardingActivityArgs {
      // The bundle's class loader is set to this class's loader so that bundle.get can rebuild the
      // app's own Parcelable classes.
      bundle.setClassLoader(OnboardingActivityArgs::class.java.classLoader)
      val __dktRedirect : DeeplinkAction.DktRedirect?
      if (bundle.containsKey("dktRedirect")) {
        if (Parcelable::class.java.isAssignableFrom(DeeplinkAction.DktRedirect::class.java) ||
            Serializable::class.java.isAssignableFrom(DeeplinkAction.DktRedirect::class.java)) {
          // The cast is to a nullable type, so a key stored with a null value gives null here
          // rather than throwing.
          __dktRedirect = bundle.get("dktRedirect") as DeeplinkAction.DktRedirect?
        } else {
          // This is reached only when the key is present but the type is neither Parcelable nor
          // Serializable.
          throw UnsupportedOperationException(DeeplinkAction.DktRedirect::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __dktRedirect = null
      }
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
        __startupAction = null
      }
      // Arguments are passed in constructor order, dktRedirect first.
      return OnboardingActivityArgs(__dktRedirect, __startupAction)
    }
  }
}
