/*
 * Shows a streak card and a share button: the card's count and language icon come from two
 * StateFlows of the view model, and the button calls captureAndShare(). Each flow is subscribed
 * under its own local field id, so an emission from one flow sets only its bit and redraws only
 * its view; a new model or a full invalidation redraws both. executeBindings takes and clears the
 * bits under the lock, reads both values first and then writes the views.
 */
package app.ui.binding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import com.belriria.student.R
import com.belriria.student.feature.dashboard.learning.lesson.streak.model.EarnedStreak
import com.google.android.material.button.MaterialButton
import talroNix.TalroNixView

/**
 * Binding of layout fragment_share_streak (TalroNixFragment): the streak card that is shared as a screenshot
 * ([content]: the target language's icon and the streak count) and the button that shares it.
 */
class FragmentTalroNixBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>,
) : ViewDataBinding(bindingComponent, root, 2) {

    private var mDirtyFlags = -1L

    /**
     * Indices 1 to 4 are placed by the id table in the companion; index 0 is the root.
     */
    @JvmField
    val content: LinearLayout = bindings[1] as LinearLayout

    private val languageIcon: ImageView = bindings[2] as ImageView

    private val streakCountText: TextView = bindings[3] as TextView

    private val shareButton: MaterialButton = bindings[4] as MaterialButton

    private val mboundView0: LinearLayout = bindings[0] as LinearLayout

    /**
     * Looks the model up on each click; with no model a click does nothing.
     */
    private val mCallback1 = View.OnClickListener { viewModel?.captureAndShare() }

    var viewModel: TalroNixView? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or FLAG_VIEW_MODEL }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    constructor(bindingComponent: DataBindingComponent?, root: View) :
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds))

    init {
        mboundView0.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as TalroNixView?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Local field 0 is the currentStreak flow and 1 the targetLanguageIconRes flow, matching
        // their registrations in executeBindings; any other id is refused before fieldId is
        // checked.
        val flag = when (localFieldId) {
            0 -> FLAG_CURRENT_STREAK
            1 -> FLAG_LANGUAGE_ICON
            else -> return false
        }
        if (fieldId != 0) return false
        synchronized(this) { mDirtyFlags = mDirtyFlags or flag }
        return true
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = FLAG_ALL }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // One local read, so both flows in a pass come from the same model.
        val viewModel = viewModel
        var streak: EarnedStreak? = null
        var languageIconRes: Int? = null
        // streakFlags is 0x1, 0x4 and 0x8, or 0xD; iconFlags is 0x2, 0x4 and 0x8, or 0xE. An icon
        // emission sets 0x2, and 0x2 and 0xD is 0, so only the icon blocks run.
        val streakFlags = FLAG_CURRENT_STREAK or FLAG_VIEW_MODEL or FLAG_ALL
        val iconFlags = FLAG_LANGUAGE_ICON or FLAG_VIEW_MODEL or FLAG_ALL
        if (dirtyFlags and streakFlags != 0L) {
            val flow = viewModel?.currentStreak
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            streak = flow?.value
        }
        if (dirtyFlags and iconFlags != 0L) {
            val flow = viewModel?.targetLanguageIconRes
            ViewDataBindingKtx.updateStateFlowRegistration(this, 1, flow)
            languageIconRes = flow?.value
        }
        if (dirtyFlags and streakFlags != 0L) {
            // A null model, flow, streak or count leaves the text null.
            streakCountText.text = streak?.currentStreak?.toString()
        }
        if (dirtyFlags and iconFlags != 0L) {
            // Without an icon resource the image is cleared rather than left showing the previous
            // one.
            if (languageIconRes != null) {
                languageIcon.setImageResource(languageIconRes)
            } else {
                languageIcon.setImageDrawable(null)
            }
        }
        // Attached only when invalidateAll has set FLAG_ALL, as it does at construction.
        if (dirtyFlags and FLAG_ALL != 0L) {
            shareButton.setOnClickListener(mCallback1)
        }
    }

    private companion object {
        const val BR_VIEW_MODEL = 65
        const val FLAG_CURRENT_STREAK = 0x1L
        const val FLAG_LANGUAGE_ICON = 0x2L
        const val FLAG_VIEW_MODEL = 0x4L
        const val FLAG_ALL = 0x8L

        /**
         * Keys are view ids and values the slots mapBindings puts each view in, out of the 5 slots
         * the secondary constructor asks for.
         */
        val sViewsWithIds = SparseIntArray().apply {
            put(R.id.content, 1)
            put(R.id.languageIcon, 2)
            put(R.id.streakCountText, 3)
            put(R.id.shareButton, 4)
        }
    }
}
