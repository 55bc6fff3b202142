/*
 * Holds the navigation directions from the onboarding items container to the study plan screen,
 * with the intro lesson type as its only argument. Each read of arguments builds a fresh Bundle
 * keyed "introLessonType".
 */
package app.onboarding

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.model.core.LessonType
import java.io.Serializable
import com.belriria.student.R

data class ActionOnboardingItemsContainerFragmentToStudyPlanFragment(
    private val introLessonType: LessonType,
) : NavDirections {
    override val actionId: Int = R.id.action_onboardingItemsContainerFragment_to_studyPlanFragment

    override val arguments: Bundle
        get() {
            val result = Bundle()
            // The branch is chosen by LessonType's class rather than the instance, so Parcelable
            // wins when both interfaces apply; a type with neither makes arguments throw.
            if (Parcelable::class.java.isAssignableFrom(LessonType::class.java)) {
                result.putParcelable("introLessonType", this.introLessonType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(LessonType::class.java)) {
                result.putSerializable("introLessonType", this.introLessonType as Serializable)
            } else {
                throw UnsupportedOperationException(
                    LessonType::class.java.name + " must implement Parcelable or Serializable or must be an Enum.",
                )
            }
            return result
        }
}
