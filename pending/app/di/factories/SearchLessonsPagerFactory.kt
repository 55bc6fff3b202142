/*
 * Builds an AssignmentPager around a SearchLessonsPagingSource taken from the injected provider on
 * each get() call.
 */
package app.di.factories

import lessonsearch.SearchLessonsPagingSource
import lessonsearch.SearchLessonsPagingSourceFactory
import pager.AssignmentPager

public class SearchLessonsPagerFactory(
  private val module: SearchLessonsModule,
  searchLessonsPagingSourceProvider: SearchLessonsPagingSourceFactory,
) : dagger.internal.Factory<AssignmentPager<SearchLessonsPagingSource>> {
  /**
   * Typed as Provider, so the SearchLessonsPagingSourceFactory argument must implement Provider of
   * SearchLessonsPagingSource.
   */
  private val searchLessonsPagingSourceProvider: dagger.internal.Provider<SearchLessonsPagingSource> =
      searchLessonsPagingSourceProvider

  override fun get(): AssignmentPager<SearchLessonsPagingSource> {
    // Asked again on every get(), so two pagers share a source only if the provider returns the
    // same one.
    val searchLessonsPagingSource: SearchLessonsPagingSource = searchLessonsPagingSourceProvider.get()
    return AssignmentPager<SearchLessonsPagingSource>(searchLessonsPagingSource)
  }
}
