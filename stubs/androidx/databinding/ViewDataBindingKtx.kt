// Stands in for androidx.databinding.ViewDataBindingKtx of the androidx.databinding runtime
// (androidx.databinding:databinding-ktx), which no registry serves.
// A binding's executeBindings() registers each Flow it reads under a local field id; the flow is collected
// while the binding's lifecycle owner is at least STARTED, and each new value calls the binding's
// onFieldChange(localFieldId, flow, 0), which marks what depends on it, and schedules a rebind.
package androidx.databinding

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch

object ViewDataBindingKtx {
    /** Observes observable (null: nothing) as the binding's field localFieldId; true if that changed. */
    @JvmStatic
    fun updateStateFlowRegistration(viewDataBinding: ViewDataBinding, localFieldId: Int, observable: Flow<*>?): Boolean =
        viewDataBinding.updateFieldRegistration(localFieldId, observable) { binding, id, target ->
            FlowObserver(binding, id, target as Flow<*>)
        }

    private class FlowObserver(
        private val binding: ViewDataBinding,
        private val localFieldId: Int,
        private val flow: Flow<*>,
    ) : ViewDataBinding.FieldObserver {
        private var job: Job? = null

        override fun getTarget(): Any = flow

        override fun setLifecycleOwner(owner: LifecycleOwner?) {
            job?.cancel()
            job = owner?.lifecycleScope?.launch {
                owner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    flow.collect { binding.handleFieldChange(localFieldId, flow, 0) }
                }
            }
        }

        override fun unregister() {
            job?.cancel()
            job = null
        }
    }
}
