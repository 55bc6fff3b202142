/*
 * Binds the choice dialog's views to a ChoiceView view model. The view model's choiceTypeFlow is
 * watched through registration slot 0: each emission sets bit 1, and executeBindings then reads
 * the flow's current value and redraws the illustration, title and description in bindChoiceType.
 * The button listeners and the link movement method are set only on the initial bind. Links in an
 * HTML description are rebuilt as spans that call linkClickListener, which is read at the moment a
 * link is clicked.
 */
package databinding

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import app.choicedialog.ChoiceView
import com.belriria.student.R
import com.belriria.student.feature.choice_dialog.ChoiceType

/**
 * Binding of layout fragment_choice: the choice dialog. The variable viewModel's choice type gives the
 * illustration, the title and the description (an HTML description's links call the variable linkClickListener
 * with their url); its buttons call the view model's onPrimaryButtonClicked() / onSecondaryButtonClicked() (the
 * fragment sets their labels).
 */
class FragmentChoiceBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    @JvmField
    val illustration: ImageView = root.findViewById<ImageView>(R.id.illustration)!!

    @JvmField
    val titleText: TextView = root.findViewById<TextView>(R.id.titleText)!!

    @JvmField
    val descriptionText: TextView = root.findViewById<TextView>(R.id.descriptionText)!!

    @JvmField
    val primaryButton: Button = root.findViewById<Button>(R.id.primaryButton)!!

    @JvmField
    val secondaryButton: Button = root.findViewById<Button>(R.id.secondaryButton)!!

    // bit 1: viewModel.choiceTypeFlow, 2: viewModel, 4: linkClickListener, 8: initial bind
    private var mDirtyFlags = -1L

    /**
     * Both listeners read viewModel at click time, so a click before a view model is set does
     * nothing.
     */
    private val primaryClickListener = View.OnClickListener { viewModel?.onPrimaryButtonClicked() }
    private val secondaryClickListener = View.OnClickListener { viewModel?.onSecondaryButtonClicked() }

    var viewModel: ChoiceView? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            notifyPropertyChanged(BR_VIEW_MODEL)
            requestRebind()
        }

    /**
     * It can only be set through this property, since setVariable accepts just the view model id.
     * Setting it sets bit 4, so the description is rebuilt with new spans.
     */
    var linkClickListener: ((String) -> Unit)? = null
        set(value) {
            field = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x4L }
            requestRebind()
        }

    init {
        setRootTag(root)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        if (variableId == BR_VIEW_MODEL) {
            viewModel = value as ChoiceView?
            return true
        }
        return false
    }

    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        // Slot 0 is the choiceTypeFlow registration. Returning true lets the base binding schedule
        // a rebind for the new value.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            return true
        }
        return false
    }

    override fun executeBindings() {
        val dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        if (dirtyFlags and 0x8L != 0L) {
            primaryButton.setOnClickListener(primaryClickListener)
            secondaryButton.setOnClickListener(secondaryClickListener)
            // ClickableSpans only receive taps when the text view uses a link movement method.
            descriptionText.movementMethod = LinkMovementMethod.getInstance()
        }
        // Mask 0xf covers all four bits, so any change re-registers the current view model's flow
        // in place of the old one and redraws.
        if (dirtyFlags and 0xfL != 0L) {
            val flow = viewModel?.choiceTypeFlow
            ViewDataBindingKtx.updateStateFlowRegistration(this, 0, flow)
            bindChoiceType(flow?.value)
        }
    }

    private fun bindChoiceType(choiceType: ChoiceType?) {
        val illustrationRes = choiceType?.illustrationRes
        if (illustrationRes != null) {
            illustration.setImageResource(illustrationRes)
            illustration.visibility = View.VISIBLE
        } else {
            illustration.setImageDrawable(null)
            illustration.visibility = View.GONE
        }
        if (choiceType != null) {
            titleText.setText(choiceType.title)
        } else {
            titleText.text = null
        }
        val htmlDescriptionRes = choiceType?.htmlDescriptionRes
        // An HTML description takes precedence over a plain string resource, which takes
        // precedence over the literal description. For example, a type with both
        // htmlDescriptionRes and descriptionRes shows the linkified HTML.
        descriptionText.text = when {
            choiceType == null -> null
            htmlDescriptionRes != null -> linkified(descriptionText.resources.getString(htmlDescriptionRes))
            choiceType.descriptionRes != null -> descriptionText.resources.getString(choiceType.descriptionRes)
            else -> choiceType.description
        }
    }

    /** The HTML text with each link calling linkClickListener with its url. */
    private fun linkified(html: String): CharSequence {
        // Copying the parsed HTML into a SpannableString makes its spans editable.
        val text = SpannableString(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY))
        // getSpans returns an array, so removing spans inside the loop does not disturb the
        // iteration.
        for (span in text.getSpans(0, text.length, URLSpan::class.java)) {
            // Each URLSpan is replaced by a ClickableSpan over the same range, and the url is
            // captured for the click. For example, a link on "terms" in "Read terms" keeps the
            // range 5 to 10.
            val start = text.getSpanStart(span)
            val end = text.getSpanEnd(span)
            val url = span.url
            text.removeSpan(span)
            text.setSpan(
                object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        linkClickListener?.invoke(url)
                    }
                },
                start,
                end,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        return text
    }

    override fun invalidateAll() {
        // Replaces all bits with the initial-bind bit, which both blocks in executeBindings
        // accept.
        synchronized(this) { mDirtyFlags = 0x8L }
        requestRebind()
    }

    /**
     * Checks only its own flags, since this binding has no contained bindings.
     */
    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }

    companion object {
        private const val BR_VIEW_MODEL = 65

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): FragmentChoiceBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_choice, parent, attachToParent)
    }
}
