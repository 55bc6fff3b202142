package app.ui.binding

import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.conversation.speed.SpeedOption
import com.belriria.student.R

/**
 * Binding of layout conversation_speed_item: a speed option of the conversation speed list, its title, the mark
 * shown when it is the selected speed, and the play button shown when the option can be previewed. The variable
 * speedOption is the option (set by the list's view holder as its item).
 */
class ConversationSpeedItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val titleText: TextView = root.findViewById<TextView>(R.id.titleText)!!

    @JvmField
    val selectedIcon: ImageView = root.findViewById<ImageView>(R.id.selectedIcon)!!

    @JvmField
    val playButton: ImageButton = root.findViewById<ImageButton>(R.id.playButton)!!

    // bit 1: speedOption, 2: initial bind
    private var mDirtyFlags = -1L

    var speedOption: SpeedOption? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            notifyPropertyChanged(BR_ITEM)
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    /** The list's view holders set their model as the variable item: here, the speed option. */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_ITEM) {
            speedOption = value as SpeedOption?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x3L != 0L) {
            val option = speedOption
            if (option != null) {
                titleText.setText(option.titleStringRes)
            } else {
                titleText.text = null
            }
            selectedIcon.visibility = if (option != null && option.isSelected) View.VISIBLE else View.INVISIBLE
            playButton.visibility = if (option != null && option.hasPlayButton) View.VISIBLE else View.GONE
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    private companion object {
        const val BR_ITEM = 33
    }
}
