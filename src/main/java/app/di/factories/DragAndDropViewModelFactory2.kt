/*
 * Supplies the drag-and-drop exercise view model. get() passes the fragment and provider to
 * create(), which scopes the instance to that fragment's ViewModelStore, so it lasts as long as
 * the fragment's store and is not shared with other fragments.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import draganddrop.DragAndDropViewModel
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropExerciseViewModel
import com.belriria.student.feature.dashboard.learning.exercise.drag_and_drop.DragAndDropFragment

class DragAndDropViewModelFactory2 : Factory<DragAndDropViewModel> {
    private lateinit var fragmentProvider: Provider<DragAndDropFragment>
    private lateinit var module: DragAndDropModule
    private lateinit var providerProvider: Provider<DragAndDropExerciseViewModel>

    override fun get(): DragAndDropViewModel  {
        return create(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        fun create(module: DragAndDropModule, fragment: DragAndDropFragment, provider: javax.inject.Provider<DragAndDropExerciseViewModel>): DragAndDropViewModel {
            // Returns the instance already stored for this class on the fragment; the wrapper's
            // provider is consulted only when none exists yet.
            val  instance: DragAndDropViewModel = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(DragAndDropExerciseViewModel::class.java)
            // Throws NullPointerException if the lookup gave null.
            Preconditions.checkNotNull(instance)
            return instance
        }
    }
}
