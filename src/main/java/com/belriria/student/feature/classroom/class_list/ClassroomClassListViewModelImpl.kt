/*
 * Drives the classroom class list screen. Fetch requests go into a shared flow. A single collector
 * turns each request into a load of the user's classes. The rows shown to the UI are derived by
 * combining the loaded classes with a first-load flag. Fetches are requested at construction, on
 * every onStart, and whenever a JoinedToClassroom event arrives on the event bus.
 */
package com.belriria.student.feature.classroom.class_list

import datetime.DateTimeProvider
import androidx.lifecycle.viewModelScope
import action.EventChannelFactory
import app.assignment.ui.AssignmentStatusUi
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.event.bus.ClassroomEvent
import app.event.bus.EventBus
import app.flow.throttleFirstDefault
import app.user.repository.UserRepository
import classroom.ClassroomRepository
import com.belriria.student.feature.classroom.class_list.ClassroomClassListItem.ClassItem
import com.belriria.student.feature.classroom.class_list.ClassroomClassListItem.JoinButtonItem
import com.belriria.student.feature.classroom.class_list.ClassroomClassListItem.LoadingClassItem
import com.belriria.student.model.classroom.ClassroomClass
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
@OptIn(FlowPreview::class)
class ClassroomClassListViewModelImpl @Inject constructor(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val classroomRepository: ClassroomRepository,
    private val eventBus: EventBus,
    dateTimeProvider: DateTimeProvider
) : BaseViewModelImpl(crashlytics, userRepository),
    ClassroomClassListViewModel {

    override val actions = EventChannelFactory.create<ClassroomClassListAction>(this)

    /**
     * Replay of 1 keeps the latest request, so the collector launched in init still sees a request
     * emitted before it subscribed. The extra buffer lets several requests queue while the
     * collector is busy.
     */
    private val fetchClassroomClassesActions = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 5
    )

    /**
     * Stays true until a fetch succeeds, so a failed first fetch keeps the placeholder rows on
     * screen.
     */
    private val _isFirstLoading = MutableStateFlow(true)
    private val _classroomClasses = MutableStateFlow(listOf<ClassroomClass>())

    /**
     * With two loaded classes this yields three rows: JoinButtonItem first, then two ClassItems.
     * An empty class list still yields the join button alone. The list is empty until the UI
     * subscribes.
     */
    override val items: StateFlow<List<ClassroomClassListItem>> =
        combine(
            _classroomClasses,
            _isFirstLoading
        ) { classroomClasses, isFirstLoading ->
            // Placeholder rows while the first load is still running
            if (isFirstLoading) return@combine listOf(
                LoadingClassItem(id = -1L),
                LoadingClassItem(id = -2L),
            )

            listOf(JoinButtonItem).plus(
                classroomClasses.map {
                    // A null openAssignments is shown as an open count of 0.
                    ClassItem(
                        id = it.id,
                        name = it.name,
                        teacherName = it.teacher.name,
                        targetLanguage = it.targetLanguage,
                        assignmentsDueTag = AssignmentStatusUi.Open(
                            count = it.openAssignments ?: 0
                        ),
                        dktInfo = it.dktInfo
                    )
                }
            )
        }.stateIn(
            viewModelScope,
            whileViewSubscribed,
            listOf()
        )

    init {
        viewModelScope.launch {
            fetchClassroomClassesActions
                .throttleFirstDefault(400, dateTimeProvider)
                .collectLatest {
                    try {
                        // first() takes one value from the repository flow, making this a one-shot
                        // read rather than a live subscription.
                        _classroomClasses.value = classroomRepository.getClasses(userRepository.getUser().id).first()
                        _isFirstLoading.value = false
                    } catch (e: CancellationException) {
                        // Rethrown so that collectLatest and viewModelScope cancellation still
                        // stop this coroutine instead of being swallowed by the generic catch.
                        throw e
                    } catch (e: Exception) {
                        // Keep the current list; a later fetch can retry
                    }
                }
        }

        sendFetchClassroomClassesAction()

        viewModelScope.launch {
            eventBus.subscribe(ClassroomEvent.JoinedToClassroom::class) {
                sendFetchClassroomClassesAction()
            }
        }
    }

    override fun onClassItemClicked(listItem: ClassItem) {
        viewModelScope.launch {
            // The class is looked up by id in the current list. If it is no longer there, no
            // action is sent.
            val classroomClass = _classroomClasses.first().firstOrNull { it.id == listItem.id }
                ?: return@launch
            actions.send(ClassroomClassListAction.OpenClassroomClass(classroomClass))
        }
    }

    override fun onJoinClicked() {
        actions.send(ClassroomClassListAction.ShowClassroomJoinDialog)
    }

    fun sendFetchClassroomClassesAction() {
        viewModelScope.launch { fetchClassroomClassesActions.emit(Unit) }
    }

    /**
     * Refetches every time the screen starts, so classes joined elsewhere appear.
     */
    override fun onStart() {
        sendFetchClassroomClassesAction()
    }
}
