/*
 * Drives the app-wide locale through AppCompatDelegate according to the current strategy. Under
 * DEFAULT, a coroutine follows the stored user's source language code and falls back to the system
 * language. PUBLIC_ADMINISTRATION applies the code of LanguageRes.HU once. setStrategy resets
 * first, so an earlier collector is cancelled before the new strategy runs. reset leaves the
 * strategy at DEFAULT without relaunching the collector, so reapply is needed to resume following
 * the user.
 */
package app.locale

import android.webkit.WebView
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.user.dao.UserDao
import com.belriria.student.model.core.LanguageRes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.distinctUntilChangedBy
import kotlinx.coroutines.launch

class AppLocaleControllerImpl(
    private val coroutineScope: CoroutineScope,
    private val userDao: UserDao,
    private val runningActivityProvider: RunningActivityProvider,
    private val systemLanguageCode: javax.inject.Provider<String>,
) : AppLocaleController {

    /**
     * This is the collector launched by the DEFAULT strategy; it is null when none is running.
     */
    private var userJob: Job? = null

    private var currentStrategy: LocaleStrategy = LocaleStrategy.DEFAULT

    override fun setStrategy(strategy: LocaleStrategy) {
        reset(clearAppLocale = false)
        currentStrategy = strategy
        applyStrategy()
    }

    override fun reset(clearAppLocale: Boolean) {
        userJob?.cancel()
        userJob = null
        currentStrategy = LocaleStrategy.DEFAULT
        if (clearAppLocale) {
            // An empty locale list hands locale selection back to the system default.
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
        }
    }

    override fun reapply() {
        applyStrategy()
    }

    override fun setLocale(sourceLanguageCode: String) {
        // Does nothing when no activity is tracked, for example after a pause and before the next
        // start.
        runningActivityProvider.getRunningActivity()?.let {
            // A WebView is created and destroyed on the running activity before the locale is applied
            WebView(it).destroy()
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(sourceLanguageCode))
        }
    }

    fun applyStrategy() {
        when (currentStrategy) {
            LocaleStrategy.DEFAULT -> {
                userJob?.cancel()
                // Cancelling first keeps at most one collector alive when reapply is called
                // repeatedly.
                userJob = coroutineScope.launch {
                    userDao
                        .getUserFlow(clientId = 100L)
                        .distinctUntilChangedBy { it?.sourceLanguageCode }
                        .collect {
                            // Only a changed code triggers an update, and a null user or null code
                            // falls back to the system language tag.
                            AppCompatDelegate.setApplicationLocales(
                                LocaleListCompat.forLanguageTags(
                                    it?.sourceLanguageCode ?: systemLanguageCode.get()
                                )
                            )
                        }
                }
            }
            LocaleStrategy.PUBLIC_ADMINISTRATION -> {
                AppCompatDelegate.setApplicationLocales(
                    LocaleListCompat.forLanguageTags(LanguageRes.HU.code)
                )
            }
        }
    }
}
