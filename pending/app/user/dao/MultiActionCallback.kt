/*
 * Dispatches many unrelated one-argument callbacks through one Function1, where kind selects a
 * branch that casts the captured target and the argument to the types it needs. The branches cover
 * a SQLite language update, view model events, error handler registration on a
 * ProcessErrorsBuilder, navigation checks, an appear animation, collection element text, an
 * analytics event copy and a welcome screen click. Branches that act only for their effect return
 * Unit. Others return a Boolean, a String, a copied event or whatever the delegated call gives
 * back.
 */
package app.user.dao

import androidx.navigation.NavDeepLink
import androidx.navigation.NavBackStackEntry
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.view.View
import analytics.AnalyticsEvent
import app.animation.AppearInterpolator
import app.animation.ViewAnimations
import app.chatbot.ChatbotTutorialErrorHandler
import app.dashboard.DashboardEvent
import app.dashboard.DashboardViewModelImpl
import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import app.di.dashboard.ContentSkeletonError
import app.settings.actions.SettingsSecondaryEvent
import app.settings.actions.SettingsSecondaryViewModelImpl
import app.billing.shop.ProductsLoadErrorHandler
import app.billing.shop.ShopViewModelImpl
import speech.engine.SpeechRecognizerAdapterImpl
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummary
import com.belriria.student.feature.onboarding.onboarding_item.OnboardingItemViewModelImpl
import com.belriria.student.feature.onboarding.onboarding_item.OnErrorHandler
import com.belriria.student.feature.onboarding.welcome.WelcomeFragment
import kotlin.Unit
import kotlin.jvm.functions.Function1

class MultiActionCallback(
    private val target: Any,
    private val kind: Int
) : Function1<Any?, Any?> {

    /**
     * Fixes kind at 7, so invoke runs the appear animation on this view and expects an
     * AnimatorListenerAdapter as its argument.
     */
    constructor(view: View, animations: ViewAnimations) : this(view, 7)

    override operator fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> {
                val language = target as String
                val _connection = p1 as androidx.sqlite.SQLiteConnection
                // Updates targetLanguageCode only on the row whose clientId equals the bound
                // constant 100, and the language string is the captured target.
                val _stmt = _connection.prepare("UPDATE user SET targetLanguageCode = ? WHERE clientId = ?")
                try {
                    _stmt.bindText(1, language)
                    _stmt.bindLong(2, 100L)
                    _stmt.step()
                } finally {
                    // Closing in finally releases the statement even when binding or step throws.
                    _stmt.close()
                }
                Unit
            }
            1 -> {
                val viewModel = target as DashboardViewModelImpl
                // Emits ChatbotTutorialChanged through f() on the events holder, and p1 is ignored
                // in this branch.
                viewModel.events.f(DashboardEvent.ChatbotTutorialChanged)
                Unit
            }
            2 -> {
                val viewModel = target as LearnViewModelImpl
                val builder = p1 as ProcessErrorsBuilder
                builder.group("learnFragmentGroup")
                builder.handle("getContentSkeleton", ContentSkeletonError(viewModel))
                Unit
            }
            3 -> {
                val viewModel = target as ChatbotViewModelImpl
                (p1 as ProcessErrorsBuilder).handle(
                    "updateChatbotTutorialFinished",
                    ChatbotTutorialErrorHandler(null, viewModel)
                )
                Unit
            }
            4 -> O1.f_2(target as androidx.navigation.fragment.FragmentNavigator, p1 as NavBackStackEntry)
            // Returns true when the argument string is absent from the collection that j()
            // returns.
            5 -> !(target as NavDeepLink).j().contains(p1 as String)
            6 -> {
                val viewModel = target as SettingsSecondaryViewModelImpl
                viewModel.events.f(SettingsSecondaryEvent.OpenConsentManager)
                Unit
            }
            7 -> {
                val view = target as View
                val listener = p1 as AnimatorListenerAdapter
                // Cancelling the view's running animation first keeps it from competing with the
                // set started below.
                view.animate()?.cancel()
                val context = view.context
                val set = AnimatorSet()
                val interpolator = AppearInterpolator()
                // Alpha goes from 0 to 1 while both scales grow from 0.4 to 1. All three share one
                // interpolator and are played together so they start at once.
                val fadeIn = ViewAnimations.alphaAnimator(view, 0.0f, 1.0f)
                fadeIn.interpolator = interpolator
                val scaleX = ViewAnimations.scaleXAnimator(view, 0.4f, 1.0f)
                scaleX.interpolator = interpolator
                val scaleY = ViewAnimations.scaleYAnimator(view, 0.4f, 1.0f)
                scaleY.interpolator = interpolator
                set.playTogether(fadeIn, scaleX, scaleY)
                // The listener is attached before start, so it receives the set's start and end
                // callbacks.
                set.addListener(listener)
                // Duration comes from an integer resource and is converted to the Long value that
                // AnimatorSet takes.
                set.duration = context.resources.getInteger(2131427340).toLong()
                set.start()
                Unit
            }
            // Returns a placeholder when the element is the target itself, so formatting a
            // collection that contains itself does not recurse into its own toString.
            8 -> if (p1 === target) "(this Collection)" else p1.toString()
            9 -> {
                val viewModel = target as OnboardingItemViewModelImpl
                (p1 as ProcessErrorsBuilder).handle("updateLanguagesAndLevel", OnErrorHandler(viewModel))
                Unit
            }
            10 -> {
                val viewModel = target as ShopViewModelImpl
                (p1 as ProcessErrorsBuilder).handle("getProducts", ProductsLoadErrorHandler(viewModel))
                Unit
            }
            11 -> {
                val summary = target as LessonResultSummary
                (p1 as AnalyticsEvent.LessonPreviewEvent).copy(solutionPercentage = summary.solutionPercentage)
            }
            12 -> {
                val fragment = target as WelcomeFragment
                val infoType = p1 as InfoType
                // Only WelcomeDktParent triggers the view model; every other InfoType is ignored
                // and Unit is returned.
                if (infoType is InfoType.WelcomeDktParent) {
                    fragment.viewModel.onWelcomeDktParentInfoClick()
                }
                Unit
            }
            else -> SpeechRecognizerAdapterImpl.handlePendingEventUpdate(
                target as SpeechRecognizerAdapterImpl,
                p1 as AnalyticsEvent.PendingEventUpdate
            )
        }
    }
}
