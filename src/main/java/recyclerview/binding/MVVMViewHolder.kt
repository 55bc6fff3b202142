/*
 * View holder that inflates a data-bound layout and feeds each bound item through
 * BindingModelDelegate, which pushes it into the binding and runs the optional onBound callback. A
 * click listener, installed only when onClick is given, passes the model held at click time and
 * the current adapter position.
 */
package recyclerview.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

class MVVMViewHolder<T> private constructor(val binding: ViewDataBinding,
                                            onBound: ((ViewDataBinding, Any) -> Unit)?,
                                            onClick: ((Any?, Any?) -> Unit)?) :
    AbstractBindingViewHolder<T>(binding.root) {

    constructor(parent: ViewGroup, layoutId: Int,
                onBound: ((ViewDataBinding, Any) -> Unit)? = null,
                onClick: ((Any?, Any?) -> Unit)? = null) :
            this(DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(parent.context), layoutId, parent, false, null)
                .apply {
                    // With no lifecycle owner, LiveData values used in the layout are not
                    // observed.
                    lifecycleOwner = null
                }, onBound, onClick)

    private var model: Any? by BindingModelDelegate(this, onBound)

    override fun bind(item: T) {
        model = item
    }

    fun getModel2(): T = model as T

    init {
        onClick?.let { itemView.setOnClickListener { _ -> it(model, bindingAdapterPosition) } }
    }
}
