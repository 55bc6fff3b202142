package app.ui.binding

import android.view.View
import androidx.core.view.ViewCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import app.exercise.ExerciseAnswersView
import com.belriria.student.R
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView

/**
 * Binding of layout youtube_player_view: the YouTube player of a lesson or exercise. The player is initialized by
 * YouTubePlayerBinder, not automatically; the view model is kept.
 */
class YoutubePlayerViewBinding(bindingComponent: DataBindingComponent?, root: View) :
    ViewDataBinding(bindingComponent, root, 0) {

    @JvmField
    val youtubePlayer: YouTubePlayerView = ViewCompat.requireViewById(root, R.id.youtubePlayer)

    /** The same player: the YouTube chooser screen names it playerView. */
    val playerView: YouTubePlayerView
        get() = youtubePlayer

    private var mViewModel: ExerciseAnswersView? = null

    // bit 1: viewModel, bit 2: initial bind
    private var mDirtyFlags = -1L

    init {
        setRootTag(root)
        invalidateAll()
    }

    fun getViewModel(): ExerciseAnswersView? = mViewModel

    fun setViewModel(viewModel: ExerciseAnswersView?) {
        mViewModel = viewModel
        synchronized(this) { mDirtyFlags = mDirtyFlags or 0x1L }
        requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean = false

    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean = false

    override fun executeBindings() {
        synchronized(this) { mDirtyFlags = 0L }
    }

    override fun invalidateAll() {
        synchronized(this) { mDirtyFlags = 0x2L }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean = synchronized(this) { mDirtyFlags != 0L }
}
