/*
 * Supplies the image descriptor view model for the true-or-false picture fragment. get() forwards
 * the stored fragment provider, module and provider to create(). create() fetches the instance
 * from the fragment's ViewModelStore and casts it to the view type parameterised by
 * TrueOrFalsePictureExercise.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.dashboard.imagedescriptor.ImageDescriptorView
import app.dashboard.imagedescriptor.ImageDescriptorViewModelImpl as ImageDescriptorViewModel
import app.di.internal.Factory
import app.di.internal.Provider
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.exercise.true_or_false_picture.TrueOrFalsePictureFragment
import com.belriria.student.model.learning.exercise.TrueOrFalsePictureExercise

class TrueOrFalsePictureExerciseViewModelFactory(fragmentProvider: Provider<TrueOrFalsePictureFragment>, module: TrueOrFalsePictureModule,
    providerProvider: Provider<ImageDescriptorViewModel<TrueOrFalsePictureExercise>>) : Factory<ImageDescriptorView<TrueOrFalsePictureExercise>> {
    private var fragmentProvider: Provider<TrueOrFalsePictureFragment> = fragmentProvider
    private var module: TrueOrFalsePictureModule = module
    private var providerProvider: Provider<ImageDescriptorViewModel<TrueOrFalsePictureExercise>> = providerProvider

    override fun get(): ImageDescriptorView<TrueOrFalsePictureExercise> {
        return create(module, fragmentProvider.get(), providerProvider)
    }

    companion object {
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun create(module: TrueOrFalsePictureModule, fragment: TrueOrFalsePictureFragment, provider: javax.inject.Provider<ImageDescriptorViewModel<TrueOrFalsePictureExercise>>): ImageDescriptorView<TrueOrFalsePictureExercise> {
            // Generic type arguments are erased at runtime, so the cast checks only that the
            // object implements ImageDescriptorView. The store is keyed by class alone, so every
            // request for ImageDescriptorViewModelImpl on this fragment gets this same object,
            // whatever the type argument.
            val  instance = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider)).get(ImageDescriptorViewModel::class.java) as ImageDescriptorView<TrueOrFalsePictureExercise>
            Preconditions.checkNotNull(instance)
            return instance
        }
    }

}
