package com.belriria.student.model.ui.settings

/** The theme the user chose for the app, kept in the device settings and applied by UiModeSwitcher. */
enum class UiMode {
    LIGHT,
    DARK,
    FOLLOW_SYSTEM_DEFAULT,
}
