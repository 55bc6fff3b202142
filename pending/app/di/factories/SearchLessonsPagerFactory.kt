package app.di.factories

import lessonsearch.SearchLessonsPagingSource
import lessonsearch.SearchLessonsPagingSourceFactory
import pager.AssignmentPager

public class SearchLessonsPagerFactory(
  private val module: SearchLessonsModule,
  searchLessonsPagingSourceProvider: SearchLessonsPagingSourceFactory,
) : Rb.b_2<AssignmentPager<SearchLessonsPagingSource>> {
  private val searchLessonsPagingSourceProvider: Rb.d_2<SearchLessonsPagingSource> =
      searchLessonsPagingSourceProvider

  override fun get(): AssignmentPager<SearchLessonsPagingSource> {
    val searchLessonsPagingSource: SearchLessonsPagingSource = searchLessonsPagingSourceProvider.get()
    return AssignmentPager<SearchLessonsPagingSource>(searchLessonsPagingSource)
  }
}
