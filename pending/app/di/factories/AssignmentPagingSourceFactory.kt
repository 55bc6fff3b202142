package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import assignments.paging.AssignmentPager
import assignments.paging.AssignmentPagingSource
import assignments.paging.AssignmentPagingSourceProvider

/**
 * Wraps the assignment paging source into a pager.
 */
class AssignmentPagingSourceFactory(private val module: AssignmentsModule, assignmentPagingSourceProvider: AssignmentPagingSourceProvider) : Factory<AssignmentPager<*>> {

    private val assignmentPagingSourceProvider: Provider<AssignmentPagingSource> =
        assignmentPagingSourceProvider

    override fun get(): AssignmentPager<*> {
        return AssignmentPager(assignmentPagingSourceProvider.get())
    }
}
