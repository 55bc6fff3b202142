package app.di.subcomponents

import app.audio.playback.ExerciseUseCase
import app.di.factories.FlashCardModule
import app.di.factories.FlashCardSecondaryViewModelFactory
import app.di.factories.FlashCardViewModelFactory2
import app.di.factories.FlashCardViewModelFactory3
import app.di.factories.FlashCardsPagerViewModelFactory
import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.internal.InstanceFactory
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import dagger.android.AndroidInjector
import feature.expression.FlashCardUseCase
import flashcard.FlashCardStateHolder
import flashcard.FlashCardViewModel

class FlashCardFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val flashCardModule: FlashCardModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: FlashCardFragment
) : AndroidInjector<Any> {

    private val flashCardFragmentSubcomponentImpl: FlashCardFragmentSubcomponentImpl = this
    val flashCardInteractor: FlashCardViewModel
    val flashCardViewModelFactory: FlashCardStateHolder

    init {
        val fragmentProvider = InstanceFactory.of(fragment)
        val exerciseUseCaseProvider = ExerciseUseCase(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.lessonRepositoryProvider,
            appComponentImpl.vibratorProvider
        )
        val flashCardViewModelFactoryProvider = FlashCardViewModelFactory2(
            flashCardModule,
            fragmentProvider,
            exerciseUseCaseProvider
        )
        val flashCardUseCaseProvider = FlashCardUseCase(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.expressionRepositoryProvider,
            appComponentImpl.vibratorProvider
        )
        val flashCardSecondaryViewModelFactoryProvider = FlashCardSecondaryViewModelFactory(
            flashCardModule,
            fragmentProvider,
            flashCardUseCaseProvider
        )
        flashCardInteractor = FlashCardViewModel(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            flashCardViewModelFactoryProvider,
            flashCardSecondaryViewModelFactoryProvider,
            appComponentImpl.userSettingsRepositoryFactory,
            appComponentImpl.audioPlayerFactory,
            appComponentImpl.dataStoreFactory,
            appComponentImpl.flashCardLessonRepositoryProvider
        )

        flashCardViewModelFactory = FlashCardStateHolder(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.flashCardLessonRepositoryProvider,
            appComponentImpl.vibratorProvider
        )
    }

    override fun inject(o: Any) {

        val flashCardFragment: FlashCardFragment = o as FlashCardFragment

        flashCardFragment.androidInjector = appComponentImpl.createActivityInjector()
        flashCardFragment.emailClient = appComponentImpl.timeLoggerProvider.get()
        flashCardFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        flashCardFragment.viewModel =
            FlashCardViewModelFactory3.provideFlashCardViewModel(
                flashCardModule,
                fragment,
                flashCardInteractor
            )
        flashCardFragment.flashCardViewModel =
            FlashCardsPagerViewModelFactory.provideViewModel(
                flashCardModule,
                fragment,
                flashCardViewModelFactory
            )

        // the module hands out the bound fragment; it is null-checked like any provided value
        Preconditions.checkNotNullFromProvides(fragment)
        flashCardFragment.requestManager =
            FragmentGlideRequestManagerFactory.provideGlideRequestManager(imageLoaderModule, fragment)
        flashCardFragment.soundPlayer = appComponentImpl.soundPlayerProvider.get()
    }
}
