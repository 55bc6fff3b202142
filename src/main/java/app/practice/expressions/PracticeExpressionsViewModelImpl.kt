package app.practice.expressions

import androidx.lifecycle.viewModelScope
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import app.practice.expressions.ExpressionsAction.DisableItemAnimations
import app.practice.expressions.ExpressionsAction.EnableItemAnimations
import expressions.category.ExpressionCategoryItem as ExpressionCategory
import expressions.overview.ExpressionStatistics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

// Statistics loading and tooltip-setting helpers of PracticeExpressionsViewModelImpl (the class is in PracticeExpressionsViewModelImpl.2.kt)

    class StatisticsFlowMapper(
        val flow: Flow<ExpressionStatistics>,
        val viewModel: PracticeExpressionsViewModelImpl,
    ) : Flow<List<ExpressionCategory>> {
        override suspend fun collect(collector: FlowCollector<List<ExpressionCategory>>) {
            flow.collect(ExpressionCategoryMapper(collector, viewModel))
        }
    }

    internal fun PracticeExpressionsViewModelImpl.getExpressionStatistics() {
        viewModelScope.launch {
            expressionRepository.getExpressionStatistics()
                .onStart { actions.send(DisableItemAnimations) }
                .catchErrors { setRetry("expression_statistics", StatisticsErrorHandler(this@getExpressionStatistics)) }
                .collectLatest { value ->
                    actions.send(EnableItemAnimations)
                    maybeShowTooltip()
                    _expressionStatistics.value = value
                    _isFirstLoading.value = false
                }
        }
    }

    internal fun PracticeExpressionsViewModelImpl.updatePracticeComponentsTooltipFlowShownUserSetting() {
        viewModelScope.launch {
            userSettingsRepository.observeSettings(
                mapOf(UserSettingKey.PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN to true)
            )
                .catchErrors { setRetry("practice_tooltip_flow_shown", UpdateTooltipFlowShownErrorHandler(this@updatePracticeComponentsTooltipFlowShownUserSetting)) }
                .collect()
        }
    }
