/*
 * Navigation action from the study plan screen to the third-party login screen, carrying one login
 * type argument. The argument bundle is rebuilt on each read. Equality and hash code depend only
 * on that argument, so two actions with equal types compare equal.
 */
package app.studyplan

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.belriria.student.feature.onboarding.third_party_login.ThirdPartyLoginType
import java.io.Serializable
import com.belriria.student.R

/**
 * Only the StudyPlan subtype is accepted, though it is stored as the general type.
 */
class StudyPlanToThirdPartyLoginAction(thirdPartyLoginType: ThirdPartyLoginType.StudyPlan) : NavDirections {
    private val thirdPartyLoginType: ThirdPartyLoginType
    init {
        this.thirdPartyLoginType = thirdPartyLoginType
    }

    override val actionId: Int = R.id.actionStudyPlanFragmentToThirdPartyLoginFragment

    override val arguments: Bundle
        get() {
            val result: Bundle = Bundle()
            // The check uses the declared ThirdPartyLoginType class, not the runtime value.
            // Parcelable is tried first if both apply, and either way the value goes under the key
            // thirdPartyLoginType.
            if (Parcelable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                result.putParcelable("thirdPartyLoginType", this.thirdPartyLoginType as Parcelable)
            } else if (Serializable::class.java.isAssignableFrom(ThirdPartyLoginType::class.java)) {
                result.putSerializable("thirdPartyLoginType", this.thirdPartyLoginType as java.io.Serializable)
            } else {
                // Thrown each time arguments are read if the type implements neither interface.
                throw UnsupportedOperationException(ThirdPartyLoginType::class.java.getName() + " must implement Parcelable or Serializable or must be an Enum.")
            }
            return result
        }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StudyPlanToThirdPartyLoginAction) return false
        if (this.thirdPartyLoginType != other.thirdPartyLoginType) return false
        return true
    }

    override fun hashCode(): Int {
        return this.thirdPartyLoginType.hashCode()
    }

    override fun toString(): String {
        return "ActionStudyPlanFragmentToThirdPartyLoginFragment(thirdPartyLoginType=" + this.thirdPartyLoginType.toString() + ")"
    }
}
