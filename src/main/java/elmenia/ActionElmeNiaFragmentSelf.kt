/*
 * Builds the directions that navigate the ElmeNia screen to itself with a new stage, putting that
 * stage into the argument bundle under the "stage" key, which ElmeNiaFragmentArgs.fromBundle reads
 * back.
 */
package elmenia

import androidx.navigation.NavDirections
import android.os.Bundle
import android.os.Parcelable
import com.belriria.student.R
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaStage
import java.io.Serializable

data class ActionElmeNiaFragmentSelf(
    val stage: ElmeNiaStage,
) : NavDirections {
    override val actionId: Int = R.id.action_elmeNiaFragment_self

    override val arguments: Bundle
        @Suppress("CAST_NEVER_SUCCEEDS")
        get() {
            val bundle = Bundle()
            // The check is on the class, not the value, so every read takes the same branch:
            // Parcelable first, then Serializable, and a type with neither throws.
            if (Parcelable::class.java.isAssignableFrom(ElmeNiaStage::class.java)) {
                bundle.putParcelable("stage", this.stage as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ElmeNiaStage::class.java)) {
                bundle.putSerializable("stage", this.stage as Serializable)
            } else {
                throw UnsupportedOperationException(ElmeNiaStage::class.java.name +
                        " must implement Parcelable or Serializable or must be an Enum.")
            }
            return bundle
        }
}
