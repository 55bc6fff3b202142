/*
 * Loads language progress from the user API and emits one ProfileProgress. It holds the overall
 * star totals and a list with one Progress per language.
 */
package app.user.repository

import app.learning.progress.Progress
import app.learning.progress.ProfileProgress
import kotlinx.coroutines.flow.FlowCollector

internal class LanguageProgressLambda(
  private val repository: UserRepositoryImpl,
) : suspend (FlowCollector<ProfileProgress>) -> Unit {
  override suspend fun invoke(collector: FlowCollector<ProfileProgress>) {
    val languageProgress = repository.userApi.getLanguageProgress()
    val maxStars = languageProgress.maxStars
    val currentStars = languageProgress.currentStars
    // The per-language list keeps the API's order, and an empty response gives an empty list.
    val list =
      languageProgress.languageProgress.map {
        with(it) { Progress(collectedStars, maxStars, isNewLanguage, languageId) }
      }

    collector.emit(ProfileProgress(maxStars, currentStars, list))
  }
}
