/*
 * Mirrors the view model's current choice type onto whether the choice fragment can be cancelled.
 */
package app.choicedialog

import com.belriria.student.architecture.base.BaseBottomSheetDialogFragment
import com.belriria.student.feature.choice_dialog.ChoiceFragment
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.mapNotNull

internal suspend fun subscribe(fragment: ChoiceFragment) {
    // A null choice type is dropped here, so the fragment keeps its last cancelable setting.
    fragment.viewModel.choiceTypeFlow.mapNotNull { choice ->
        choice?.isCancellable
    }.collectLatest { cancellable: Boolean ->
        BaseBottomSheetDialogFragment.setFragmentCancelable(fragment, cancellable)
    }
}
