/*
 * Drives a pronunciation exercise screen from a PronunciationViewModel. It subscribes to the view
 * model's exercise, evaluation, feedback and speech recognizer flows, and maps their latest values
 * onto a hint text, a record button, a Lottie animation, a status text and an included flash card
 * binding. Each flow is registered in a numbered slot, and a change in that slot comes back
 * through onFieldChange, which sets the slot's bit in mDirtyFlags. executeBindings snapshots the
 * bits, re-reads only the flows whose masks match, updates the matching views and then flushes the
 * included flash card binding. A button click stops recording through the view model.
 */
package app.ui.binding

import adapters.TextBindingAdapters
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.constraintlayout.helper.widget.Layer
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import callback.ClickCallback
import com.airbnb.lottie.LottieAnimationView
import com.belriria.student.custom_view.button.CustomButton
import com.belriria.student.model.learning.exercise.PronunciationExercise
import com.belriria.student.util.view.FlashcardContainer
import androidx.core.content.ContextCompat as ContextResources
import exercise.mapping.ExerciseEvaluation
import flashcard.FlashCardModel
import flow.StateFlow2
import app.lesson.action.LessonViewModel
import app.model.ButtonStyle2
import app.model.Result
import pronunciation.PronunciationViewModel
import speech.engine.ErrorResultHolder
import app.streak.ui2.applyLottieButtonColor
import app.streak.ui2.setVisibleIf

class PronunciationExerciseBinding private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    os: Array<Any?>
) : MatchThePairsModule(
    bindingComponent,
    root,
    os[6] as CustomButton,
    os[13] as View,
    os[11] as View,
    os[7] as Layer,
    os[9] as ConstraintLayout,
    os[8] as FlashCardBinding,
    os[2] as FlashcardContainer,
    os[1] as TextView,
    os[4] as LottieAnimationView,
    os[3] as ImageButton,
    os[10] as View,
    os[5] as TextView
), ClickCallback.ClickHandler {
    /**
     * Bits are 0x1 exercise, 0x2 loading, 0x4 flash card binding, 0x8 evaluation, 0x10 feedback,
     * 0x20 recognizer state, 0x80 view model and 0x100 full rebind. The start value of -1 makes
     * the first pass rebind everything.
     */
    private var mDirtyFlags: Long = -1L

    private val scrollView: NestedScrollView

    /**
     * Created with this handler and the id 1. onClick is the ClickHandler method this class
     * supplies for it.
     */
    private val clickCallback: View.OnClickListener

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds)
    )

    companion object {
        // Declares that the view in slot 2 hosts the flash_card layout, whose binding lands in
        // slot 8 and is cast to FlashCardBinding in the constructor.
        private val sIncludes: ViewDataBinding.IncludedLayouts
        private val sViewsWithIds: SparseIntArray

        init {
            sIncludes = ViewDataBinding.IncludedLayouts(16)
            sIncludes.setIncludes(2, arrayOf<String>("flash_card"), intArrayOf(8), intArrayOf(2131558481))

            // Maps view ids to slots 9 to 15. Slots 9, 10, 11 and 13 are handed to the base class,
            // while 12, 14 and 15 are mapped but not passed on.
            sViewsWithIds = SparseIntArray()
            sViewsWithIds.put(2131362171, 9)
            sViewsWithIds.put(2131362844, 10)
            sViewsWithIds.put(2131362061, 11)
            sViewsWithIds.put(2131362579, 12)
            sViewsWithIds.put(2131362060, 13)
            sViewsWithIds.put(2131362063, 14)
            sViewsWithIds.put(2131362062, 15)
        }
    }

    init {
        this.button.tag = null
        this.loadingView.tag = null
        // Registers the included flash card binding as contained by this one.
        setContainedBinding(this.flashCardBinding)
        this.titleText.tag = null
        this.hintText.tag = null
        this.animationView.tag = null
        this.scrollView = os[0] as NestedScrollView
        this.scrollView.tag = null
        this.actionView.tag = null
        this.statusText.tag = null
        setRootTag(root)
        // listeners
        clickCallback = ClickCallback(this, 1)
        invalidateAll()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        return false
    }

    /**
     * Only stores the LessonViewModel. No dirty bit is set and no rebind is requested, and
     * executeBindings never reads it.
     */
    override fun setFeedback(@Nullable feedback: LessonViewModel?) {
        this.lessonViewModel = feedback
    }

    /**
     * Bit 0x80 is part of every flow mask, so a new view model makes executeBindings look up and
     * re-register all of its flows.
     */
    override fun setViewModel(@Nullable viewModel: PronunciationViewModel?) {
        this.pronunciationViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(65)
        super.requestRebind()
    }

    /**
     * Also reports pending work when the included flash card binding has some, even if this
     * binding's own flags are clear.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        if (flashCardBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Also invalidates the included binding, so both rebind fully on the next pass.
            mDirtyFlags = 0x100L
        }
        flashCardBinding.invalidateAll()
        super.requestRebind()
    }

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // localFieldId is the slot given to updateStateFlowRegistration: 0 exercise, 1 loading, 2
        // flash card, 3 evaluation, 4 feedback, 5 recognizer state. Only fieldId 0, a change of
        // the whole value, marks a bit. Any other fieldId, or an unknown slot, returns false and
        // schedules nothing.
        when (localFieldId) {
            0 -> {
                `object` as StateFlow2<*>?
                return onChangeExerciseLiveData(fieldId)
            }
            1 -> {
                `object` as StateFlow2<*>?
                return onChangeLoadingLiveData(fieldId)
            }
            2 -> {
                `object` as FlashCardBinding?
                return onChangeFlashCardBinding(fieldId)
            }
            3 -> {
                `object` as StateFlow2<*>?
                return onChangeEvaluationLiveData(fieldId)
            }
            4 -> {
                `object` as StateFlow2<*>?
                return onChangeFeedbackLiveData(fieldId)
            }
            5 -> {
                `object` as StateFlow2<*>?
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags = mDirtyFlags or 0x20L
                    }
                    return true
                }
            }
        }
        return false
    }

    fun onChangeFlashCardBinding(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    fun onChangeEvaluationLiveData(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x8L
                }
                return true
            }
        }
        return false
    }

    fun onChangeExerciseLiveData(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    fun onChangeFeedbackLiveData(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x10L
                }
                return true
            }
        }
        return false
    }

    fun onChangeLoadingLiveData(fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    /**
     * Passes the owner on to the included binding, so its own observations follow the same
     * lifecycle.
     */
    override fun setLifecycleOwner(@Nullable lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        flashCardBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * sourceId is ignored. With no view model set, the click does nothing.
     */
    override fun onClick(sourceId: Int) {
        pronunciationViewModel?.onRecordStop()
    }

    override fun executeBindings() {
        var instructionsLiveDataGet: String?
        var loadingLiveDataGet: Boolean
        var stateLiveSpeechRecognizerGet: ErrorResultHolder?
        var evaluationLiveDataGet: Result<ExerciseEvaluation>?
        var feedbackLiveDataGet: FlashCardModel?
        var flags: Long
        // Snapshot and clear under the lock, so a flow change that arrives mid-bind sets bits for
        // the next pass instead of being lost.
        synchronized(this) {
            flags = mDirtyFlags
            mDirtyFlags = 0
        }
        val pronunciationViewModel = this.pronunciationViewModel
        // These are the defaults used when the view model or a flow is null. Each view block below
        // uses a mask contained in the mask of the block that reads its value, so a skipped read
        // never feeds a default into a view.
        instructionsLiveDataGet = null
        loadingLiveDataGet = false
        stateLiveSpeechRecognizerGet = null
        evaluationLiveDataGet = null
        feedbackLiveDataGet = null
        val loadingLiveData: StateFlow2<Boolean>?
        val feedbackLiveData: StateFlow2<FlashCardModel?>?
        val stateLiveSpeechRecognizer: StateFlow2<ErrorResultHolder?>?
        val evaluationLiveData: StateFlow2<Result<ExerciseEvaluation>?>?
        val liveData: StateFlow2<PronunciationExercise?>?
        if (flags and 0x1bbL != 0L) {
            if (flags and 0x181L != 0L) {
                if (pronunciationViewModel != null) {
                    liveData = pronunciationViewModel.observeCurrentExercise()
                } else {
                    liveData = null
                }
                // Registers the flow in slot 0, so its changes reach onFieldChange as localFieldId
                // 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, liveData)
                val liveDataGet: PronunciationExercise?
                if (liveData != null) {
                    liveDataGet = liveData.value
                } else {
                    liveDataGet = null
                }
                if (liveDataGet != null) {
                    instructionsLiveDataGet = liveDataGet.instructions
                }
            }
            if (flags and 0x182L != 0L) {
                if (pronunciationViewModel != null) {
                    loadingLiveData = null // PronunciationViewModel has no loading flow: the loading view stays hidden
                } else {
                    loadingLiveData = null
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, loadingLiveData)
                loadingLiveDataGet = ViewDataBinding.safeUnbox(loadingLiveData?.value)
            }
            // Evaluation and recognizer state are read together because the enabled state of
            // actionView depends on both. Example: a recognizer change sets 0x20, which matches
            // 0x1a8, so the current evaluation is re-read as well.
            if (flags and 0x1a8L != 0L) {
                if (pronunciationViewModel != null) {
                    evaluationLiveData = pronunciationViewModel.observeEvaluation()
                    stateLiveSpeechRecognizer = pronunciationViewModel.observeSpeechRecognizerState()
                } else {
                    evaluationLiveData = null
                    stateLiveSpeechRecognizer = null
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, evaluationLiveData)
                ViewDataBindingKtx.updateStateFlowRegistration(this, 5, stateLiveSpeechRecognizer)
                if (evaluationLiveData != null) {
                    evaluationLiveDataGet = evaluationLiveData.value
                }
                if (stateLiveSpeechRecognizer != null) {
                    stateLiveSpeechRecognizerGet = stateLiveSpeechRecognizer.value
                }
            }
            if (flags and 0x190L != 0L) {
                if (pronunciationViewModel != null) {
                    feedbackLiveData = pronunciationViewModel.observeFeedback()
                } else {
                    feedbackLiveData = null
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, feedbackLiveData)
                if (feedbackLiveData != null) {
                    feedbackLiveDataGet = feedbackLiveData.value
                }
            }
        }
        // Only a full rebind (0x100) attaches the click listener and colours the animation, since
        // neither depends on a flow.
        if (flags and 0x100L != 0L) {
            this.button.setOnClickListener(clickCallback)
            this.animationView.applyLottieButtonColor(ButtonStyle2.SECONDARY)
        }
        if (flags and 0x182L != 0L) {
            setVisibleIf(this.loadingView, loadingLiveDataGet)
        }
        if (flags and 0x190L != 0L) {
            // A null feedback value reaches the flash card binding as a null model.
            this.flashCardBinding.setModel(feedbackLiveDataGet)
        }
        if (flags and 0x181L != 0L) {
            TextBindingAdapters.setText(this.hintText, instructionsLiveDataGet)
        }
        // The speech recognizer state drives the animation, the record button background and the status text
        if (flags and 0x1a0L != 0L) {
            // The animation is visible (0) only while the state is Listening or Ended. Any other
            // state, including null before the first value, gives 8, which hides it without
            // keeping its space.
            val spiffSpeech = this.animationView
            val spiffSpeechSetVisibility: Int
            if (stateLiveSpeechRecognizerGet != ErrorResultHolder.Listening && stateLiveSpeechRecognizerGet != ErrorResultHolder.Ended) {
                spiffSpeechSetVisibility = 8
            }
            else {
                spiffSpeechSetVisibility = 0
            }
            spiffSpeech.setVisibility(spiffSpeechSetVisibility)
            val spiffSpeech_actionView_stateLive_getView = this.actionView
            // Background choice: Success gets one drawable, Listening and Ended share a second,
            // and every other state, null included, gets a third.
            var spiffSpeech1: Int
            if (stateLiveSpeechRecognizerGet is ErrorResultHolder.Success) {
                spiffSpeech1 = 2131231785
            }
            else {
                if (stateLiveSpeechRecognizerGet != ErrorResultHolder.Listening) {
                    if (stateLiveSpeechRecognizerGet != ErrorResultHolder.Ended) {
                        if (!(stateLiveSpeechRecognizerGet != ErrorResultHolder.Idle && stateLiveSpeechRecognizerGet !is ErrorResultHolder.Error && stateLiveSpeechRecognizerGet !is ErrorResultHolder.Failure)) {
                            spiffSpeech1 = 2131232044
                        }
                        else {
                            spiffSpeech1 = 2131232044
                        }
                    }
                    else {
                        spiffSpeech1 = 2131231784
                    }
                }
                else {
                    spiffSpeech1 = 2131231784
                }
            }
            spiffSpeech_actionView_stateLive_getView.setBackground(
                ContextResources.getDrawable(spiffSpeech_actionView_stateLive_getView.getContext(), spiffSpeech1)
            )
            val statusView = this.statusText
            val spiffSpeech2: Int
            // Status text choice: Success or Ended shows one string, Listening a second, and any
            // other state, null included, a third.
            if (stateLiveSpeechRecognizerGet !is ErrorResultHolder.Success && stateLiveSpeechRecognizerGet != ErrorResultHolder.Ended) {
                if (stateLiveSpeechRecognizerGet == ErrorResultHolder.Listening) {
                    spiffSpeech2 = 2132017890
                } else {
                    if (stateLiveSpeechRecognizerGet == ErrorResultHolder.Idle
                        || stateLiveSpeechRecognizerGet is ErrorResultHolder.Failure
                        || stateLiveSpeechRecognizerGet is ErrorResultHolder.Error) {
                            spiffSpeech2 = 2132017984
                    }
                    else {
                        spiffSpeech2 = 2132017984
                    }
                }
            }
            else {
                spiffSpeech2 = 2132017515
            }
            statusView.setText(statusView.getContext().getString(spiffSpeech2))
        }
        if (flags and 0x1a8L != 0L) {
            // Example: with evaluation null and state Listening, the button stays enabled. Once
            // any evaluation value exists, success or not, or the state is Ended, it is disabled.
            this.actionView.setEnabled(if (evaluationLiveDataGet != null || stateLiveSpeechRecognizerGet is ErrorResultHolder.Ended) false else true)
        }
        if (flags and 0x188L != 0L) {
            val statusView = this.statusText
            var spiffSpeech3: Int
            // The status text stays visible (0) until the evaluation is a Result.Success. Then it
            // becomes 4, which hides it but keeps its layout space.
            if (evaluationLiveDataGet !is Result.Success) {
                spiffSpeech3 = 0
            } else {
                spiffSpeech3 = 4
            }
            statusView.setVisibility(spiffSpeech3)
        }
        // Runs the included binding's pending work at the end of every pass, after its model may
        // have been set above.
        this.flashCardBinding.executePendingBindings()
    }
}
