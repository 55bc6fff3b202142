package app.navigation

/** Which menu the dashboard's bottom navigation shows: with or without the classroom tab. */
enum class BottomNavigationViewState {
    /**
     * Only WITH_CLASSROOM shows the classroom tab in the menu.
     */
    WITHOUT_CLASSROOM,
    WITH_CLASSROOM,
}
