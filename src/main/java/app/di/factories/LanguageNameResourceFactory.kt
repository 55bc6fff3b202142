/*
 * Turns the current language code into a string from ResourceProvider. It chooses one of five
 * fixed ids by comparing the code with the DE, ES, FR and HU entries of LanguageRes.
 */
package app.di.factories

import com.belriria.student.model.core.LanguageRes
import resources.ResourceProvider

public class LanguageNameResourceFactory(
  private val module: AppModule,
  private val resourceProvider: dagger.internal.Provider<ResourceProvider>,
  currentLanguageCodeProvider: LocaleFactory,
) : dagger.internal.Factory<String> {
  private val currentLanguageCodeProvider: javax.inject.Provider<String> = currentLanguageCodeProvider

  override fun get(): String {
    val resource: ResourceProvider = resourceProvider.get()
    val code: String = currentLanguageCodeProvider.get()
    // Branches are checked from top to bottom. A code equal to LanguageRes.ES.code picks the
    // second id, and a code matching none of the four gets the last one.
    val languageName: String = resource.getString(
        when {
          code == LanguageRes.DE.code -> 2132018183
          code == LanguageRes.ES.code -> 2132018185
          code == LanguageRes.FR.code -> 2132018186
          code == LanguageRes.HU.code -> 2132018187
          else -> 2132018184
        }
    )
    dagger.internal.Preconditions.checkNotNullFromProvides(languageName)
    return languageName
  }
}
