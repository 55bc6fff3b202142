/*
 * Turns each LessonResultStreakAction from the streak screen's view model into an effect on the
 * fragment: going back, aligning the milestone bubble, enabling the primary button, requesting a
 * home-screen widget pin, opening the shop, or navigating to another destination. The collector
 * keeps only the fragment reference, so each emit reads the fragment's binding, view model and nav
 * controller as they are when the action arrives. The fragment must be attached, because
 * requireActivity and requireContext throw otherwise. Actions reach it through subscribeToActions,
 * which collects the view model's action flow with a new instance.
 */
package app.streak.display

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment
import kotlinx.coroutines.flow.FlowCollector
import launcher.ActivityLauncher
import navigation.navigateSafely

class ActionCollector(private val fragment: LessonResultStreakFragment) : FlowCollector<LessonResultStreakAction> {
    override suspend fun emit(action: LessonResultStreakAction) {
        when(action) {
            LessonResultStreakAction.CloseAction -> {
                // Going through the back-press dispatcher lets any registered back callbacks
                // handle the close before the default behaviour.
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            is LessonResultStreakAction.AlignMilestoneBubbleAction -> {
                fragment.alignToStreakItem(action.groupIndex, action.dayIndexInGroup)
            }
            LessonResultStreakAction.ActivatePrimaryButtonAction -> {
                fragment.binding.setPrimaryButtonActive(true)
            }
            LessonResultStreakAction.PinWidgetAction -> {
                val appWidgetManager = fragment.appWidgetManager
                val widget2x1provider = fragment.componentName

                // Pin requests need API 26 and a launcher that supports them; in every other case
                // the view model is told through onPinNotSupported.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported) {
                    val pinnedWidgetCallbackIntent = Intent()

                    // The system sends this broadcast PendingIntent after the widget is pinned;
                    // request code 0 and the empty Intent mean every pin request reuses the same
                    // PendingIntent.
                    val successCallback = PendingIntent.getBroadcast(fragment.requireContext(), 0, pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                    appWidgetManager.requestPinAppWidget(widget2x1provider, null, successCallback)
                } else {
                    fragment.viewModel.onPinNotSupported()
                }
            }

            is LessonResultStreakAction.NavigateToSalesAction -> {
                with(fragment) {
                    // Opens the shop at its sales destination in dashboard mode and hands over the
                    // fragment's resultLauncher.
                    ActivityLauncher.startShopActivity(requireActivity(), ShopActivityStartDestination.Sales(action.salesMode), ShopActivityMode.DASHBOARD,
                        resultLauncher)
                }
            }
            is LessonResultStreakAction.NavigateToWelreZaAction -> {
                // These three destinations go through the fragment's own navigation graph, and a
                // null salesMode is forwarded unchanged.
                fragment.findNavController().navigateSafely(ToWelreZaNavAction(action.salesMode))
            }
            is LessonResultStreakAction.NavigateToStreakWidgetIntroAction -> {
                fragment.findNavController().navigateSafely(ToStreakWidgetIntroNavAction(action.salesMode))
            }
            is LessonResultStreakAction.NavigateToShareAction -> {
                fragment.findNavController().navigateSafely(ToTalroNixNavAction(action.streak))
            }
        }
    }
}
