/*
 * Binds a SpeechInputView to an input row made of a text field, mic, stop, submit and reset
 * buttons, a loading animation and a speech-recognition indicator. setViewModel sets a bit and
 * requests a rebind. executeBindings then reads each of the view model's state flows and registers
 * it under its own local id. Later emissions come back through onFieldChange, set one bit each,
 * and redraw only the views that depend on that flow. Button clicks and the keyboard action call
 * back into the view model, and edits in the text field are written into its userInputText flow.
 */
package app.ui.binding

import android.text.InputFilter
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.InverseBindingListener
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.belriria.student.feature.user_input.SelectionAwareEditText

import app.chatbot.TextInsertClickListener
import app.model.ButtonStyle2
import app.speech.input.ButtonState
import app.speech.input.ImeActionListener
import app.speech.input.InputFocusListener
import app.speech.input.InputHintType
import app.speech.input.InteractionState
import app.speech.input.SpeechInputView
import app.speech.input.moveCursorToEndOnChange
import app.streak.ui2.applyLottieButtonColor
import app.streak.ui2.setVisibleIf
import app.streak.ui2.setVisibleIfNotBlank
import adapters.TextBindingAdapters
import callback.ActionCallback
import callback.ClickCallback
import androidx.core.content.ContextCompat
import expressionlist.SelectionChangeListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import input.cursor.TextInputState

/**
 * Slots 8 and 9 are views bound only by resource ID, as listed in the companion table; the other
 * slots are tagged bound views.
 */
class SpeechInputBinding private constructor(
    bindingComponent: DataBindingComponent?,
    view: View,
    bindings: Array<Any?>,
) : UserInputViewBinding(
    bindingComponent,
    view,
    bindings[2] as FrameLayout?,
    bindings[4] as ImageButton?,
    bindings[8] as View?,
    bindings[5] as LottieAnimationView?,
    bindings[3] as ImageButton?,
    bindings[7] as ImageView?,
    bindings[6] as LinearLayout?,
    bindings[9] as RecyclerView?,
    bindings[1] as SelectionAwareEditText?
), ActionCallback.Listener, ClickCallback.Listener {
    /**
     * Bits: 1 feedback, 2 send state, 4 button state, 8 character limit, 16 cursor visible, 32
     * input mode, 64 loading, 128 user input text, 256 speech recognition enabled, 512 view model,
     * 1024 one-time setup. The value starts with all bits set until init's invalidateAll sets only
     * 1024.
     */
    private var dirtyFlags: Long = -1L

    @NonNull
    private val rootLayout: ConstraintLayout
    private val startListeningCallback: Function0<Unit>
    private val stopListeningClickListener: View.OnClickListener
    private val startListeningClickListener: View.OnClickListener
    private val resetClickListener: View.OnClickListener

    // Writes the edited text back into the view model's input flow.
    private val inputTextWatcher: InverseBindingListener = object : InverseBindingListener {
        override fun onChange() {
            val instance: String = inputEditText.getText().toString()
            val textInputState: TextInputState? = viewModel
            // Without a view model or a userInputText flow the edit is not stored. A changed value
            // makes the flow emit, which sets bit 128 and redraws the field and the stop button
            // from the flow.
            if (textInputState != null) {
                val viewmodelUserInputText = textInputState.userInputText
                if (viewmodelUserInputText != null) {
                    viewmodelUserInputText.value = instance
                }
            }
        }
    }

    /**
     * Maps the view tree into 10 slots using the companion's ID table, with no included layouts.
     */
    constructor(bindingComponent: DataBindingComponent?, view: View) : this(
        bindingComponent,
        view,
        ViewDataBinding.mapBindings(bindingComponent, view, 10, includes, viewsWithIds)
    )

    /**
     * The four callbacks are created once with fixed ids, which onCallbackClick and onAction use
     * to choose the view model call. They are attached to views only in the setup pass (bit 1024)
     * of executeBindings.
     */
    init {
        rootLayout = bindings[0] as ConstraintLayout
        stopButton.setTag(null)
        rootLayout.setTag(null)
        micButton.setTag(null)
        loadingAnimation.setTag(null)
        submitButton.setTag(null)
        resetButton.setTag(null)
        srEnabledView.setTag(null)
        inputEditText.setTag(null)
        setRootTag(view)
        startListeningCallback = ActionCallback(this, 1)
        stopListeningClickListener = ClickCallback(this, 2)
        startListeningClickListener = ClickCallback(this, 3)
        resetClickListener = ClickCallback(this, 4)
        invalidateAll()
    }

    /**
     * Only bit 1024 is set. Every mask in executeBindings contains that bit, so the next pass
     * rebinds everything and attaches the one-time listeners.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1024L
        }
        requestRebind()
    }

    /**
     * There are no included bindings, so only this binding's own flags count.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    // localFieldId is the index of the observed flow, fieldId 0 means the whole value changed.
    override fun onFieldChange(
        localFieldId: Int,
        `object`: Any?,
        fieldId: Int
    ): Boolean {
        when (localFieldId) {
            0 -> {
                `object` as StateFlow<*>?
                return onChangeFeedback(fieldId)
            }
            1 -> {
                `object` as StateFlow<*>?
                return onChangeSendState(fieldId)
            }
            2 -> {
                `object` as StateFlow<*>?
                return onChangeButtonState(fieldId)
            }
            3 -> {
                `object` as StateFlow<*>?
                return onChangeCharacterLimit(fieldId)
            }
            4 -> {
                `object` as StateFlow<*>?
                return onChangeCursorVisible(fieldId)
            }
            5 -> {
                `object` as StateFlow<*>?
                return onChangeInputMode(fieldId)
            }
            6 -> {
                `object` as StateFlow<*>?
                return onChangeLoading(fieldId)
            }
            7 -> {
                `object` as MutableStateFlow<*>?
                return onChangeUserInputText(fieldId)
            }
            // The speech-recognition-enabled flow is handled inline with bit 256. A non-zero
            // fieldId falls through to return false.
            8 -> {
                `object` as StateFlow<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        dirtyFlags = dirtyFlags or 256L
                        return true
                    }
                }
            }
            else -> {}
        }
        return false
    }

    /**
     * Bit 512 is in every view-model mask, so a new view model causes every flow to be reread and
     * re-registered, replacing the registrations made for the previous one.
     */
    override fun setViewModel(viewModel: SpeechInputView?) {
        this.viewModel = viewModel
        synchronized(this) {
            dirtyFlags = dirtyFlags or 512L
        }
        notifyPropertyChanged(65)
        requestRebind()
    }

    /**
     * No variable is accepted this way; the view model has to be given through setViewModel.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        return false
    }

    override fun executeBindings() {
        // The flags are read and cleared under the lock, so emissions that arrive during binding
        // leave bits for the next pass.
        val length: Long = synchronized(this) {
            val flags = dirtyFlags
            dirtyFlags = 0L
            flags
        }
        val speechInputView: SpeechInputView? = viewModel
        var phase: InteractionState? = null
        var phase2: Int? = null
        var state: InputHintType? = null
        var inputText: String? = null
        var state2: ButtonState? = null
        var state3: ButtonState? = null
        var isLoading = false
        var isCursorVisible = false
        var isSrEnabled = false
        // 2047 covers all eleven bits. Each inner mask is 1536 (view model plus setup) plus the
        // bit of the flow it reads. Example: loading emits and flags becomes 64; 64 and 1600 is
        // non-zero while every other flow mask gives 0, so only the loading flow is reread and
        // only the reset icon changes.
        if ((length and 2047L) != 0L) {
            // Feedback and button state share one block, so a change in either rereads and
            // re-registers both. Both values feed the mic button below.
            if ((length and 1541L) != 0L) {
                val feedback = speechInputView?.observeFeedback()
                val buttonState = speechInputView?.observeButtonState()
                // Registration ties each flow to the local id that onFieldChange switches on;
                // passing null, when there is no view model, drops any earlier registration for
                // that id.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, feedback)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, buttonState)
                if (feedback != null) {
                    phase = feedback.value
                }
                if (buttonState != null) {
                    state2 = buttonState.value
                }
            }
            if ((length and 1538L) != 0L) {
                val sendButtonState = speechInputView?.observeSendState()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, sendButtonState)
                if (sendButtonState != null) {
                    state3 = sendButtonState.value
                }
            }
            if ((length and 1544L) != 0L) {
                val characterLimit = speechInputView?.observeCharacterLimit()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, characterLimit)
                if (characterLimit != null) {
                    phase2 = characterLimit.value
                }
            }
            if ((length and 1552L) != 0L) {
                val cursorVisible = speechInputView?.cursorVisible
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, cursorVisible)
                // safeUnbox turns a null value into false, so without a view model the cursor,
                // loading state and recognition indicator all read as false.
                isCursorVisible = ViewDataBinding.safeUnbox(cursorVisible?.value)
            }
            if ((length and 1568L) != 0L) {
                val inputMode = speechInputView?.observeInputMode()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, inputMode)
                if (inputMode != null) {
                    state = inputMode.value
                }
            }
            if ((length and 1600L) != 0L) {
                val loading = speechInputView?.observeLoading()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 6, loading)
                isLoading = ViewDataBinding.safeUnbox(loading?.value)
            }
            if ((length and 1664L) != 0L) {
                val userInputText = speechInputView?.userInputText
                ViewDataBindingKtx.updateStateFlowRegistration(this, 7, userInputText)
                if (userInputText != null) {
                    inputText = userInputText.value
                }
            }
            if ((length and 1792L) != 0L) {
                val isSREnabled = speechInputView?.observeSrEnabled()
                ViewDataBindingKtx.updateStateFlowRegistration(this, 8, isSREnabled)
                isSrEnabled = ViewDataBinding.safeUnbox(isSREnabled?.value)
            }
        }
        // Setup bit only: the listeners, the animation colour, the keyboard options and the
        // text-change listener are attached once. The submit button gets the start-listening click
        // listener and the keyboard action gets startListeningCallback, so both lead to
        // startListening.
        if ((length and 1024L) != 0L) {
            stopButton.setOnClickListener(stopListeningClickListener)
            loadingAnimation.applyLottieButtonColor(ButtonStyle2.GREY)
            submitButton.setOnClickListener(startListeningClickListener)
            resetButton.setOnClickListener(resetClickListener)
            inputEditText.moveCursorToEndOnChange()
            val editText: SelectionAwareEditText = inputEditText
            val editTextAction = startListeningCallback
            editText.setImeOptions(4)
            editText.setRawInputType(524288)
            editText.setOnEditorActionListener(ImeActionListener(editText, editTextAction))
            TextBindingAdapters.setTextAttrChanged(inputEditText, inputTextWatcher)
        }
        if ((length and 1664L) != 0L) {
            // The stop button is shown only when the input text is not blank.
            stopButton.setVisibleIfNotBlank(inputText)
            TextBindingAdapters.setText(inputEditText, inputText)
        }
        if ((length and 1541L) != 0L) {
            val micView: View = micButton
            val context = micView.getContext()
            // The mic drawable depends only on the button state. The mic is enabled only when
            // feedback is ENABLED and the button is not loading. Example: ENABLED with SR_STARTED
            // gives the started drawable and an enabled mic, while a null feedback value disables
            // it.
            val background: Int = when (state2) {
                ButtonState.SR_STARTED -> 2131231785
                ButtonState.SR_LOADING -> 2131231784
                else -> 2131231115
            }
            micView.setBackground(ContextCompat.getDrawable(context, background))
            micView.setEnabled(phase == InteractionState.ENABLED && state2 != ButtonState.SR_LOADING)
        }
        // This mask lacks bit 1, so feedback changes leave the loading animation alone; its
        // visibility depends on SR_LOADING alone.
        if ((length and 1540L) != 0L) {
            val view2: View = loadingAnimation
            view2.setVisibility(if (state2 == ButtonState.SR_LOADING) 0 else 8)
        }
        if ((length and 1538L) != 0L) {
            val sendView: View = submitButton
            // When the send state is SR_IDLE the submit button keeps its previous drawable and
            // enabled state. Otherwise it is disabled for SUBMIT_DISABLED and SEND_DISABLED, and
            // any other state, null included, gets the fallback drawable and stays enabled.
            if (state3 != ButtonState.SR_IDLE) {
                val context = sendView.getContext()
                val background: Int = when (state3) {
                    ButtonState.SUBMIT_DISABLED -> 2131231839
                    ButtonState.SUBMIT -> 2131231838
                    ButtonState.SEND_DISABLED -> 2131231802
                    else -> 2131231801
                }
                sendView.setBackground(ContextCompat.getDrawable(context, background))
                sendView.setEnabled(state3 != ButtonState.SUBMIT_DISABLED && state3 != ButtonState.SEND_DISABLED)
            }
        }
        if ((length and 1600L) != 0L) {
            // The reset button's icon swaps while loading.
            resetButton.setImageResource(if (isLoading) 2131231806 else 2131231807)
        }
        if ((length and 1792L) != 0L) {
            srEnabledView.setVisibleIf(isSrEnabled)
        }
        if ((length and 1568L) != 0L) {
            val editText: SelectionAwareEditText = inputEditText
            // A null input mode, or one not listed here, clears the hint.
            val hint: String? = when (state) {
                InputHintType.TEXT -> editText.getContext().getString(2132017515)
                InputHintType.SPEECH -> editText.getContext().getString(2132017517)
                InputHintType.TEXT_OR_SPEECH -> editText.getContext().getString(2132017516)
                else -> null
            }
            editText.setHint(hint)
        }
        if ((length and 1552L) != 0L) {
            inputEditText.setCursorVisible(isCursorVisible)
        }
        // A null limit leaves any existing filters in place. A non-null limit replaces all filters
        // on the field with a single length filter.
        if ((length and 1544L) != 0L) {
            val limit: Int? = phase2
            if (limit != null) {
                inputEditText.setFilters(arrayOf(InputFilter.LengthFilter(limit)))
            }
        }
        if ((length and 1537L) != 0L) {
            // The field is disabled only for DISABLED feedback, so a null value keeps it enabled,
            // unlike the mic button, which needs ENABLED.
            inputEditText.setEnabled(phase != InteractionState.DISABLED)
        }
        // This mask has no flow bit. These listeners capture the current view model and are
        // rebuilt only when it changes or on a full invalidate.
        if ((length and 1536L) != 0L) {
            val editText: SelectionAwareEditText = inputEditText
            editText.setOnClickListener(TextInsertClickListener(1, speechInputView, editText))
            editText.setOnFocusChangeListener(InputFocusListener(speechInputView, editText))
            editText.onSelectionChangedListener = SelectionChangeListener(speechInputView, 3)
        }
    }

    /**
     * Each onChange method sets the bit for its own flow, and executeBindings maps that bit back
     * to the views that depend on it. A non-zero fieldId is ignored.
     */
    fun onChangeFeedback(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 1L
                return true
            }
        }
        return false
    }

    fun onChangeCursorVisible(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 16L
                return true
            }
        }
        return false
    }

    fun onChangeSendState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 2L
                return true
            }
        }
        return false
    }

    fun onChangeLoading(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 64L
                return true
            }
        }
        return false
    }

    fun onChangeButtonState(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 4L
                return true
            }
        }
        return false
    }

    fun onChangeUserInputText(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 128L
                return true
            }
        }
        return false
    }

    fun onChangeCharacterLimit(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 8L
                return true
            }
        }
        return false
    }

    fun onChangeInputMode(fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 32L
                return true
            }
        }
        return false
    }

    /**
     * sourceId matches the id given to each ClickCallback in init: 2 stop, 3 start, 4 reset.
     * Without a view model nothing happens.
     */
    override fun onCallbackClick(sourceId: Int) {
        when (sourceId) {
            3 -> {
                val inputView: SpeechInputView? = viewModel
                if (inputView != null) {
                    inputView.startListening()
                }
            }
            2 -> {
                val inputView: SpeechInputView? = viewModel
                if (inputView != null) {
                    inputView.stopListening()
                }
            }
            4 -> {
                val inputView: SpeechInputView? = viewModel
                if (inputView != null) {
                    inputView.resetInput()
                }
            }
            else -> {
            }
        }
    }

    /**
     * Listener side of the ActionCallback built in init. Like the start click, it calls
     * startListening only when a view model is set.
     */
    override fun onAction() {
        val inputView: SpeechInputView? = viewModel
        if (inputView != null) {
            inputView.startListening()
        }
    }

    /**
     * Two views without binding expressions get slots by resource ID, slot 9 for the recycler and
     * slot 8 for the plain view. There are no included layouts.
     */
    companion object {
        private val viewsWithIds: SparseIntArray = SparseIntArray()
        private val includes: ViewDataBinding.IncludedLayouts? = null

        init {
            viewsWithIds.put(2131362978, 9)
            viewsWithIds.put(2131362844, 8)
        }
    }
}
