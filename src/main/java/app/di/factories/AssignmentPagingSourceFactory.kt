/*
 * Turns the classroom and user repositories into a pager whose loader fetches one page of a
 * class's assignments of a given assignment type for the current user.
 */
package app.di.factories

import app.di.internal.Factory
import app.di.internal.Provider
import app.pager.Pager
import app.user.repository.UserRepository
import assignment.Assignment
import classroom.ClassroomRepository
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow

/**
 * Wraps the assignment paging source (the classroom's assignments of the current user, page by page) into a pager.
 */
class AssignmentPagingSourceFactory(
    private val module: AssignmentsModule,
    private val classroomRepositoryProvider: Provider<ClassroomRepository>,
    private val userRepositoryProvider: Provider<UserRepository>,
) : Factory<Pager<List<Assignment>>> {

    override fun get(): Pager<List<Assignment>> {
        val classroomRepository = classroomRepositoryProvider.get()
        val userRepository = userRepositoryProvider.get()
        // Both repositories are resolved once per get() and captured by the loader. Each page
        // request builds a cold flow, so the user lookup and the fetch run only when that flow is
        // collected.
        return Pager { page, arguments ->
            flow {
                val externalId = userRepository.getUser().id.toString()
                // The user's id, converted to a string, is sent as the external id. Class id and
                // assignment type are read from the arguments under "classId" and
                // "assignmentType".
                emitAll(classroomRepository.getAssignmentsByClass(page, externalId, arguments.getValue("classId"), arguments.getValue("assignmentType")))
            }
        }
    }
}
