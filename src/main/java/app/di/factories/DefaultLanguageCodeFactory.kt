/*
 * Derives the default language code from the device's system locale. It returns English whenever
 * getSupportedLanguageCode yields null or a code that is not listed in LanguageRes.
 */
package app.di.factories

import android.os.Build
import android.content.res.Resources
import com.belriria.student.model.core.LanguageRes
import java.util.Locale

public class DefaultLanguageCodeFactory(
  private val module: AppModule,
) : dagger.internal.Factory<String>, app.di.internal.Factory<String> {
  override fun get(): String {
    // From API 24 the first entry of the system locale list is taken; older releases expose only
    // one locale.
    val lang: Locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      Resources.getSystem().configuration.locales[0]
    } else {
      Resources.getSystem().configuration.locale
    }
    val supportedCode: String? = lang.getSupportedLanguageCode()
    // Falls back to English when the system language is not one the app offers.
    val code: String = (if (LanguageRes.entries.map { it.code }.contains(supportedCode)) supportedCode else
        null) ?: LanguageRes.EN.code
    dagger.internal.Preconditions.checkNotNullFromProvides(code)
    return code
  }
}
