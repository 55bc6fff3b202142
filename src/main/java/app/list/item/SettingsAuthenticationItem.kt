package app.list.item

import app.onboarding.thirdpartylogin.AuthButtonItem

/** The login row of the settings list: the login buttons ([items]) offered to a user without an account. */
data class SettingsAuthenticationItem(
    val items: List<AuthButtonItem>,
) : SettingsListItem {
    val buttons: List<AuthButtonItem> get() = items
}
