/*
 * Data binding adapters that turn view-model values into text, spans, visibility, backgrounds and
 * progress on Android views. Text adapters convert HTML through TextFormatter.fromHtml. The two
 * link adapters then replace URLSpans with ClickableSpans, so that taps reach a view model or
 * callback, and they set LinkMovementMethod so those spans receive clicks. The visibility adapters
 * differ in whether a hidden view uses GONE, which frees its layout space, or INVISIBLE, which
 * keeps it.
 */
@file:JvmName("ViewBindingsKt")

package app.streak.ui2

import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import app.exercise.AnswerState
import app.lesson.action.LessonViewModel
import app.lesson.progress2.FlowProgress
import app.model.Result
import app.text.NoUnderlineSpan
import app.text.TextFormatter
import app.translation.ExpressionStatus
import com.belriria.student.feature.dashboard.learning.chatbot.AiChatbot
import com.belriria.student.feature.dashboard.learning.chatbot.Chatbot
import com.belriria.student.model.core.LessonType
import compat.ProgressBarCompat
import exercise.mapping.ExerciseEvaluation
import java.util.regex.Pattern
import com.belriria.student.R

@BindingAdapter("htmlText")
fun TextView.setHtmlText(text: String?) {
    // A null text passes null to setText, which clears the view.
    setText(text?.let { TextFormatter.fromHtml(it) })
}

@BindingAdapter("chatbot")
fun View.setChatbotElevation(chatbot: Chatbot?) {
    // Only an AiChatbot sets elevation; any other chatbot, or null, leaves the current elevation
    // untouched.
    if (chatbot is AiChatbot) {
        elevation = context.resources.getDimension(R.dimen.explorative_dashboard_card_elevation)
    }
}

@BindingAdapter("answerBackground")
fun FrameLayout.setBackgroundState(state: AnswerState) {
    val background = ContextCompat.getDrawable(context, state.background)
    setBackground(background)
}

@BindingAdapter("expressionStatus")
fun View.setExpressionBackground(expressionStatus: ExpressionStatus) {
    // Low and mid passive share one drawable, as do advanced and high passive.
    val backgroundRes = when (expressionStatus) {
        ExpressionStatus.NONE -> R.drawable.incomplete_expression
        ExpressionStatus.PASSIVE_LOW -> R.drawable.partial_expression
        ExpressionStatus.PASSIVE_MID -> R.drawable.partial_expression
        ExpressionStatus.PASSIVE_ADVANCED -> R.drawable.partial_advanced_expression
        ExpressionStatus.PASSIVE_HIGH -> R.drawable.partial_advanced_expression
        ExpressionStatus.ACTIVE -> R.drawable.complete_expression
    }

    val background = ContextCompat.getDrawable(context, backgroundRes)
    setBackground(background)
}

@BindingAdapter("flowProgress")
fun ProgressBar.setFlowProgress(flowProgress: FlowProgress) {
    // The value is a percentage of max: current 3 of max 4 gives 3 / 4 * 100 = 75. A max of 0 or
    // less yields 0 instead of dividing by zero.
    val progress = if (flowProgress.maxProgress > 0) {
        (flowProgress.currentProgress.toFloat() / flowProgress.maxProgress * 100).toInt()
    } else {
        0
    }
    // ProgressBarCompat is used from API 24 on; older versions set progress directly.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
        ProgressBarCompat.setProgress(this, progress)
    } else {
        this.progress = progress
    }
}

@BindingAdapter("visibilityFromState")
fun View.setVisibilityFromState(state: Result<*>?) {
    // Every non-Success state, including null, keeps the view visible.
    visibility = when (state) {
        is Result.Success -> View.GONE
        else -> View.VISIBLE
    }
}

@BindingAdapter("clickableText")
fun TextView.setLinkText(text: String?, sharedViewModel: LessonViewModel) {
    if (text != null) {
        movementMethod = LinkMovementMethod.getInstance()
        // This is the opening tag of the anchor whose click calls onNextClicked; the regex below
        // requires this exact tag text.
        val modifiedText = "<a href='#' " +
            "style='color: #48B0F7; cursor: text;'>"
        // Rewriting pointer to text turns a cursor: pointer style into cursor: text, so the markup
        // can match modifiedText.
        val newText = text.replace("pointer", "text")

        val spannableString = SpannableString(TextFormatter.fromHtml(newText))
        // The pattern runs on the raw HTML string rather than the converted text, because only the
        // markup contains the tag.
        val matcher = Pattern.compile("$modifiedText.*</a>").matcher(newText)

        if (matcher.find()) {
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(widget: View) {
                    sharedViewModel.onNextClicked()
                }
            }
            // Only the first URLSpan whose href is # is replaced; other links keep their URLSpan.
            val linkSpan = spannableString.getSpans(0, spannableString.length, URLSpan::class.java)
                .firstOrNull { it.url == "#" }
            if (linkSpan != null) {
                val start = spannableString.getSpanStart(linkSpan)
                val end = spannableString.getSpanEnd(linkSpan)
                spannableString.removeSpan(linkSpan)
                spannableString.setSpan(clickableSpan, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
        // The SPANNABLE buffer keeps the spans attached.
        setText(spannableString, TextView.BufferType.SPANNABLE)
        movementMethod = LinkMovementMethod.getInstance()
    }
}

typealias OnChatbotLinkClick = (id: Long) -> Unit

@BindingAdapter("htmlWithChatbotLinks")
fun TextView.setHtmlWithLinks(text: String?, onLinkClick: OnChatbotLinkClick?) {
    // remove style tags before converting to spannable
    val html = text?.replace("<style([\\s\\S]+?)</style>".toRegex(), "")
    // Null text becomes an empty string, and the converted HTML is trimmed of surrounding
    // whitespace.
    val content: CharSequence = html?.let(TextFormatter::fromHtml)?.trim() ?: ""
    val spannable = SpannableStringBuilder(content)

    // Each link gets a ClickableSpan over the same range, with the same flags as the URLSpan it
    // replaces.
    spannable.getSpans(0, content.length, URLSpan::class.java).forEach {
        val start = spannable.getSpanStart(it)
        val end = spannable.getSpanEnd(it)
        val flags = spannable.getSpanFlags(it)
        spannable.setSpan(
            object : ClickableSpan() {
                override fun onClick(p0: View) {
                    // The id is the URL from its first digit onward, so chatbot/42 gives 42. A URL
                    // with no digit gives an empty string, which toLong rejects with
                    // NumberFormatException.
                    onLinkClick?.invoke(it.url.withoutPrefix().toLong())
                }
            },
            start,
            end,
            flags
        )
        spannable.setSpan(
            NoUnderlineSpan(),
            start,
            end,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        // Removing the URLSpan stops it from opening the href alongside the callback.
        spannable.removeSpan(it)
    }

    movementMethod = LinkMovementMethod.getInstance()
    setText(spannable)
}

private fun String.withoutPrefix(): String {
    // Returns the substring starting at the first digit, so lesson12a gives 12a; a string with no
    // digit returns an empty string.
    for (i in indices) {
        val c = get(i)
        if (c.isDigit()) {
            return substring(i)
        }
    }
    return ""
}

@BindingAdapter("lessonBackground")
fun View.setLessonBackground(type: LessonType?) {
    // Both chatbot lesson types share one color; null and every other type use lesson_background.
    val backgroundColor = if (type == LessonType.CHAT_BOT || type == LessonType.AI_CHAT_BOT) {
        R.color.aiChatbotCardBackground2
    } else {
        R.color.lesson_background
    }
    background = ColorDrawable(ContextCompat.getColor(context, backgroundColor))
}

@BindingAdapter("textResource")
fun TextView.setTextResource(@StringRes stringRes: Int?) {
    // A null resource id shows empty text instead of failing.
    text = stringRes?.let { context.resources.getText(it) } ?: ""
}

@BindingAdapter("textColorState")
fun TextView.setTextColorState(state: AnswerState) {
    setTextColor(ContextCompat.getColor(context, state.textColor))
}

@BindingAdapter("underlineText")
fun TextView.setUnderline() {
    paint?.isUnderlineText = true
}

@BindingAdapter("visibleIfNull")
fun View.setGoneIf(isNull: Boolean) {
    // True hides the view with GONE; false shows it.
    visibility = if (isNull) View.GONE else View.VISIBLE
}

@BindingAdapter("invisibleIf")
fun View.setInvisibleIf(isNull: Boolean) {
    // True hides the view with INVISIBLE, so it still occupies its space.
    visibility = if (isNull) View.INVISIBLE else View.VISIBLE
}

@BindingAdapter("visibleIfNotNull")
fun View.setVisibleIfNotNull(isNotNull: Any?) {
    visibility = if (isNotNull != null) View.VISIBLE else View.GONE
}

@BindingAdapter("visibleIfNotBlank")
fun View.setVisibleIfNotBlank(isNotNull: String?) {
    // Null, empty or whitespace-only strings hide the view.
    visibility = if (isNotNull.isNullOrBlank()) View.GONE else View.VISIBLE
}

@BindingAdapter("goneIfNotNull")
fun View.setGoneIfNotNull(isNotNull: Any?) {
    visibility = if (isNotNull != null) View.GONE else View.VISIBLE
}

@BindingAdapter("visibleIf")
fun View.setVisibleIf(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@BindingAdapter("visibleOrInvisibleIfNotNull")
fun View.setVisibleOrInvisibleIfNotNull(isNotNull: Any?) {
    visibility = if (isNotNull != null) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("visibleOrInvisible")
fun View.setVisibleOrInvisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.INVISIBLE
}

@BindingAdapter("visibilityIfHasItems")
fun View.setVisibleIfHasItems(exerciseEvaluation: Result<ExerciseEvaluation>?) {
    // The view is visible only when the result's data has a non-empty grammarHelper; a null
    // result, null data or null grammarHelper hides it.
    visibility = if (
        exerciseEvaluation?.data?.grammarHelper?.isNotEmpty() == true
    ) {
        View.VISIBLE
    } else {
        View.GONE
    }
}
