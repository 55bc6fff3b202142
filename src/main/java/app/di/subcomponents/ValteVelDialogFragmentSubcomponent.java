/*
 * Injects a ValteVelDialogFragment. The constructor reuses the app component's
 * lessonSharedViewModelFactory, the same factory the lesson content subcomponent uses for its
 * activity-scoped view model. inject passes it, with the SpareModule and the fragment from
 * construction, to ValteVelViewModelFactory.create. The remaining fields come from the app
 * component, with the activity injector requested on each inject.
 */
package app.di.subcomponents;

import app.di.factories.ValteVelViewModelFactory;
import app.di.factories.SpareModule;
import app.lesson.action.FragmentViewModelFactory;
import dagger.android.AndroidInjector;
import com.belriria.student.feature.dashboard.learning.lesson.lesson_intro.ValteVelDialogFragment;

public final class ValteVelDialogFragmentSubcomponent implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final ValteVelDialogFragmentSubcomponent valteVelDialogFragmentSubcomponentImpl;
    private final SpareModule valteVelModule;
    private final ValteVelDialogFragment instance2;

    public final FragmentViewModelFactory valteVelViewModel;

    public ValteVelDialogFragmentSubcomponent(
        AppComponentImpl appComponentImpl,
        SpareModule valteVelModule,
        ValteVelDialogFragment instance2) {
        this.valteVelDialogFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.valteVelModule = valteVelModule;
        this.instance2 = instance2;

        valteVelViewModel = appComponentImpl.lessonSharedViewModelFactory;
    }

    @Override
    public void inject(Object instance) {
        ValteVelDialogFragment lessonFragment = (ValteVelDialogFragment) instance;
        lessonFragment.androidInjector = appComponentImpl.createActivityInjector();
        lessonFragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        lessonFragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        // The owner handed to ValteVelViewModelFactory is the fragment given to the constructor,
        // not the cast argument, and the module is the one kept since construction.
        lessonFragment.viewModel = ValteVelViewModelFactory.create(valteVelModule, instance2, valteVelViewModel);
    }
}
