package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.exercise.AnswerItem

/**
 * The binding type of an answer item (layout answer_item): its text view and the item it shows. AnswerItemBinding
 * is the implementation, which binds the item to the view.
 */
abstract class ZalroVoItemBinding protected constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    @JvmField val textView: TextView,
) : ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    protected var item: AnswerItem? = null

    fun getItem(): AnswerItem? = item

    abstract fun setItem(item: AnswerItem?)
}
