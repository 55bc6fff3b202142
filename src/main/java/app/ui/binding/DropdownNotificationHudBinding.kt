package app.ui.binding

import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R
import notification2.NotificationContent

/**
 * Binding of layout dropdown_notification_hud: the notification that drops down over a lesson or a chatbot; its
 * variable notification gives the title (hidden when there is none) and the subtitle.
 */
class DropdownNotificationHudBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val titleText: TextView = root.findViewById<TextView>(R.id.titleText)!!

    @JvmField
    val subtitleText: TextView = root.findViewById<TextView>(R.id.subtitleText)!!

    private var mNotification: NotificationContent? = null

    // bit 1: notification, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun getNotification(): NotificationContent? = mNotification

    fun setNotification(notification: NotificationContent?) {
        mNotification = notification
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    /** Applies the pending bindings now (the callers' name for executePendingBindings). */
    fun configure() {
        executePendingBindings()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x3L != 0L) {
            val notification = mNotification
            val title = notification?.title
            titleText.text = title
            titleText.visibility = if (title == null) View.GONE else View.VISIBLE
            subtitleText.text = notification?.subTitle
        }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
