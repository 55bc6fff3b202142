package app.di.factories

import androidx.appcompat.app.AppCompatDelegate
import app.di.internal.Factory
import java.util.Locale

/** The language code the app currently shows its texts in (the app locale, else the device's). */
class LocaleFactory(
    private val module: AppModule,
) : Factory<String> {
    override fun get(): String =
        AppCompatDelegate.getApplicationLocales()[0]?.language ?: Locale.getDefault().language
}
