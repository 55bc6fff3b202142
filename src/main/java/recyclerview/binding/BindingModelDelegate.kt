/*
 * Each assignment pushes the new model into the holder's data binding, then runs the optional
 * onBound callback.
 */
package recyclerview.binding

import androidx.databinding.ViewDataBinding
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

class BindingModelDelegate(val holder: MVVMViewHolder<*>,
                           val onBound: ((ViewDataBinding, Any) -> Unit)?) : ObservableProperty<Any?>(null) {
    override fun afterChange(property: KProperty<*>, oldValue: Any?, newValue: Any?) {
        holder.binding.setVariable(33, newValue)
        if (onBound != null && newValue != null) {
            onBound.invoke(holder.binding, newValue)
        }
        // Applies the bindings immediately instead of waiting for the next frame.
        holder.binding.executePendingBindings()
    }
}
