package app.streak.ui2

import app.list.item.ActionStyle

/** The branch numbers of the bindings' `when (style)`: 1 lesson menu, 2 setting, 3 destructive, 4 FAQ. */
object WhenMappings {
    /**
     * Indexed by ordinal. A style not listed here stays 0, which matches no branch.
     */
    @JvmField
    val switchMapStyle: IntArray = IntArray(ActionStyle.entries.size).also {
        it[ActionStyle.LESSON_MENU.ordinal] = 1
        it[ActionStyle.SETTING.ordinal] = 2
        it[ActionStyle.DESTRUCTIVE.ordinal] = 3
        it[ActionStyle.FAQ.ordinal] = 4
    }
}
