/*
 * Copies the string into a SpannableStringBuilder and, for each map entry, finds every occurrence
 * of its `{name}` placeholder and covers it with a bottom-aligned ImageSpan of that drawable.
 */
package app.text

import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ImageSpan

/**
 * This text with each placeholder `{name}` of [imagesInText] replaced by its drawable, drawn [imageHeight] px high
 * (width kept in proportion).
 */
fun String.formatte(imageHeight: Int, imagesInText: Map<String, Drawable>): CharSequence {
    val text = SpannableStringBuilder(this)
    imagesInText.forEach { (name, drawable) ->
        val placeholder = "{$name}"
        var start = text.indexOf(placeholder)
        while (start >= 0) {
            // Integer division keeps the aspect ratio: a 48×24 drawable at height 36 gives
            // 48*36/24 = 72. With no positive intrinsic height, the image is drawn square.
            val width = if (drawable.intrinsicHeight > 0) drawable.intrinsicWidth * imageHeight / drawable.intrinsicHeight else imageHeight
            // When the drawable has a constant state, each occurrence gets its own mutated copy,
            // so setting bounds here leaves the passed instance alone. Otherwise the same drawable
            // is reused.
            val image = drawable.constantState?.newDrawable()?.mutate() ?: drawable
            image.setBounds(0, 0, width, imageHeight)
            text.setSpan(ImageSpan(image, ImageSpan.ALIGN_BOTTOM), start, start + placeholder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            // The search resumes after this placeholder. The span leaves the characters in place,
            // so the indices stay valid.
            start = text.indexOf(placeholder, start + placeholder.length)
        }
    }
    return text
}
