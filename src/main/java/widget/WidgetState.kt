package widget

/** The streak widget's last state, kept in the "streak" preferences: the widget type and the streak count shown. */
data class WidgetState(
    val typeId: Int,
    val streakCount: Int?,
)
