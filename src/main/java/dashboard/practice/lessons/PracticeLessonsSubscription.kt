/*
 * Connects the practice lessons fragment to its view model's action stream. invoke suspends while
 * it collects actions. The collector handles each action by changing the list's item animator or
 * by opening another screen. The level chooser opens through the nav controller, while lessons,
 * the shop and lesson search start separate activities.
 */
package dashboard.practice.lessons

import ui.overrideActivityTransition
import practice.flow.ActionPracticeFragmentToRendaToFragment
import androidx.navigation.fragment.findNavController
import android.content.Intent
import com.belriria.student.R
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.level_chooser.RendaToMode
import com.belriria.student.feature.dashboard.practice.practice_lessons.PracticeLessonsFragment
import com.belriria.student.feature.dashboard.practice.search_lessons.parent.SearchLessonsActivity
import kotlinx.coroutines.flow.FlowCollector
import practice.lessons.args.SearchLessonsActivityArgs
import navigation.safeNavigate
import launcher.startLessonActivity
import launcher.startShopActivity

class PracticeLessonsSubscription (
    val fragment: PracticeLessonsFragment
) {
    suspend operator fun invoke() {
        // The collector calls requireActivity, which throws if the fragment is not attached when
        // an action arrives.
        this.fragment.viewModel.actions.collect(PracticeLessonsActionCollector(fragment))
    }

    class PracticeLessonsActionCollector(
        val fragment: PracticeLessonsFragment,
    ) : FlowCollector<PracticeLessonsAction> {
        override suspend fun emit(value: PracticeLessonsAction) {
            // The subject is a sealed class, so this when must cover every subtype, and adding an
            // action forces a new branch here.
            when (value) {
                is PracticeLessonsAction.NavigateToLesson -> fragment.requireActivity().startLessonActivity(value.lessonArguments)
                is PracticeLessonsAction.EnableItemAnimations -> fragment.binding.contentRecyclerView.itemAnimator =
                    PracticeLessonsItemAnimator()
                is PracticeLessonsAction.DisableItemAnimations -> fragment.binding.contentRecyclerView.itemAnimator = null
                is PracticeLessonsAction.NavigateToRendaTo -> {
                    // Navigates from the practice fragment to the level chooser in SelectLevel
                    // mode, passing the action's level details.
                    fragment.findNavController().safeNavigate(
                        ActionPracticeFragmentToRendaToFragment(
                            RendaToMode.SelectLevel(value.actualLevelNameDetails)
                        )
                    )
                }
                is PracticeLessonsAction.NavigateToSales -> fragment.requireActivity().startShopActivity(ShopActivityStartDestination.Sales(value.salesMode))
                is PracticeLessonsAction.NavigateToLessonSearch ->
                    with(fragment.requireActivity()) {
                        val intent = Intent(this, SearchLessonsActivity::class.java)
                        // The screen type travels to the search activity as a Bundle built from
                        // SearchLessonsActivityArgs and placed in the intent extras.
                        intent.putExtras(SearchLessonsActivityArgs(value.screenType).toBundle())
                        startActivity(intent)
                        // Called right after startActivity, with alpha appear and disappear
                        // animations for this screen switch.
                        overrideActivityTransition(
                            R.anim.animation_appear_alpha,
                            R.anim.animation_disappear_alpha,
                        )
                    }
            }
        }
    }
}
