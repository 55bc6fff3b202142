/*
 * Declares operations for choosing, resetting, reapplying and setting the app locale.
 */
package app.locale

interface AppLocaleController {

    fun setStrategy(strategy: LocaleStrategy)

    fun reset(clearAppLocale: Boolean)

    fun reapply()

    fun setLocale(sourceLanguageCode: String)
}
