/*
 * Injects one PracticeFragment with two view models. The constructor builds a PracticePresenter
 * and a PracticeFeedPresenter once from application providers. inject sets the injector, the
 * shared application fields and a new PracticePagerFragmentFactory. It then sets viewModel from
 * the practice presenter and dashboardView from the feed presenter, both through the same
 * ClassroomModule and the fragment stored at construction.
 */
package app.di.subcomponents;

import app.di.factories.ClassroomModule;
import app.di.factories.PracticeSessionViewModelFactory;
import app.di.factories.PracticeViewModelFactory;
import app.dashboard.PracticeFeedPresenter;
import practice.flow.PracticePagerFragmentFactory;
import practice.flow.PracticePresenter;

import com.belriria.student.feature.dashboard.practice.PracticeFragment;

import dagger.android.AndroidInjector;

public final class PracticeFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final PracticeFragmentSubcomponentImpl practiceFragmentSubcomponentImpl;
    private final ClassroomModule practiceModule;
    private final PracticeFragment instance;
    public final PracticePresenter practicePresenter;
    public final PracticeFeedPresenter practiceFeedPresenter;

    public PracticeFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ClassroomModule practiceModule, PracticeFragment practiceFragment) {
        this.practiceFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.practiceModule = practiceModule;
        this.instance = practiceFragment;
        this.practicePresenter = new PracticePresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.expressionListStreamsProvider);
        // Both presenters receive the provider objects rather than their values and live as long
        // as this subcomponent, so repeated inject calls hand the same presenters to the
        // view-model factories.
        this.practiceFeedPresenter = new PracticeFeedPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.classroomRepositoryProvider, appComponentImpl.eventBusProvider, appComponentImpl.environmentProvider, appComponentImpl.vibratorProvider);
    }

    @Override
    public final void inject(Object obj) {
        PracticeFragment practiceFragment = (PracticeFragment) obj;
        practiceFragment.androidInjector = this.appComponentImpl.createActivityInjector();
        practiceFragment.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        practiceFragment.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        // A new pager factory is made on every inject, unlike the presenters, which are shared.
        practiceFragment.practicePagerFragmentFactory = new PracticePagerFragmentFactory();
        practiceFragment.viewModel = PracticeSessionViewModelFactory.practiceSessionViewModel(this.practiceModule, this.instance, this.practicePresenter);
        practiceFragment.dashboardView = PracticeViewModelFactory.practiceViewModel(this.practiceModule, this.instance, this.practiceFeedPresenter);
        // suspendedAnimationRunner is fetched last; as with the other fields, a second inject
        // overwrites it with another get() result.
        practiceFragment.suspendedAnimationRunner = this.appComponentImpl.suspendedAnimationRunnerProvider.get();
    }
}
