package holders

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.streak.ui2.setHtmlWithLinks
import com.belriria.student.R
import dashboard.lesson.content.LessonContentItem
import recyclerview.binding.AbstractBindingViewHolder
import recyclerview.binding.MVVMViewHolder

/**
 * Creates the view holders of a lesson's content rows by the view type [ViewHolderProvider] gives them:
 * headers and tables are data-bound, text rows show their html with the expression links handed to [onItemClick].
 */
class ItemClickListener(private val onItemClick: ((Long) -> Unit)?) : (ViewGroup, Int) -> RecyclerView.ViewHolder {

    override fun invoke(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = when (viewType) {
        ViewHolderProvider.HEADER -> MVVMViewHolder<LessonContentItem>(parent, R.layout.single_text_item)
        ViewHolderProvider.TABLE -> MVVMViewHolder<LessonContentItem>(parent, R.layout.table)
        else -> TextItemViewHolder(TextView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }, onItemClick)
    }

    private class TextItemViewHolder(
        private val textView: TextView,
        private val onItemClick: ((Long) -> Unit)?,
    ) : AbstractBindingViewHolder<Any?>(textView) {
        override fun bind(item: Any?) {
            val text = when (item) {
                is LessonContentItem.LessonTextItem -> item.htmlString
                is LessonContentItem.ExerciseItem -> item.text
                else -> null
            }
            textView.setHtmlWithLinks(text, onItemClick)
        }
    }
}
