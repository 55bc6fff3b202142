package app.chatbot

import android.content.Context
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.URLSpan
import android.view.View
import android.widget.TextView
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import animation.CallbackAnimationListener
import app.ui.binding.FeedbackViewHolder
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import textlinks.TextLinkifier

/** Tapping a bot text message selects it (its label) in the chatbot. */
class ChatItemOnClickListener(private val `$handler`: ChatbotFragment, private val `$item`: BotTextMessage) : View.OnClickListener {
    override fun onClick(v: View?) {
        `$handler`.viewModel.selectLabel(`$item`)
    }
}

/** Tapping the bot's avatar beside a message plays the message. */
class ChatItemAvatarClickListener(private val `$handler`: ChatbotFragment, private val `$item`: BotTextMessage) : View.OnClickListener {
    override fun onClick(v: View?) {
        `$handler`.viewModel.playMessageAudio(`$item`.text)
    }
}

/** A click that runs [action]. */
class ViewModelAction(private val action: () -> Unit) : View.OnClickListener {
    override fun onClick(v: View?) {
        action()
    }
}

/** Tapping the user's message plays it. */
class ChatItemActionClickListener(private val `$handler`: ChatbotFragment, private val `$item`: UserMessageItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        `$handler`.viewModel.playMessageAudio(`$item`.text)
    }
}

/** Tapping the feedback under the user's message opens what it is about. */
class ChatItemFeedbackClickListener(private val `$handler`: ChatbotFragment, private val `$item`: UserMessageItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        `$handler`.viewModel.onMessageFeedbackClicked(`$item`)
    }
}

/** Shows the reached milestone's star [view] with the fragment's animation. */
class MilestoneAnimationRunnable(
    private val `$handler`: ChatbotFragment,
    private val `$view`: View,
    private val `$item`: ReachedMilestoneItem
) : Runnable {
    override fun run() {
        if (`$handler`.view == null) return
        `$handler`.animationRunner.animateViewIn(`$view`, CallbackAnimationListener(onAnimationStart = { `$view`.isVisible = true }))
    }
}

/** When the feedback indicator's animation starts: the indicator shows. */
class FeedbackIndicatorShownAction(
    private val `$holder`: FeedbackViewHolder,
    private val `$handler`: ChatbotFragment,
    private val `$item`: UserMessageItem
) : () -> Unit {
    override fun invoke() {
        `$holder`.messageFeedbackIndicator.isVisible = true
    }
}

/** When the feedback indicator's animation ends: its label is revealed. */
class FeedbackIndicatorRevealAction(private val `$holder`: FeedbackViewHolder) : () -> Unit {
    override fun invoke() {
        `$holder`.label.isVisible = true
    }
}

/** Tapping a link of a chatbot message: the linked text's translation shows. */
class LinkClickAction(private val `$handler`: ChatbotFragment, private val `$urlSpan`: URLSpan) : () -> Unit {
    override fun invoke() {
        `$handler`.viewModel.onLinkClicked(Uri.decode(`$urlSpan`.url))
    }
}

/**
 * Shows the HTML [text] in [textView], each of its links handed to [bindLink] (which makes it clickable in the
 * builder). [context] is the one the text is shown in.
 */
fun TextLinkifier.linkify(textView: TextView, text: String, context: Context, bindLink: (SpannableStringBuilder, URLSpan) -> Unit) {
    val builder = SpannableStringBuilder(HtmlCompat.fromHtml(text, HtmlCompat.FROM_HTML_MODE_LEGACY))
    builder.getSpans(0, builder.length, URLSpan::class.java).forEach { bindLink(builder, it) }
    textView.text = builder
    textView.movementMethod = LinkMovementMethod.getInstance()
}
