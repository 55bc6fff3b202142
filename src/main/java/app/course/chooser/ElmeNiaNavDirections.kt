package app.course.chooser

import android.os.Bundle
import androidx.navigation.NavDirections
import com.belriria.student.R
import com.belriria.student.feature.onboarding.story_intro.ElmeNiaStage

/** Goes from the onboarding choosers to the story intro, at [stage]. */
data class ElmeNiaNavDirections(private val stage: ElmeNiaStage) : NavDirections {
    override val actionId: Int = R.id.action_onboardingItemFragment_to_elmeNiaFragment

    override val arguments: Bundle
        get() = Bundle().apply { putParcelable("stage", stage) }
}
