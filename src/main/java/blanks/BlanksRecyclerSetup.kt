/*
 * Turns a RecyclerView into a horizontal strip of special characters. The strip follows the given
 * StateFlow within the lifecycle scope, and tapping an item writes its text into the input at the
 * cursor.
 */
package blanks

import adapter.ItemAdapterState
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.exercise.AnswerItem
import com.belriria.student.R
import decoration.RecyclerSpacing as SpacingDecoration
import kotlinx.coroutines.flow.StateFlow
import recyclerview.binding.MVVMViewHolder
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.RecyclerBinder

fun RecyclerView.setupRecycler(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        specialCharacters: StateFlow<List<AnswerItem>>,
        textInput: EditText
) {
    val adapterState = ItemAdapterState<AnswerItem>()
    // A special character's click types it at the cursor.
    val clickCallback = { parent: android.view.ViewGroup, _: Int -> MVVMViewHolder<AnswerItem>(parent, R.layout.answer_item, null) { item, _ -> textInput.text.replace(textInput.selectionStart.coerceAtLeast(0), textInput.selectionEnd.coerceAtLeast(0), (item as AnswerItem).answer.text) } }
    // Each holder inflates answer_item. coerceAtLeast(0) turns the -1 selection of an input with
    // no cursor into 0, so a tap inserts at the start. A selected range is overwritten: with text
    // "abc", selection 1..2 and item "é", the result is "aéc".
    val adapter = RecyclerAdapter(adapterState, clickCallback)
    val binder = RecyclerBinder
    binder.bindRecycler(
            this, lifecycleCoroutineScope, specialCharacters, adapter, LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    )
    binder.decorate(this, SpacingDecoration(0, 6))
}
