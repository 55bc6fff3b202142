/*
 * Binds help list rows: help items get the view model as their controller, linkified message text
 * and a click listener, while typing items are left untouched. ChatbotLinkBinder makes each URL
 * span of that text clickable and routes taps on it to LinkClickAction.
 */
package app.chatbot

import android.text.SpannableStringBuilder
import android.text.style.URLSpan
import androidx.databinding.ViewDataBinding
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import com.belriria.student.feature.dashboard.learning.chatbot.HelpListItem
import app.ui.binding.HelpViewHolder
import linkspans.LinkSpanHelper
import textlinks.TextLinkifier

class HelpItemBinder(private val `$handler`: ChatbotFragment) : (ViewDataBinding, HelpListItem) -> Unit {
    override fun invoke(holder: ViewDataBinding, item: HelpListItem) {
        when (item) {
            is HelpListItem.HelpItem -> {
                (holder as HelpViewHolder).apply {
                    // The controller must be set here because ClickActionListener reads it from
                    // the binding when the row is clicked.
                    controller = `$handler`.viewModel
                    // The !! throws NullPointerException if the message has no text.
                    TextLinkifier.linkify(helpLabel, item.message.getMessageText()!!, `$handler`.requireContext(), ChatbotLinkBinder(`$handler`))
                    helpLabel.setOnClickListener(ClickActionListener(holder, item))
                }
            }
            is HelpListItem.TypingItem -> Unit
        }
    }
}

class ChatbotLinkBinder(private val `$handler`: ChatbotFragment) : (SpannableStringBuilder, URLSpan) -> Unit {
    override fun invoke(strBuilder: SpannableStringBuilder, urlSpan: URLSpan) {
        // Each span gets its own LinkClickAction holding that span, so a tap knows which URL was
        // hit.
        LinkSpanHelper.makeLinkClickable(strBuilder, urlSpan, null, LinkClickAction(`$handler`, urlSpan))
    }
}
