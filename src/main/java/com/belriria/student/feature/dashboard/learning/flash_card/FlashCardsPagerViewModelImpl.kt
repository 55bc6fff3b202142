/*
 * Holds the state of a flash card pager: a list of expressions, the selected page and whether the
 * instruction is visible. It sends one-off events through `actions`. `setExpressions` feeds
 * `argument`, and the init collector copies it into `expressions`. Page changes update
 * `currentPage`, which drives `currentExpressionId` and `isLastPage`. The next button uses those
 * flows to choose between moving forward and finishing. `favouriteState` turns the current list
 * into a parcelable map from id to favourite flag for the caller.
 */
package com.belriria.student.feature.dashboard.learning.flash_card

import app.crashlytics.ExceptionRecorder
import action.EventChannel
import action.EventChannelFactory
import app.user.repository.UserRepository
import app.base.BaseViewModelImpl
import android.os.Parcel
import android.os.Parcelable
import androidx.lifecycle.viewModelScope
import com.belriria.student.model.learning.expression.Expression
import app.audio.playback.AudioPlayer
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import haptics.HapticEffect
import haptics.Vibrator2

class FlashCardsPagerViewModelImpl(
    crashlytics: ExceptionRecorder,
    userRepository: UserRepository,
    private val audioPlayer: AudioPlayer,
    private val vibrator: Vibrator2
) : BaseViewModelImpl(crashlytics, userRepository), FlashCardsPagerViewModel {

    /**
     * Stays null until `setExpressions` is first called; `filterNotNull` keeps that initial null
     * away from `_expressions`.
     */
    private val argument = MutableStateFlow<List<Expression>?>(null)
    /**
     * Because equal lists are dropped, passing the same list again does not overwrite favourite
     * changes made through `updateExpression`.
     */
    private val firstArgument = argument.filterNotNull().distinctUntilChanged()

    private val _isInstructionVisible = MutableStateFlow(false)
    override val isInstructionVisible = _isInstructionVisible.asStateFlow()

    private val _expressions = MutableStateFlow(emptyList<Expression>())
    override val expressions = _expressions.asStateFlow()

    /**
     * Index of the selected pager page, set only by `onPageSelected`.
     */
    private val currentPage = MutableStateFlow(0)
    override val currentExpressionId = combine(
        expressions, currentPage
    ) { expressions, currentPage ->
        if (expressions.isNotEmpty() && currentPage in expressions.indices) {
            expressions[currentPage].id
        } else {
            null
        }
    }.stateIn(viewModelScope, whileViewSubscribed, null)
    /**
     * An empty list gives true, since both sides are null. For ids [4, 9] on page 1, the current
     * id 9 equals the last id, so the value is true.
     */
    override val isLastPage = combine(currentExpressionId, expressions) { currentExpressionId, expressions ->
        currentExpressionId == expressions.lastOrNull()?.id
    }.stateIn(viewModelScope, whileViewSubscribed, false)

    override val actions: EventChannel<AppModule> = EventChannelFactory.create(this)

    init {
        viewModelScope.launch {
            firstArgument.collect { arguments ->
                _expressions.value = arguments
            }
        }
    }

    override fun updateExpression(expression: Expression) {
        // Replaces every entry whose id matches and keeps list order. With no match the contents
        // are equal, so the state flow does not emit.
        _expressions.value = _expressions.value.map { if (it.id == expression.id) expression else it }
    }

    override fun stopAudio() {
        audioPlayer.stop()
    }

    override fun vibrate() {
        vibrator.vibrate(HapticEffect)
    }

    override fun onPageSelected(position: Int) {
        currentPage.value = position
        // Reads `expressions.value` directly, so `position` must be a valid index into the current
        // list.
        actions.send(AppModule.ExpressionPageEvent(expressions.value[position].id))
    }

    override fun onNextButtonClicked() {
        viewModelScope.launch {
            // On the last card the event is finish instead of advance, and the fragment then
            // publishes the favourite map.
            if (isLastPage.first()) {
                actions.send(AppModule.ReturnFinishedResult)
            } else {
                // On page 2 this asks the fragment to scroll to page 3; the page itself changes
                // only when `onPageSelected` reports it.
                val nextFlashCardPosition = currentPage.first() + 1
                actions.send(AppModule.ExpressionLoadingEvent(nextFlashCardPosition))
            }
        }
    }

    override fun setExpressions(expressions: List<Expression>, isInstructionVisible: Boolean) {
        this.argument.value = expressions
        _isInstructionVisible.value = isInstructionVisible
    }

    /**
     * Carries the favourite flag per expression id across a Bundle.
     */
    data class ExpressionsFavouriteState(val states: Map<Long, Boolean>): Parcelable {
        override fun describeContents(): Int = 0

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.apply {
                // Layout is the entry count, then a long id and an int flag per entry. For
                // example, {7: true} is written as 1, 7, 1.
                writeInt(states.size)
                for (entry in states) {
                    writeLong(entry.key)
                    writeInt(if (entry.value) 1 else 0)
                }
            }
        }

        companion object CREATOR : Parcelable.Creator<ExpressionsFavouriteState> {
            override fun createFromParcel(parcel: Parcel): ExpressionsFavouriteState {
                return parcel.run {
                    val size = readInt()
                    val states = buildMap {
                        repeat(size) {
                            // Reads in the same order as `writeToParcel`, with any nonzero flag
                            // treated as true.
                            put(readLong(), readInt() != 0)
                        }
                    }
                    return ExpressionsFavouriteState(states)
                }
            }

            override fun newArray(size: Int): Array<out ExpressionsFavouriteState?> = arrayOfNulls(size)
        }
    }

    /**
     * With `associate`, a later expression with a duplicate id overwrites an earlier one.
     */
    override fun favouriteState(): ExpressionsFavouriteState {
        return expressions
            .value
            .associate { it.id to it.isFavourite }
            .let { ExpressionsFavouriteState(it) }
    }
}
