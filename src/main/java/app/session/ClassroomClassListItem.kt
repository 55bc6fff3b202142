package app.session

import app.messaging.FirebaseMessagingHolder

/** An item bound to the [FirebaseMessagingHolder] handed to DrariRiaHandler.onResult. */
interface ClassroomClassListItem {

    fun bind(holder: FirebaseMessagingHolder)

    companion object {
        @JvmStatic
        fun bind(item: ClassroomClassListItem, holder: FirebaseMessagingHolder) = item.bind(holder)
    }
}
