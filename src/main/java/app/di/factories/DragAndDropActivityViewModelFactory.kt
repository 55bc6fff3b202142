/*
 * Supplies the lesson view model to the drag-and-drop fragment. get() hands the fragment and
 * provider to create(), which stores the view model on the hosting activity rather than on the
 * fragment.
 */
package app.di.factories

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment
import app.lesson.action.LessonSharedViewModelImpl
import app.lesson.action.LessonViewModel

class DragAndDropActivityViewModelFactory : Factory<LessonViewModel> {
    private lateinit var fragmentProvider: Provider<DragAndDropFragment>
    private lateinit var module: DragAndDropModule
    private lateinit var providerProvider: Provider<LessonSharedViewModelImpl>

    override fun get(): LessonViewModel  {
        return create(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        // The view model is shared with the hosting activity
        @JvmStatic
        fun create(module: DragAndDropModule, fragment: DragAndDropFragment, provider: javax.inject.Provider<LessonSharedViewModelImpl>): LessonViewModel {
            // requireActivity throws IllegalStateException if the fragment is not attached, so
            // create must run after attachment.
            val activity: FragmentActivity = fragment.requireActivity()
            // Keyed by class in the activity's store, so every fragment of that activity receives
            // the same LessonSharedViewModelImpl.
            val instance: LessonViewModel = ViewModelProvider(activity, ViewModelFactoryWrapper(provider)).get(LessonSharedViewModelImpl::class.java)
            Preconditions.checkNotNull(instance)
            return instance
        }
    }
}
