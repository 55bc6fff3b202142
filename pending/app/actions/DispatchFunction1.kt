/*
 * Packs many unrelated one-argument callbacks into a single Function1. The index fixed at
 * construction picks a branch, which casts the stored target and the argument to the types that
 * callback needs, so a wrong pairing fails with ClassCastException on first call. Most branches
 * act for their side effect and return Unit, while branches 2, 8 and 9 return a computed value.
 * Any unmatched index, including negatives and values above 13, runs the last branch.
 */
package app.actions

import android.view.MenuItem
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavGraph
import androidx.sqlite.SQLiteConnection
import app.base.BaseViewModelImpl.ProcessErrorsBuilder
import app.billing.sales2.RestoreErrorFilter
import app.billing.sales2.RestoreErrorHandler
import app.billing.sales2.SalesViewModelImpl
import app.chatbot.ChatbotOnEach
import app.chatbot.ChatbotTooltipShown
import app.event.bus.ClassroomEvent
import app.practice.expressions.PracticeExpressionsViewModelImpl
import app.practice.expressions.StatisticsErrorHandler
import app.streak3.StreakCalendarViewModel
import app.streak3.StreakHistoryOnEach
import app.streak3.StreakHistoryRetry
import com.belriria.student.feature.billing.info.InfoType
import com.belriria.student.feature.billing.shop.ShopFragment
import com.belriria.student.feature.choice_dialog.Choice
import com.belriria.student.feature.dashboard.DashboardActivity
import com.belriria.student.feature.dashboard.learn.LearnViewModelImpl
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotViewModelImpl
import com.belriria.student.feature.dashboard.learning.lesson_item_container.LessonItemContainerFragment
import com.belriria.student.feature.onboarding.onboarding_sales.OnboardingSalesFragment
import config.Configurable
import configscope.ConfigScope
import dashboard.practice.lessons.ErrorHandlerLambda
import dashboard.practice.lessons.PracticeLessonsViewModelImpl
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.launch
import app.di.dashboard.UpdateVisibleLessonsCoroutine
import settings.SettingsAction
import settings.SettingsSharedViewModelImpl
import welreza.WelreZaViewModelImpl
import welreza.UpdateWelreZaSettingErrorHandler

// Single-argument callbacks sharing one class; index selects the callback.
class DispatchFunction1(val target: Any?, val index: Int) : Function1<Any?, Any?> {
    override fun invoke(param1: Any?): Any? {
        return when (index) {
            0 -> {
                val target = this.target as LessonItemContainerFragment
                param1 as Choice
                // Staying in the lesson triggers one extra view model call first; every choice,
                // STAY_IN_LESSON included, still reaches onChoiceSelected.
                if (param1 == Choice.STAY_IN_LESSON) {
                    target.sharedViewModel.onStayInLessonSelected()
                }
                target.sharedViewModel.onChoiceSelected(param1)
                Unit
            }
            1 -> {
                val target = this.target as String
                param1 as SQLiteConnection
                // Parameters are 1-based: index 1 takes the target string as the language code,
                // index 2 the clientId. The use block closes the prepared statement even if step
                // throws.
                param1.prepare("UPDATE user SET sourceLanguageCode = ? WHERE clientId = ?").use {
                    it.bindText(1, target)
                    it.bindLong(2, 100L)
                    it.step()
                }
                Unit
            }
            2 -> {
                val target = this.target as DashboardActivity
                param1 as MenuItem
                // findNode yields null when the item id is no destination in the graph; the safe
                // cast then gives null and the item id itself is returned.
                val itemById = target.navController.graph.findNode(param1.getItemId())
                // A nested graph is navigated to through its start destination.
                return (itemById as? NavGraph)?.startDestinationId ?: param1.getItemId()
            }
            3 -> {
                val target = this.target as LearnViewModelImpl
                param1 as ClassroomEvent.ReloadLessons
                // Progress scope is reset before the update coroutine starts; launching in
                // viewModelScope ties that coroutine to the view model's lifetime.
                target.resetLessonProgressScope()
                target.viewModelScope.launch(block = UpdateVisibleLessonsCoroutine(target))
                Unit
            }
            4 -> {
                val target = this.target as ChatbotViewModelImpl
                param1 as ProcessErrorsBuilder
                // Unlike branches 5 and 6, this builder gets an onEach handler as well as a retry
                // labelled with the operation name.
                param1.setOnEach(ChatbotOnEach(3))
                param1.setRetry("updateAiChatbotTooltipShown", ChatbotTooltipShown(null, target))
                Unit
            }
            5 -> {
                val target = this.target as PracticeExpressionsViewModelImpl
                param1 as ProcessErrorsBuilder
                // Branches 5 and 6 only set a retry, labelled by the operation name, whose handler
                // holds the view model.
                param1.setRetry("getExpressionStatistics", StatisticsErrorHandler(target))
                Unit
            }
            6 -> {
                val target = this.target as PracticeLessonsViewModelImpl
                param1 as ProcessErrorsBuilder
                param1.setRetry("getContentItems", ErrorHandlerLambda(target))
                Unit
            }
            7 -> {
                val target = this.target as SettingsSharedViewModelImpl
                param1 as ClassroomEvent.NavigateToLearnTab
                // Any NavigateToLearnTab event makes the settings screen emit CloseAction; the
                // event's contents are not read.
                target.actions.tryEmit(SettingsAction.CloseAction)
                return Unit
            }
            8 -> {
                val target = this.target as Configurable
                param1 as ConfigScope
                // Delegates to Configurable.configure and returns its result unchanged.
                return Configurable.configure(target, param1)
            }
            9 -> {
                this.target as TypeReference
                param1 as KTypeProjection
                // Null variance marks a star projection, rendered as *.
                if (param1.variance == null) {
                    return "*"
                } else {
                    val type = param1.type
                    val typeRef = type as? TypeReference
                    // A TypeReference renders itself with asString(true); any other type falls
                    // back to toString. For example, an OUT projection of a type rendering as
                    // List<String> becomes out List<String>, while INVARIANT adds no prefix.
                    var str = typeRef?.asString(true) ?: type.toString()
                    when (param1.variance) {
                        KVariance.INVARIANT -> {}
                        KVariance.IN -> {
                            str = ("in " + str)
                        }
                        KVariance.OUT -> {
                            str = ("out " + str)
                        }
                        // Null variance was already returned for above, so this branch only makes
                        // the when exhaustive.
                        null -> throw NoWhenBranchMatchedException()
                    }

                    return str
                }
            }
            10 -> {
                val target = this.target as OnboardingSalesFragment
                param1 as InfoType
                // Only a successful restore is forwarded; every other InfoType is ignored.
                if (param1 is InfoType.RestorePurchaseSuccess) {
                    target.viewModel.onRestorePurchaseSuccess()
                }
                return Unit
            }
            11 -> {
                val target = this.target as SalesViewModelImpl
                param1 as ProcessErrorsBuilder
                param1.setOnEach(RestoreErrorFilter(target))
                param1.setRetry("onRestorePurchaseButtonClicked", RestoreErrorHandler(target))
                Unit
            }
            12 -> {
                val target = this.target as ShopFragment
                param1 as OnBackPressedCallback
                // The callback argument is not read; back presses go straight to the view model.
                target.viewModel.onBackPressed()
                Unit
            }
            13 -> {
                val target = this.target as StreakCalendarViewModel
                param1 as ProcessErrorsBuilder
                // Like branch 11, both an onEach handler and a retry are set, each built with the
                // calendar view model.
                param1.setOnEach(StreakHistoryOnEach(target))
                param1.setRetry("getStreakHistory", StreakHistoryRetry(target))
                Unit
            }
            else -> {
                // Reached for index 14 and every other unmatched index.
                val target = this.target as WelreZaViewModelImpl
                param1 as ProcessErrorsBuilder
                param1.setRetry("onSalesIntroShowed", UpdateWelreZaSettingErrorHandler(target))
                Unit
            }

        }
    }
}
