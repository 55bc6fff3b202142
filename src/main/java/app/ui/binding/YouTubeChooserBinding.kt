/*
 * Binds the YouTube chooser exercise: it nests the player layout's binding and shows the current
 * exercise's question. Each pass asks the view model for its current-exercise flow, registers that
 * flow in observed slot 0 and copies the question from the flow's value. A new value reaches
 * onFieldChange, which marks the binding dirty so the question is refreshed. Invalidation, the
 * lifecycle owner and pending checks are passed on to the nested player binding.
 */
package app.ui.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.lifecycle.LifecycleOwner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.exercise.ExerciseAnswersView
import app.lesson.action.LessonViewModel
import com.belriria.student.R

/**
 * Binding of layout you_tube_chooser, the YouTube chooser exercise: the video player (youtube), the exercise's question
 * (questionTextView) and the answers grid (answersRecyclerView). The view models are kept.
 */
class YouTubeChooserBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 1) {

    /**
     * The included player view is bound in place rather than inflated, so the nested binding wraps
     * the view already in this layout.
     */
    @JvmField
    val youtube: YoutubePlayerViewBinding =
        DataBindingUtil.bind(bindingComponent, ViewCompat.requireViewById(root, R.id.youtube), R.layout.youtube_player_view)

    /** The same player layout: the video collector names it content. */
    val content: YoutubePlayerViewBinding
        get() = youtube

    @JvmField
    val questionTextView: TextView = ViewCompat.requireViewById(root, R.id.questionTextView)

    @JvmField
    val answersRecyclerView: RecyclerView = ViewCompat.requireViewById(root, R.id.answersRecyclerView)

    private var mViewModel: ExerciseAnswersView? = null
    private var mSharedViewModel: LessonViewModel? = null

    // bit 1: viewModel, bit 2: sharedViewModel, bit 4: initial bind
    private var mDirtyFlags = -1L

    init {
        setContainedBinding(youtube)
        setRootTag(root)
        invalidateAll()
    }

    var viewModel: ExerciseAnswersView?
        get() = mViewModel
        set(value) {
            mViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
            requestRebind()
        }

    var sharedViewModel: LessonViewModel?
        get() = mSharedViewModel
        set(value) {
            mSharedViewModel = value
            synchronized(this) { mDirtyFlags = mDirtyFlags or 0x2L }
            requestRebind()
        }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    /**
     * Called when the flow in slot 0 emits. Returning true makes the framework request a rebind,
     * and bit 1 keeps hasPendingBindings true until that rebind runs.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        return true
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        // Forwarded so the player binding shares this screen's lifecycle.
        youtube.setLifecycleOwner(lifecycleOwner)
    }

    override fun executeBindings() {
        // The flags are cleared but not tested, so every pass recomputes the question whichever
        // bit was set.
        synchronized(this) { mDirtyFlags = 0L }
        val exercise = mViewModel?.observeCurrentExercise()
        // Registration replaces any flow previously held in slot 0. When there is no view model
        // the flow is null, and nothing stays observed.
        ViewDataBindingKtx.updateStateFlowRegistration(this, 0, exercise)
        // A null view model, flow value or question leaves the text empty.
        questionTextView.text = exercise?.value?.question
        youtube.executePendingBindings()
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x4L }
        youtube.invalidateAll()
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) return true
        }
        return youtube.hasPendingBindings()
    }

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): YouTubeChooserBinding =
            DataBindingUtil.inflate(inflater, R.layout.you_tube_chooser, parent, attachToParent)
    }
}
