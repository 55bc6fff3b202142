package action

/**
 * The kind of a notification, by the [type] number the server sends (in the notification list and as the
 * "notification_type" of a push message). Types the app doesn't know are [UNKNOWN].
 */
enum class NotificationType(val type: Int) {
    UNKNOWN(0),

    /** A message from the teacher of one of the user's classrooms; opens the classroom tab. */
    CLASSROOM_MESSAGE(1),

    /** A sale; opens the shop. */
    SALES(2),

    /** The weekend sale, with its sales info. */
    WEEKEND_SALE(3),

    /** The school (DKT) access of the user ends: a blocker with a title, a message and two buttons. */
    DKT_OFFBOARDING(4),

    /** The app has to be updated: a message and the button that leads to the store. */
    FORCE_UPDATE(5),
    ;

    /** Whether the notification is shown only from its own texts, so it needs a title, a description and buttons. */
    fun isSimpleNotification(): Boolean = this == DKT_OFFBOARDING || this == FORCE_UPDATE
}
