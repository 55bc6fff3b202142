/*
 * Holds the list and selection state for the debug lessons screen and emits navigation commands.
 * setContentType fills allListItems, and onItemChecked toggles the selection. The two are combined
 * into DebugListItem rows exposed as items. clearSelection sends an OpenLesson command whose kind
 * depends on the last mode set.
 */
package com.belriria.student.feature.debug.lessons

import androidx.lifecycle.viewModelScope
import app.base.BaseViewModelImpl
import com.belriria.student.model.core.DebugLesson
import app.crashlytics.ExceptionRecorder
import app.debug.lessons.DebugLessonsViewModel
import app.debug.lessons.DebugListItem
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import app.model.Entity
import app.model.Environment
import app.model.ExerciseType
import app.user.repository.UserRepository
import java.util.EnumSet

class DebugLessonsViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val flavor: Environment
) : BaseViewModelImpl(crashlytics, userRepository), DebugLessonsViewModel {

    private var mode: Int = 0

    /**
     * With no capacity given this is a rendezvous channel: send suspends until the fragment's
     * collector receives, and receiveAsFlow hands each command to only one collector.
     */
    private var _navigationCommand = Channel<NavigationCommand>()

    private val navigationCommand = _navigationCommand.receiveAsFlow()

    private var _selectedItem = MutableStateFlow<Entity?>(null)

    private val selectedItem: StateFlow<Entity?> = _selectedItem

    private val allListItems = MutableStateFlow<List<Entity>>(emptyList())

    /**
     * For all = [A, B, C] and selected = B this yields [(false, A), (true, B), (false, C)]; a null
     * selection marks every row false.
     */
    private val typeList = allListItems.combine(selectedItem) { all, selected ->
        all.map {
            DebugListItem(
                selected == it,
                it
            )
        }.toList()
    }
        .stateIn(
            viewModelScope,
            whileViewSubscribed,
            emptyList()
        )

    override fun setContentType(mode: Int) {
        this.mode = mode

        // 0: exercise types, 1: debug lessons available for the current flavor
        allListItems.value = when (mode) {
            0 -> ExerciseType.entries.sortedWith(IdComparator())
            1 -> when (flavor) {
                // EnumSet.range includes both endpoints and keeps the enum's declaration order.
                Environment.STAGE -> EnumSet.range(
                    DebugLesson.CHAT_BOT,
                    DebugLesson.FILL_THE_GAP_SHARED_GRAMMAR
                ).toList()

                Environment.UAT -> EnumSet.range(
                    DebugLesson.CHATBOT_EN_1,
                    DebugLesson.CHATBOT_DE_2
                ).toList()

                else -> emptyList()

            }

            else -> emptyList()
        }


    }


    class IdComparator : Comparator<ExerciseType> {

        /**
         * Orders exercise types ascending by id.
         */
        override fun compare(o1: ExerciseType, o2: ExerciseType) = compareValues(
            o1.id,
            o2.id
        )

    }

    override fun onItemChecked(item: DebugListItem) {
        // Tapping the selected item again clears it; tapping another replaces it.
        _selectedItem.value = if (item.type == _selectedItem.value) {
            null
        }
        else {
            item.type
        }
    }

    override val items get() = typeList


    override fun clearSelection() {
        // Leaves the selection unchanged; for an unknown mode the exception is thrown inside the
        // launched coroutine, not to the caller.
        viewModelScope.launch {
            _navigationCommand.send(
                NavigationCommand.OpenLesson(
                    when (mode) {
                        0 -> DebugLesson.EXERCISE_LESSON
                        1 -> DebugLesson.CHAT_BOT
                        else -> throw IllegalArgumentException("Please handle other lesson types as well")
                    }
                )
            )
        }
    }

    override val navigationEvents get() = navigationCommand

    /**
     * The fragment reads this value's id when opening a lesson, so it must be non-null at that
     * point.
     */
    override val state get() = selectedItem


}
