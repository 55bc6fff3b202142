/*
 * Contract for the expression list screen's view model. The fragment reports lifecycle, scroll
 * position and clicks through its functions, reads screen state from its StateFlows, and receives
 * navigation as NavigationAction values through ActionViewModel.
 */
package expressionlist

import action.ActionViewModel
import app.base.ViewModelContract
import com.belriria.student.feature.dashboard.practice.expression_list.parent.ExpressionListType
import kotlinx.coroutines.flow.StateFlow
import listitem.ExpressionListItem
import app.timer.ExpressionListStreams

interface ExpressionListViewModel : ViewModelContract, ExpressionListStreams, ActionViewModel<NavigationAction> {

    fun setScreenType(type: ExpressionListType)

    fun onPositionChanged(position: Int)

    fun onItemClicked(item: ExpressionListItem)

    fun onItemFavouriteButtonClicked(item: ExpressionListItem.ExpressionItem)

    fun onStart()

    fun onStop()

    fun onStartLessonButtonClicked()

    fun onShopButtonClicked()

    fun onCleared()

    fun refresh()

    /**
     * Nullable, so readers must cope with no type yet being present.
     */
    val screenType: StateFlow<ExpressionListType?>

    val startLessonButtonEnabled: StateFlow<Boolean>

    val expressionItems: StateFlow<List<ExpressionListItem>>

    fun setLoading(isLoading: Boolean)

    /**
     * The extension below exposes this flow again under the name loadingState.
     */
    val listLoadingState: StateFlow<Boolean>
}

/** The start-lesson button's spinner, under the name the list's binding reads (`getLoadingState()` is the timer's). */
val ExpressionListViewModel.loadingState: StateFlow<Boolean> get() = listLoadingState

