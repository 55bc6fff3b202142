package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.belriria.student.R
import dashboard.lesson.content.LessonContentItem

/** Binding of layout lesson_content_label_item: the text of an exercise item of the grammar help, its [label]. */
class TrueOrFalsePictureModule private constructor(val root: View, val label: TextView) {

    var item: LessonContentItem.ExerciseItem? = null

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): TrueOrFalsePictureModule {
            val root = inflater.inflate(R.layout.lesson_content_label_item, parent, attachToParent)
            return TrueOrFalsePictureModule(root, root.findViewById<TextView>(R.id.label)!!)
        }
    }
}
