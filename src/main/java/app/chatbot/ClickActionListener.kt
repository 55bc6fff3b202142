/*
 * Click listeners for list rows: one hands a help item's message to the binding's controller, the
 * other passes a holder's model and adapter position to a supplied callback while the adapter
 * allows clicks.
 */
package app.chatbot

import android.view.View
import androidx.databinding.ViewDataBinding
import com.belriria.student.feature.dashboard.learning.chatbot.HelpListItem
import app.ui.binding.HelpViewHolder
import recyclerview.binding.MVVMViewHolder
import mvvm_recyclerview.MVVMListAdapter

class ClickActionListener(private val `$this_bind`: ViewDataBinding, private val `$item`: HelpListItem.HelpItem) : View.OnClickListener {

    /**
     * Does nothing when the binding has no controller.
     */
    override fun onClick(p0: View?) {
        (`$this_bind` as HelpViewHolder).controller?.onHelpButtonClick(`$item`.message)
    }
}

class ViewHolderClickListener<T : Any>(private val `$holder`: MVVMViewHolder<T>, private val `$onClick`: (T, Int) -> Unit) : View.OnClickListener {

    override fun onClick(p0: View?) {
        // The cast assumes the holder belongs to an MVVMListAdapter; clicks are ignored while that
        // adapter has clicking disabled.
        if ((`$holder`.bindingAdapter as MVVMListAdapter<*, *>).isClickEnabled()) {
            val item = `$holder`.getModel2()
            if (item != null) {
                // The position is read at click time, so it reflects the holder's current place in
                // the adapter.
                `$onClick`(item, `$holder`.bindingAdapterPosition)
            }
        }
    }
}
