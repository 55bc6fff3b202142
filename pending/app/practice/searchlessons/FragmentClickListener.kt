/*
 * Routes one shared click handler to several screens: the integer kind picks a case, and target is
 * cast to the type that case expects before the matching view-model call runs. The clicked view
 * itself is ignored.
 */
package app.practice.searchlessons

import android.view.View
import com.belriria.student.feature.billing.trial_explainer.TrialExplainerFragment
import com.belriria.student.feature.classroom.join.ClassroomJoinFragment
import com.belriria.student.feature.dashboard.practice.search_lessons.SearchLessonsFragment
import com.belriria.student.feature.onboarding.onboarding_item_container.OnboardingItemContainerFragment

/**
 * Click listener shared by several screens; [kind] selects which action runs on [target].
 */
class FragmentClickListener(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Any kind outside 0 to 3 falls to the last case, and a target of the wrong type for its
        // kind throws ClassCastException on click.
        when (kind) {
            0 -> (target as SearchLessonsFragment).viewModel.onBackPressed()
            1 -> (target as com.google.android.material.textfield.i_2).z()
            2 -> (target as OnboardingItemContainerFragment).viewModel.onActionClick()
            3 -> (target as TrialExplainerFragment).viewModel.onActionClick()
            else -> (target as ClassroomJoinFragment).viewModel.onJoinClick()
        }
    }
}
