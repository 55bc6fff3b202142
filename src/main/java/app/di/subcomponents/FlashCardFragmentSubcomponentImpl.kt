/*
 * Builds the flash-card fragment's dependencies once, then fills a fragment's fields on each
 * inject. Construction wraps the bound fragment and pairs it in two module factories, one with an
 * exercise use case and one with a flash-card use case. It then stores two deferred providers: one
 * builds FlashCardViewModelImpl from those factories, the other builds
 * FlashCardsPagerViewModelImpl from app-wide services. Neither provider builds anything at
 * construction. Inject resolves the first through an AndroidX ViewModelProvider on the
 * constructor's fragment and hands the second to the pager factory.
 */
package app.di.subcomponents

import app.audio.playback.ExerciseUseCase
import app.di.factories.FlashCardModule
import app.di.factories.FlashCardSecondaryViewModelFactory
import app.di.factories.FlashCardViewModelFactory2
import app.di.usersettings.UserSettingsRepository
import app.audio.playback.SlowAudioPlaybackStrategyImpl
import app.di.factories.FlashCardsPagerViewModelFactory
import app.di.factories.FragmentGlideRequestManagerFactory
import app.di.factories.ImageLoaderModule
import app.di.internal.InstanceFactory
import dagger.internal.Preconditions
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardFragment
import dagger.android.AndroidInjector
import feature.expression.FlashCardUseCase
import com.belriria.student.feature.dashboard.learning.flash_card.FlashCardsPagerViewModelImpl
import flashcard.FlashCardViewModelImpl

class FlashCardFragmentSubcomponentImpl(
    private val appComponentImpl: AppComponentImpl,
    private val flashCardModule: FlashCardModule,
    private val imageLoaderModule: ImageLoaderModule,
    private val fragment: FlashCardFragment
) : AndroidInjector<Any> {

    private val flashCardFragmentSubcomponentImpl: FlashCardFragmentSubcomponentImpl = this
    /**
     * Each get() builds a new FlashCardViewModelImpl; any reuse comes only from the
     * ViewModelProvider lookup in inject.
     */
    val flashCardInteractor: javax.inject.Provider<FlashCardViewModelImpl>
    val flashCardViewModelFactory: javax.inject.Provider<FlashCardsPagerViewModelImpl>

    init {
        // Wraps the bound fragment so both module factories below can take it as a provider.
        val fragmentProvider = InstanceFactory.create(fragment)
        val exerciseUseCaseProvider = ExerciseUseCase(
            appComponentImpl.exceptionRecorderProvider,
            appComponentImpl.userRepositoryProvider,
            appComponentImpl.audioPlayerProvider,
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
        // The two module factories are only called inside this lambda, so each new view model gets
        // fresh results from them. The user settings repository is fetched twice, once for the
        // slow-playback strategy and once passed on directly.
        flashCardInteractor = javax.inject.Provider { FlashCardViewModelImpl(
            appComponentImpl.exceptionRecorderProvider.get(),
            appComponentImpl.userRepositoryProvider.get(),
            flashCardViewModelFactoryProvider.get(),
            flashCardSecondaryViewModelFactoryProvider.get(),
            appComponentImpl.imageLoader.get(),
            SlowAudioPlaybackStrategyImpl(appComponentImpl.userSettingsRepositoryFactory.get() as UserSettingsRepository),
            appComponentImpl.userSettingsRepositoryFactory.get() as UserSettingsRepository,
            appComponentImpl.audioPlayerProvider.get()
        ) }

        // Needs no fragment-scoped input; each build fetches the four app-wide services anew.
        flashCardViewModelFactory = javax.inject.Provider { FlashCardsPagerViewModelImpl(
            appComponentImpl.exceptionRecorderProvider.get(),
            appComponentImpl.userRepositoryProvider.get(),
            appComponentImpl.audioPlayerProvider.get(),
            appComponentImpl.vibratorProvider.get()
        ) }
    }

    override fun inject(o: Any) {

        // Throws ClassCastException for anything but a FlashCardFragment.
        val flashCardFragment: FlashCardFragment = o as FlashCardFragment

        flashCardFragment.androidInjector = appComponentImpl.createActivityInjector()
        flashCardFragment.emailClient = appComponentImpl.timeLoggerProvider.get()
        flashCardFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get()
        // The flashCardInteractor lambda runs only when the constructor fragment's ViewModelStore
        // has no FlashCardViewModelImpl yet, so a second inject on the same fragment gets the
        // stored instance.
        flashCardFragment.viewModel =
            androidx.lifecycle.ViewModelProvider(
                fragment,
                app.di.factories.ViewModelFactoryWrapper(flashCardInteractor)
            ).get(FlashCardViewModelImpl::class.java)
        // Hands the deferred pager provider, not a built view model, to the module's factory
        // method.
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
        flashCardFragment.soundPlayer = appComponentImpl.navigationRouterProvider.get()
    }
}
