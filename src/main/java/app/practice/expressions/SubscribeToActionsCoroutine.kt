/*
 * Turns each ExpressionsAction from the view model into an effect on the fragment. These effects
 * switch the category list's animator, show two tooltips in order, or start an activity or a
 * navigation destination.
 */
package app.practice.expressions

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import launcher.ActivityLauncher
import navigation.NavigationHelper
import practice.flow.ActionPracticeFragmentToInfoFragment4 as ActionPracticeToInfoFragment
import app.expressionlist.ExpressionListActivityArgs
import app.ui.view.applyActivityTransition
import com.belriria.student.R
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.practice.PracticeFragment
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListActivity
import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment

class SubscribeToActionsCoroutine(
    private val fragment: PracticeExpressionsFragment,
) {
    suspend fun run() {
        // Actions are handled one at a time in the order they arrive, and collection continues
        // until the flow ends or the coroutine is cancelled.
        fragment.viewModel.actions.collect {
            when (it) {

                ExpressionsAction.StartPracticeComponentsTooltipFlow -> {
                    // The tooltips run in their own coroutine, so collection moves on at once.
                    // launchWhenStarted pauses the block below STARTED and cancels it when the
                    // view is destroyed.
                    fragment.viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                        (fragment.parentFragment as? PracticeFragment)?.let {
                            fragment.practicePagerTooltip.awaitAlignBottom(it.binding.tabLayoutContainer)
                        }
                        fragment.viewModel.markStrengthShown()
                        fragment.practiceVocabularyStrengthTooltip.awaitAlignBottom(fragment.binding.strengthLayout.strengthLottieView)
                    }
                }

                ExpressionsAction.DisableItemAnimations -> {
                    // With a null animator, list changes appear without animation.
                    fragment.binding.categoryItems.itemAnimator = null
                }
                ExpressionsAction.EnableItemAnimations -> {
                    fragment.binding.categoryItems.itemAnimator = ExpressionItemAnimator()
                }

                is ExpressionsAction.NavigateToExpressionList -> {
                    // The same activity builds and starts the Intent, so the transition below
                    // applies to this start.
                    val startDashWithScroll = fragment.requireActivity()
                    val i = Intent(
                        startDashWithScroll,
                        ExpressionListActivity::class.java
                    )
                    // The list type goes in through the activity's generated argument bundle.
                    i.putExtras(ExpressionListActivityArgs(it.type).toBundle())
                    startDashWithScroll.startActivity(i)
                    startDashWithScroll.applyActivityTransition(
                        R.anim.activity_in,
                        R.anim.activity_out,
                        0
                    )
                }
                is ExpressionsAction.NavigateToLesson -> {
                    ActivityLauncher.startLesson(
                        fragment.requireActivity(),
                        it.lessonArguments,
                    )
                }
                is ExpressionsAction.NavigateToSales -> {
                    // The shop opens at its Sales destination with the action's sales mode.
                    ActivityLauncher.startShop(
                        fragment.requireActivity(),
                        ShopActivityStartDestination.Sales(
                            salesMode = it.salesMode
                        )
                    )
                }


                ExpressionsAction.NavigateToExpressionStrengthInfo -> {
                    // The info fragment is opened with the ExpressionStrength info type.
                    NavigationHelper.navigateSafely(
                        fragment.findNavController(),
                        ActionPracticeToInfoFragment(infoType = InfoType.ExpressionStrength)
                    )
                }


            }
        }
    }
}
