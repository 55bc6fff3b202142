/*
 * Holds one lesson's content, builds the transcript item list from it, and turns expression clicks
 * into fetched expressions sent out as actions. Content enters through setLessonContent, passes a
 * null-filtering shared flow and is mapped into items. Clicks are throttled, then a shared
 * in-progress flag keeps a second request from starting while one runs.
 */
package lesson.transcript

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import app.crashlytics.ExceptionRecorder
import app.expression.repository.ExpressionRepository
import app.flow.throttleFirstDefault
import app.user.repository.UserRepository
import com.belriria.student.R
import com.belriria.student.model.learning.lesson.LessonContent
import dashboard.lesson.content.LessonCategory
import dashboard.lesson.content.LessonContentItem
import datetime.DateTimeProvider
import action.ActionChannel
import action.EventChannelFactory
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.flow.getAndUpdate
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

class LessonTranscriptViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    internal val expressionRepository: ExpressionRepository,
    internal val dateTimeProvider: DateTimeProvider
) :
    BaseViewModelImpl(crashlytics, userRepository), LessonTranscriptViewModel {

    /**
     * Stays null until setLessonContent is called, and only non-null values reach the derived
     * flows.
     */
    private val argument = MutableStateFlow<LessonContent?>(null)
    /**
     * A replay of 1 gives late subscribers the latest content.
     */
    private val firstArgument = argument.filterNotNull().shareIn(viewModelScope, whileViewSubscribed, 1)

    private val lessonContent = firstArgument
        .stateIn(viewModelScope, whileViewSubscribed, null)

    override val lessonContentItems: StateFlow<List<LessonContentItem>> =
        firstArgument.map {
            buildList<LessonContentItem> {
                // Grammar lessons get no transcript header. For example, a grammar lesson with a
                // translation yields the transcript items, then the translation header, then the
                // translation items.
                if (it.type != LessonCategory.GRAMMAR) {
                    add(LessonContentItem.HeaderItem(R.string.transcript, false))
                }
                addAll(it.transcript.toTranscriptItems(false))
                it.translation?.let { transcript ->
                    add(LessonContentItem.HeaderItem(R.string.translation, true))
                    addAll(transcript.toTranscriptItems(false))
                }
            }
        }.stateIn(viewModelScope, whileViewSubscribed, emptyList())

    val actions = EventChannelFactory.create<TranscriptAction>(this)
    /**
     * The one spare buffer slot lets tryEmit hand off a click without suspending.
     */
    internal val expressionClickEvent = MutableSharedFlow<Long>(extraBufferCapacity = 1)
    internal val isRequestInProgress = MutableStateFlow(false)

    init {
        // Click ids are throttled using time from dateTimeProvider before each one can start a
        // request.
        viewModelScope.launch {
            expressionClickEvent
                .throttleFirstDefault(300L, dateTimeProvider)
                .collect { tryGetExpression(it) }

        }
    }

    override val actionsFlow: ActionChannel<TranscriptAction>
        get() = actions

    override fun onExpressionClick(id: Long) {
        expressionClickEvent.tryEmit(id)
    }

    override fun setLessonContent(content: LessonContent) {
        argument.value = content
    }

    internal fun tryGetExpression(exerciseId: Long) {
        // Ignore the click while an earlier request is still running
        if (isRequestInProgress.getAndUpdate { true }) return

        // getAndUpdate already set the flag atomically, so each way out of this coroutine has to
        // clear it again. Both the catch and the line after collect do so.
        viewModelScope.launch {
            expressionRepository
                .getExpression(exerciseId)
                .catchErrors { setRetry("getExpression", TryGetExpressionErrorHandler(this@LessonTranscriptViewModelImpl, exerciseId)) }
                .catch { isRequestInProgress.value = false }
                .collect {
                    actions.sendBlocking(TranscriptAction.ExpressionClicked(it))
                }
            isRequestInProgress.value = false
        }
    }
}
