/*
 * Builds the navigation action toward the choice screen: the destination id comes from the
 * generated resources, and the single ChoiceType value is packed into a new Bundle under the key
 * "args" each time arguments is read.
 */
package app.actions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.choice_dialog.ChoiceType
import java.io.Serializable

public data class ActionLessonItemContainerFragmentToChoiceFragment4(
  private val args: ChoiceType,
) : NavDirections {
  public override val actionId: Int = R.id.actionLessonItemContainerFragmentToChoiceFragment4

  public override val arguments: Bundle
    get() {
      val result = Bundle()
      // The test looks at the declared ChoiceType class, not at the value, so every read takes the
      // same branch; if that class is neither Parcelable nor Serializable, every read throws.
      if (Parcelable::class.java.isAssignableFrom(ChoiceType::class.java)) {
        result.putParcelable("args", this.args as Parcelable)
      } else if (Serializable::class.java.isAssignableFrom(ChoiceType::class.java)) {
        result.putSerializable("args", this.args as Serializable)
      } else {
        throw UnsupportedOperationException(ChoiceType::class.java.name +
            " must implement Parcelable or Serializable or must be an Enum.")
      }
      return result
    }
}
