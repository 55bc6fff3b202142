package app.practice.expressions

import androidx.lifecycle.viewModelScope
import app.di.usersettings.UserSettingKey
import app.di.usersettings.UserSettingsRepository
import app.practice.expressions.PracticeExpressionsAction.DisableItemAnimations
import app.practice.expressions.PracticeExpressionsAction.EnableItemAnimations
import categories.ExpressionCategory
import expressions.overview.ExpressionStatistics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

class PracticeExpressionsViewModelImpl(
    private val expressionRepository: ExpressionsRepository,
    private val userSettingsRepository: UserSettingsRepository,
) : SavedStateViewModel<ExpressionsState>(ExpressionsState()) {

    class StatisticsFlowMapper(
        val flow: Flow<ExpressionStatistics>,
        val viewModel: PracticeExpressionsViewModelImpl,
    ) : Flow<List<ExpressionCategory>> {
        override suspend fun collect(collector: FlowCollector<List<ExpressionCategory>>) {
            flow.collect(ExpressionCategoryMapper(collector, viewModel))
        }
    }

    internal fun getExpressionStatistics() {
        viewModelScope.launch {
            expressionRepository.observeExpressionStatistics()
                .onStart { actions.send(DisableItemAnimations) }
                .handleErrors { StatisticsErrorHandler(this@PracticeExpressionsViewModelImpl) }
                .collectLatest { value ->
                    actions.send(EnableItemAnimations)
                    startPracticeComponentsTooltipFlowIfNeeded()
                    _expressionStatistics.value = value
                    _isFirstLoading.value = false
                }
        }
    }

    internal fun updatePracticeComponentsTooltipFlowShownUserSetting() {
        viewModelScope.launch {
            userSettingsRepository.observeSettings(
                mapOf(UserSettingKey.PRACTICE_COMPONENTS_TOOLTIP_FLOW_SHOWN to true)
            )
                .handleErrors { UpdateTooltipFlowShownErrorHandler(this@PracticeExpressionsViewModelImpl) }
                .collect()
        }
    }
}
