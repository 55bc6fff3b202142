/*
 * A data binding for the web view activity that holds its WebView and progress bar and keeps one
 * value, the load progress. setProgress stores the value and schedules a rebind. executeBindings
 * then copies the value into the bar and removes the bar once the value reaches 100.
 */
package app.ui.binding

import android.view.View
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.belriria.student.R

/**
 * Binding of layout activity_web_view: the web view activity's page (webView) and its loading bar (progress),
 * which shows the page's load progress until it is complete.
 */
class ActivityWebViewBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val webView: WebView = root.findViewById<WebView>(R.id.webView)!!

    @JvmField
    val progress: ProgressBar = root.findViewById<ProgressBar>(R.id.progress)!!

    /**
     * Starts at 0, so the first bind shows the bar, empty.
     */
    private var mProgress = 0

    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun setProgress(progress: Int) {
        mProgress = progress
        // The bit is set under the same lock that executeBindings takes before clearing the flags.
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
        progress.progress = mProgress
        // Worked values: 40 shows the bar at 40. A value of 100 or more sets GONE, so the bar also
        // gives up its layout space.
        progress.visibility = if (mProgress < 100) View.VISIBLE else View.GONE
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x1L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
