/*
 * Turns the intro view model's actions into effects on the fragment: it starts the shop activity
 * on the sales destination, asks the launcher to pin the streak widget, or presses back. It
 * suspends in collect while the actions flow is active, so it has to run in a coroutine scoped to
 * the fragment.
 */
package streak.intro.widget

import android.app.PendingIntent
import android.content.Intent
import android.os.Build
import com.belriria.student.feature.billing.parent.ShopActivityMode
import com.belriria.student.feature.billing.parent.ShopActivityStartDestination
import com.belriria.student.feature.dashboard.learning.lesson.streak.intro.widget.StreakWidgetIntroFragment
import launcher.ActivityLauncher
import fragmentlaunch.launchWhenResumed

class SubscribeToActionsCollector(private val fragment: StreakWidgetIntroFragment) {

    suspend operator fun invoke() {
        fragment.viewModel.actions.collect { action ->
            when(action) {
                is WidgetIntroAction.NavigateToSales ->
                    ActivityLauncher.start(
                        activity = fragment.requireActivity(),
                        destination = ShopActivityStartDestination.Sales(salesMode = action.salesMode),
                        mode = ShopActivityMode.DASHBOARD,
                        resultLauncher = fragment.resultLauncher
                    )

                WidgetIntroAction.PinWidget -> {
                    val appWidgetManager = fragment.appWidgetManager
                    val widgetProvider = fragment.widgetComponentName

                    // requestPinAppWidget exists only from API 26, and the launcher may still not
                    // support it. In that case the view model shows a fallback, but only while the
                    // fragment is attached.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                        && appWidgetManager.isRequestPinAppWidgetSupported
                    ) {
                        appWidgetManager.requestPinAppWidget(
                            widgetProvider,
                            null,
                            PendingIntent.getBroadcast(
                                fragment.requireContext(),
                                0,
                                Intent(),
                                PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                            )
                        )
                    } else if (fragment.isAdded) {
                        fragment.viewModel.showPinFallback()
                    }
                }
                WidgetIntroAction.Close -> fragment.launchWhenResumed {
                    fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }
    }
}
