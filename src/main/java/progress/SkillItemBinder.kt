/*
 * Builds recycler rows that each consist of a single TextView styled as a skill badge, then binds
 * a SkillCategory into it. invoke ignores both viewType and kind, so every row gets the same view.
 * The holder is an AbstractBindingViewHolder, so RecyclerAdapter calls its bind with the row's
 * item.
 */
package progress

import android.content.res.ColorStateList
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.lesson.progress.SkillCategory
import com.belriria.student.R
import recyclerview.binding.AbstractBindingViewHolder

/**
 * Creates the badge of a skill the lesson trained (its icon, its name in its color, on its background color);
 * [kind] is the list it serves (0: the user progress summary).
 */
class SkillItemBinder(@JvmField val kind: Int) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val padding = parent.resources.getDimensionPixelSize(R.dimen.space_standard_xx_small)
        val textView = TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            gravity = Gravity.CENTER_VERTICAL
            compoundDrawablePadding = padding
            // Horizontal padding is twice the vertical: with a 4 px dimension the badge gets 8 px
            // left and right and 4 px top and bottom.
            setPadding(padding * 2, padding, padding * 2, padding)
            setBackgroundResource(R.drawable.bg_table_cell_default_day)
        }
        return SkillViewHolder(textView)
    }

    private class SkillViewHolder(private val textView: TextView) : AbstractBindingViewHolder<Any?>(textView) {
        override fun bind(item: Any?) {
            // Any item that is not a SkillCategory, null included, makes this cast throw.
            val skill = item as SkillCategory
            val context = textView.context
            textView.text = skill.titleLocalized
            textView.setTextColor(ContextCompat.getColor(context, skill.titleColorRes))
            textView.setCompoundDrawablesRelativeWithIntrinsicBounds(skill.iconDrawableRes, 0, 0, 0)
            // The tint colours the default cell background set in invoke, so one drawable resource
            // serves every skill's colour.
            textView.backgroundTintList = ColorStateList.valueOf(ContextCompat.getColor(context, skill.backgroundColorRes))
        }
    }
}
