/*
 * Splits the expression screen into two child bindings, Header and Content, each built over a view
 * found in the root. The outer binding keeps no dirty bits: it passes invalidation, execution,
 * pending checks and the lifecycle owner on to both children. Each child stores its own view model
 * and marks a bit. In executeBindings it subscribes to the model's flows under fixed local field
 * ids, so later emissions return through onFieldChange as bits for the next pass.
 */
package app.ui.binding

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import app.expression.item.ExpressionItemViewModel
import com.belriria.student.R

/**
 * Binding of layout fragment_expression_item (ExpressionItemFragment): an expression, its header (the expression,
 * its favourite button and audio player) and its content (the translation); each part takes the variable viewModel.
 */
class FragmentExpressionItemBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    /**
     * Initialised before the init block runs, so the invalidateAll called from init already finds
     * both children.
     */
    @JvmField
    val headerLayout: Header = Header(bindingComponent, root.findViewById<View>(R.id.header)!!)

    @JvmField
    val contentLayout: Content = Content(bindingComponent, root.findViewById<View>(R.id.contentLayout)!!)

    private var viewModel: ExpressionItemViewModel? = null

    init {
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Stores and announces the model here only; the children take theirs through their own
     * setViewModel.
     */
    fun setViewModel(viewModel: ExpressionItemViewModel?) {
        this.viewModel = viewModel
        notifyPropertyChanged(BR_VIEW_MODEL)
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            setViewModel(value as ExpressionItemViewModel?)
            return true
        }
        return false
    }

    /**
     * The children need the owner as well, because their flow subscriptions are collected in the
     * owner's lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        headerLayout.setLifecycleOwner(lifecycleOwner)
        contentLayout.setLifecycleOwner(lifecycleOwner)
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        // With no views of its own, the outer binding only runs each child's pending bindings.
        headerLayout.executePendingBindings()
        contentLayout.executePendingBindings()
    }

    override fun invalidateAll() {
        headerLayout.invalidateAll()
        contentLayout.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = headerLayout.hasPendingBindings() || contentLayout.hasPendingBindings()

    /** The header: the expression's text, its favourite button (onFavouriteButtonClicked()) and its audio player. */
    class Header(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 2) {

        @JvmField
        val expressionText: TextView = root.findViewById<TextView>(R.id.expressionText)!!

        @JvmField
        val favouriteButton: ImageButton = root.findViewById<ImageButton>(R.id.favouriteView)!!

        // A nested binding: setViewModel hands it the same model, and the header passes its
        // lifecycle owner, pending check and execution on to it.
        @JvmField
        val audioPlayerView: AudioPlayerViewBinding =
            AudioPlayerViewBinding(bindingComponent, root.findViewById<View>(R.id.audioPlayerView)!!)

        // bit 1: viewModel.expression, 2: viewModel.isFavourite, 4: viewModel, 8: initial bind
        private var mDirtyFlags = -1L

        private var viewModel: ExpressionItemViewModel? = null

        // Looks the model up on each click, so it only needs attaching when the initial-bind bit
        // is set.
        private val favouriteClickListener = View.OnClickListener { viewModel?.onFavouriteButtonClicked() }

        init {
            setRootTag(root)
            invalidateAll()
        }

        fun setViewModel(viewModel: ExpressionItemViewModel?) {
            this.viewModel = viewModel
            audioPlayerView.viewModel = viewModel
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

        override fun setVariable(variableId: Int, value: Any?): Boolean {
            if (variableId == BR_VIEW_MODEL) {
                setViewModel(value as ExpressionItemViewModel?)
                return true
            }
            return false
        }

        override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
            super.setLifecycleOwner(lifecycleOwner)
            audioPlayerView.setLifecycleOwner(lifecycleOwner)
        }

        // Accepts only fieldId 0 from local fields 0 and 1 and turns the local id into its bit: 0
        // (the expression flow) gives 1L shl 0 = 0x1, and 1 (the isFavourite flow) gives 0x2. Any
        // other id returns false.
        override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
            if (fieldId != 0 || localFieldId !in 0..1) return false
            synchronized(this) { mDirtyFlags = mDirtyFlags or (1L shl localFieldId) }
            return true
        }

        override fun executeBindings() {
            val dirtyFlags: Long
            synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0L
            }
            if (dirtyFlags and 0x8L != 0L) {
                favouriteButton.setOnClickListener(favouriteClickListener)
            }
            // 0xD is bits 8, 4 and 1, so the text is rebound on the initial bind, on a new model
            // or on an expression emission. An isFavourite emission alone sets 0x2, and 0x2 and
            // 0xD is 0, so the text and its subscription are left as they are.
            if (dirtyFlags and 0xDL != 0L) {
                val flow = viewModel?.expression
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
                // A null model, flow or value leaves the text null.
                expressionText.text = flow?.value?.expression
            }
            // 0xE is bits 8, 4 and 2, so the icon follows the initial bind, a new model or an
            // isFavourite emission; a missing value shows the outline icon.
            if (dirtyFlags and 0xEL != 0L) {
                val flow = viewModel?.isFavourite
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow)
                favouriteButton.setImageResource(if (safeUnbox(flow?.value)) R.drawable.ic_favourite_filled else R.drawable.ic_favourite)
            }
            // Runs on every pass whatever bits were set here, so the audio player's own changes
            // are applied as well.
            audioPlayerView.executePendingBindings()
        }

        override fun invalidateAll() {
            synchronized(this) { mDirtyFlags = 0x8L }
            requestRebind()
        }

        override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L } || audioPlayerView.hasPendingBindings()
    }

    /** The content: the expression's translation. */
    class Content(bindingComponent: DataBindingComponent?, root: View) : ViewDataBinding(bindingComponent, root, 1) {

        @JvmField
        val translationText: TextView = root.findViewById<TextView>(R.id.translationText)!!

        // bit 1: viewModel.expression, 2: viewModel, 4: initial bind
        private var mDirtyFlags = -1L

        private var viewModel: ExpressionItemViewModel? = null

        init {
            setRootTag(root)
            invalidateAll()
        }

        fun setViewModel(viewModel: ExpressionItemViewModel?) {
            this.viewModel = viewModel
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

        override fun setVariable(variableId: Int, value: Any?): Boolean {
            if (variableId == BR_VIEW_MODEL) {
                setViewModel(value as ExpressionItemViewModel?)
                return true
            }
            return false
        }

        override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
            // Only local field 0, the expression flow, is registered here, so any other id is
            // refused.
            if (fieldId != 0 || localFieldId != 0) return false
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }

        override fun executeBindings() {
            val dirtyFlags: Long
            synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0L
            }
            // 0x7 covers all three bits, so any dirty state rebinds the translation and renews the
            // subscription.
            if (dirtyFlags and 0x7L != 0L) {
                val flow = viewModel?.expression
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
                translationText.text = flow?.value?.translatedExpression
            }
        }

        override fun invalidateAll() {
            synchronized(this) { mDirtyFlags = 0x4L }
            requestRebind()
        }

        override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
    }

    private companion object {
        /**
         * The one variable id accepted by the outer binding and by both children.
         */
        const val BR_VIEW_MODEL = 65
    }
}
