package blanks

import adapter.ItemAdapterState
import android.widget.EditText
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.di.dashboard.FragmentCallbackAdapter
import decoration.SpacingDecoration
import kotlinx.coroutines.flow.StateFlow
import recyclerview.binding.RecyclerAdapter
import recyclerview.binding.RecyclerBinder

fun RecyclerView.setupRecycler(
        lifecycleCoroutineScope: LifecycleCoroutineScope,
        specialCharacters: StateFlow<CharSequence>,
        textInput: EditText
) {
    val adapterState = ItemAdapterState()
    val clickCallback = FragmentCallbackAdapter(textInput, 1)
    val adapter = RecyclerAdapter(adapterState, clickCallback)
    val binder = RecyclerBinder
    binder.bindRecycler(
            this, lifecycleCoroutineScope, specialCharacters, adapter, LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
    )
    binder.decorate(this, SpacingDecoration(0, 6))
}
