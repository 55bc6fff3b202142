/*
 * Packs many small callbacks into one (Any?) -> Any? class: a caller builds an ErrorHandler from
 * an object and a variant number, then passes one argument to invoke. Most variants take a
 * BaseViewModelImpl.ProcessErrorsBuilder, register a retry under a string key (sometimes after an
 * error handler) and return Unit. The others check a Bundle for a missing key, unlock a Mutex, set
 * an analytics title, dispatch an onboarding or widget intro action, or select a shop product.
 */
package app.rendato

import kotlinx.coroutines.sync.Mutex
import android.os.Bundle
import app.base.BaseViewModelImpl
import app.classroom.ClassroomClassesErrorHandler
import app.classroom.ClassroomClassesRetry
import app.dashboard.DashboardViewModelImpl
import app.dashboard.RefreshUserErrorHandler
import app.engagement.HomeUpdateComponentsTooltipErrorHandler
import app.engagement.UserEngagementControllerImpl
import expressionlist.ExpressionListViewModelImpl
import expressionlist.ExpressionsErrorCoroutine
import app.login.AuthenticatorViewModel
import app.login.DeviceRegistrationRetry
import app.onboarding2.HighlightedPriceErrorHandler
import app.onboarding2.OnboardingSalesViewModelImpl
import app.progress.CurrentLevelInfoDto
import app.dashboard.prodetails.RestorePurchaseErrorHandler
import app.restore.RestorePurchaseViewModelImpl
import app.dashboard.prodetails.RetryRestorePurchaseCoroutine
import app.settings.AnalyticsProperties
import streak.intro.widget.StreakWidgetIntroViewModel
import streak.intro.widget.WidgetIntroAction
import com.belriria.student.feature.billing.shop.ShopFragment
import com.belriria.student.feature.choice_dialog.ChoiceViewModelImpl
import com.belriria.student.feature.choice_dialog.LogoutRetry
import com.belriria.student.feature.classroom.class_list.ClassroomClassListViewModelImpl
import com.belriria.student.feature.dashboard.level_chooser.RendaToViewModelImpl
import com.belriria.student.feature.onboarding.OnboardingAction
import com.belriria.student.feature.onboarding.OnboardingViewModelImpl
import com.belriria.student.model.billing.Product

// Shared function object: [variant] selects the behaviour, [target] is the captured value it works on.
internal class ErrorHandler(private val target: Any, private val variant: Int) : (Any?) -> Any? {

    /**
     * Builds variant 4, so invoking it releases this lock; the second argument is not stored.
     */
    constructor(lock: Mutex, owner: Any?) : this(lock, 4)

    /**
     * Each branch casts target and value to the types it expects, so a variant paired with the
     * wrong objects fails with ClassCastException when invoked, not when built. Any variant
     * outside 0 through 13, negatives included, reaches the else branch, which dispatches
     * WidgetIntroAction.Close and ignores value.
     */
    override fun invoke(value: Any?): Any? = when (variant) {
        // Variants 0, 1, 2, 7, 8, 10 and 12 share this shape; only the key string, the retry class
        // and the captured object differ.
        0 -> {
            val viewModel = target as RendaToViewModelImpl
            (value as BaseViewModelImpl.ProcessErrorsBuilder).setRetry("getLevelProgressions", LevelProgressionsLoader.RetryHandler(viewModel))
            Unit
        }
        1 -> {
            val viewModel = target as DashboardViewModelImpl
            (value as BaseViewModelImpl.ProcessErrorsBuilder).setRetry("refreshUser", RefreshUserErrorHandler(viewModel))
            Unit
        }
        2 -> {
            val viewModel = target as ExpressionListViewModelImpl
            (value as BaseViewModelImpl.ProcessErrorsBuilder).setRetry("getExpressions", ExpressionsErrorCoroutine(viewModel))
            Unit
        }
        3 -> {
            // Returns a Boolean rather than Unit: true when value names a key absent from the
            // bundle, so "id" against an empty bundle gives true.
            val source = target as Bundle
            val argName = (value as String)
            !source.containsKey(argName)
        }
        // value is ignored here; kotlinx Mutex.unlock with a null owner throws
        // IllegalStateException if the lock is not held.
        4 -> {
            (target as Mutex).unlock(null)
            Unit
        }
        // The error handler is set before the retry here and in variant 13; both go on the same
        // builder.
        5 -> {
            val viewModel = target as RestorePurchaseViewModelImpl
            val builder = value as BaseViewModelImpl.ProcessErrorsBuilder
            builder.setErrorHandler(RestorePurchaseErrorHandler(viewModel))
            builder.setRetry("onRestorePurchaseButtonClicked", RetryRestorePurchaseCoroutine(viewModel))
            Unit
        }
        // Unlike the builder variants, this returns the copied AnalyticsProperties, whose title
        // comes from the current level.
        6 -> {
            val levelInfo = target as CurrentLevelInfoDto
            (value as AnalyticsProperties).copy(title = levelInfo.current.level.title)
        }
        7 -> {
            val controller = target as UserEngagementControllerImpl
            (value as BaseViewModelImpl.ProcessErrorsBuilder).setRetry("updateHomeUpdateComponentsTooltipFlowShownUserSetting", HomeUpdateComponentsTooltipErrorHandler(controller))
            Unit
        }
        8 -> {
            val viewModel = target as AuthenticatorViewModel
            (value as BaseViewModelImpl.ProcessErrorsBuilder).setRetry("registerDevice", DeviceRegistrationRetry(viewModel))
            Unit
        }
        // value is not read; each call dispatches Proceed once.
        9 -> {
            (target as OnboardingViewModelImpl).actions.dispatch(OnboardingAction.Proceed)
            Unit
        }
        10 -> {
            val viewModel = target as OnboardingSalesViewModelImpl
            (value as BaseViewModelImpl.ProcessErrorsBuilder).setRetry("getHighlightedProductPrice", HighlightedPriceErrorHandler(viewModel))
            Unit
        }
        // value must be a Product; the selection goes to the fragment's view model.
        11 -> {
            (target as ShopFragment).viewModel.selectProduct(value as Product)
            Unit
        }
        12 -> {
            val viewModel = target as ChoiceViewModelImpl
            (value as BaseViewModelImpl.ProcessErrorsBuilder).setRetry("logout", LogoutRetry(viewModel))
            Unit
        }
        13 -> {
            val viewModel = target as ClassroomClassListViewModelImpl
            val builder = value as BaseViewModelImpl.ProcessErrorsBuilder
            builder.setErrorHandler(ClassroomClassesErrorHandler(viewModel))
            builder.setRetry("fetchClassroomClasses", ClassroomClassesRetry(viewModel))
            Unit
        }
        else -> {
            (target as StreakWidgetIntroViewModel).actions.dispatch(WidgetIntroAction.Close)
            Unit
        }
    }
}
