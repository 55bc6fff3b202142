/*
 * Navigation directions for the language chooser that carry a mode argument under the key "mode".
 */
package profile

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode
import java.io.Serializable

/**
 * The mode is typed as the TargetLanguageMode case only, so no other chooser mode can be passed
 * through these directions.
 */
data class ToLanguageChooserAction(
    val mode: com.belriria.student.feature.dashboard.language_chooser.LanguageChooserMode.TargetLanguageMode
) : NavDirections {
  override val actionId = R.id.action_toLanguageChooser

  override val arguments: Bundle
    get() {
      val result = Bundle()
      // The check is made on the LanguageChooserMode supertype. The TargetLanguageMode value is
      // then cast to whichever interface that class implements, with Parcelable tried first.
      if (Parcelable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
        result.putParcelable("mode", this.mode as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(LanguageChooserMode::class.java)) {
        result.putSerializable("mode", this.mode as Serializable)
      } else {
        // Throws when arguments is read if the mode type supports neither interface.
        throw UnsupportedOperationException(LanguageChooserMode::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }

  override fun toString(): String = "ActionProfileFragmentToLanguageChooserFragment(mode=$mode)"
}
