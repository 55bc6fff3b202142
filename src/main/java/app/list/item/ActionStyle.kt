package app.list.item

/** How a settings row looks: a lesson-menu entry, a setting, a FAQ entry, or a destructive action (red icon tint). */
enum class ActionStyle {
    LESSON_MENU,
    SETTING,
    FAQ,
    DESTRUCTIVE,
}
