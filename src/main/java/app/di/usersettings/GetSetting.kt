package app.di.usersettings

/** [UserSettingsRepository.getSetting] under the argument names its callers use (`key =`, `default =`). */
fun UserSettingsRepository.getSetting(key: UserSettingKey, default: Boolean): SettingFlow =
    getSetting(settingsKey = key, defaultValue = default)

/** [UserSettingsRepository.observeSettings] under the name the home tooltip updaters call. */
fun UserSettingsRepository.updateUserSettings(keys: Map<UserSettingKey, Boolean>) = observeSettings(keys)
