package holders

import dashboard.lesson.content.LessonContentItem

/** The view type of a lesson content row ([kind] is the number of the list it serves; the types are the same). */
class ViewHolderProvider(@JvmField val kind: Int) : (Any?) -> Any? {

    override fun invoke(item: Any?): Any? = when (item) {
        is LessonContentItem.HeaderItem -> HEADER
        is LessonContentItem.LessonTableItem -> TABLE
        else -> TEXT
    }

    companion object {
        const val HEADER = 0
        const val TEXT = 1
        const val TABLE = 2
    }
}
