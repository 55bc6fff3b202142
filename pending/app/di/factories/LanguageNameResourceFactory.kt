package app.di.factories

import com.belriria.student.model.core.LanguageRes
import resources.ResourceProvider

public class LanguageNameResourceFactory(
  private val module: AppModule,
  private val resourceProvider: Rb.d_2<ResourceProvider>,
  currentLanguageCodeProvider: CurrentLanguageCodeFactory,
) : Rb.b_2<String> {
  private val currentLanguageCodeProvider: Rb.d_2<String> = currentLanguageCodeProvider

  override fun get(): String {
    val resource: ResourceProvider = resourceProvider.get()
    val code: String = currentLanguageCodeProvider.get()
    val languageName: String = resource.getString(
        when {
          code == LanguageRes.DE.code -> 2132018183
          code == LanguageRes.ES.code -> 2132018185
          code == LanguageRes.FR.code -> 2132018186
          code == LanguageRes.HU.code -> 2132018187
          else -> 2132018184
        }
    )
    G6.a_2.j(languageName)
    return languageName
  }
}
