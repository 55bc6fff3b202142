/*
 * Binds a loading-aware header from a NotificationContent. setHeader stores the header, sets bit 1
 * and requests a rebind, and executeBindings fills the title and subtitle, sets a placeholder
 * shimmer and shows or hides the upper label. A blank title counts as still loading: it gets a
 * placeholder background and a running shimmer, while a non-blank title is formatted and stops the
 * shimmer. Bit 2 stands for a full invalidation, and the mask is read and cleared under the
 * instance lock.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ScrollView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.text.TextFormatter
import notification2.NotificationContent
import app.streak.ui2.setVisibleIf
import com.facebook.shimmer.ShimmerFrameLayout
import com.belriria.student.R

class LoadingHeaderBinding : LoadingHeaderBindingBase {

    companion object {
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null

        /**
         * The title spacer's id is registered for slot 5 of the six mapped views. That slot is
         * passed to the base class as a ConstraintLayout.
         */
        private val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(R.id.title_spacer, 5)
        }
    }

    /**
     * Bit 1 marks a new header and bit 2 marks a full invalidation. The 0x3 test in
     * executeBindings catches either one.
     */
    private var mDirtyFlags: Long = -1L

    private val scrollView: ScrollView

    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds)
    )

    /**
     * Slot 0 holds the root scroll view, which is kept here. Slots 1 to 5 go to the base class.
     */
    private constructor(bindingComponent: DataBindingComponent?, view: View, bindings: Array<Any?>) : super(
        bindingComponent,
        view,
        bindings[5] as ConstraintLayout,
        bindings[4] as TextView,
        bindings[3] as TextView,
        bindings[2] as ShimmerFrameLayout,
        bindings[1] as TextView
    ) {
        this.scrollView = bindings[0] as ScrollView
        this.scrollView.tag = null
        this.subtitleView.tag = null
        this.titleView.tag = null
        this.shimmerView.tag = null
        this.upperLabelView.tag = null
        setRootTag(view)
        invalidateAll()
    }

    /**
     * Every variable id is treated as the header. A value that is not a NotificationContent fails
     * the cast.
     */
    override fun setVariable(variableId: Int, v: Any?): Boolean {
        setHeader(v as NotificationContent?)
        return true
    }

    override fun setHeader(value: NotificationContent?) {
        this.header = value
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 1
        }
        notifyPropertyChanged(33)
        requestRebind()
    }

    public override fun executeBindings() {
        var mDirtyFlags: Long
        synchronized(this) {
            mDirtyFlags = this.mDirtyFlags
            this.mDirtyFlags = 0
        }
        var header = this.header
        var headerShowUpperLabel = false
        var headerTitle: String? = null
        var headerSubTitle: String? =  null
        // With a null header these locals stay null and false. As a result both texts are cleared,
        // the title gets the placeholder background and the upper label gets false.
        if (0L != mDirtyFlags and 0x3L && header != null) {
            headerTitle = header.title
            headerShowUpperLabel = header.isUpperLabelShown
            headerSubTitle = header.subTitle
        }
        if (0L != mDirtyFlags and 0x3L) {
            // Blank texts are shown as they are, others get formatted
            this.subtitleView.setText(
                if (headerSubTitle != null)
                    if (headerSubTitle.isBlank()) headerSubTitle
                    else TextFormatter.fromHtml(headerSubTitle)
                else null)
            this.titleView.setText(
                if (headerTitle != null)
                if (headerTitle.isBlank()) headerTitle
                else TextFormatter.fromHtml(headerTitle)
                else null)
            // A null or blank title selects the placeholder drawable. Any other title removes the
            // background.
            this.titleView.setBackground(if (headerTitle == null || headerTitle.isBlank()) ContextCompat.getDrawable(
                this.titleView.context,
                2131232094
            )
            else null)
            // A null title leaves the shimmer running or stopped as it was. Only a blank title
            // versus a non-blank one switches it.
            if (headerTitle != null) {
                if (headerTitle.isBlank()) {
                    this.shimmerView.showShimmer(true)
                } else {
                    this.shimmerView.hideShimmer()
                }
            }
            // This reads header.title directly. A null header keeps the shimmer visible, and a
            // present header with a null title hides it. For example, a header whose title is ""
            // stays visible and shimmers.
            this.shimmerView.setVisibility(
                if (header != null && header.title == null) View.GONE else View.VISIBLE
            )
            setVisibleIf(this.upperLabelView, headerShowUpperLabel)
        }
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return if (mDirtyFlags != 0L) true else false
        }
    }

    /**
     * Replacing the mask with bit 2 satisfies the 0x3 test, so the next pass redraws every view.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L
        }
        requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }
}
