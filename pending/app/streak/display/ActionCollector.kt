package app.streak.display

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import androidx.navigation.fragment.findNavController
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.streak.LessonResultStreakFragment
import kotlinx.coroutines.flow.FlowCollector

class ActionCollector(private val fragment: LessonResultStreakFragment) : FlowCollector<LessonResultStreakAction> {
    override suspend fun emit(action: LessonResultStreakAction) {
        when(action) {
            LessonResultStreakAction.CloseAction -> {
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
            is LessonResultStreakAction.AlignMilestoneBubbleAction -> {
                fragment.alignToStreakItem(action.groupIndex, action.dayIndexInGroup)
            }
            LessonResultStreakAction.ActivatePrimaryButtonAction -> {
                fragment.currentBinding.setPrimaryButtonActive(true)
            }
            LessonResultStreakAction.PinWidgetAction -> {
                val appWidgetManager = fragment.appWidgetManager
                val widget2x1provider = fragment.widget2x1Provider

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && appWidgetManager.isRequestPinAppWidgetSupported) {
                    val pinnedWidgetCallbackIntent = Intent()

                    val successCallback = PendingIntent.getBroadcast(fragment.requireContext(), 0, pinnedWidgetCallbackIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

                    appWidgetManager.requestPinAppWidget(widget2x1provider, null, successCallback)
                } else {
                    fragment.viewModel.onPinNotSupported()
                }
            }

            is LessonResultStreakAction.NavigateToSalesAction -> {
                with(fragment) {
                    ActivityLauncher.startShopActivity(requireActivity(), ShopActivityStartDestination.Sales(action.salesMode), ShopActivityMode.DASHBOARD,
                        LessonResultStreakFragment.getResultLauncher(this))
                }
            }
            is LessonResultStreakAction.NavigateToWelreZaAction -> {
                fragment.findNavController().navigateSafe(ToWelreZaNavAction(action.salesMode))
            }
            is LessonResultStreakAction.NavigateToStreakWidgetIntroAction -> {
                fragment.findNavController().navigateSafe(ToStreakWidgetIntroNavAction(action.salesMode))
            }
            is LessonResultStreakAction.NavigateToShareAction -> {
                fragment.findNavController().navigateSafe(ToTalroNixNavAction(action.streak))
            }
        }
    }
}
