package app.list.item

/** The look of a [DividerItem]: a menu list's divider or a FAQ list's. */
enum class DividerStyle {
    /**
     * The declared order fixes each style's ordinal.
     */
    MENU,
    FAQ,
}
