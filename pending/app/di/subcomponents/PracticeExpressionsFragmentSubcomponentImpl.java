package app.di.subcomponents;

import app.di.factories.ClassroomModule;
import app.di.factories.PracticeExpressionsViewModelFactory;
import app.practice.expressions.PracticeExpressionsPresenter;

import com.belriria.student.feature.dashboard.practice.practice_expressions.PracticeExpressionsFragment;

import dagger.android.AndroidInjector;

public final class PracticeExpressionsFragmentSubcomponentImpl implements AndroidInjector {
    private final AppComponentImpl appComponentImpl;
    private final PracticeExpressionsFragmentSubcomponentImpl practiceExpressionsFragmentSubcomponentImpl;
    private final ClassroomModule practiceModule;
    private final PracticeExpressionsFragment instance;
    public final PracticeExpressionsPresenter practiceExpressionsPresenter;

    public PracticeExpressionsFragmentSubcomponentImpl(AppComponentImpl appComponentImpl, ClassroomModule practiceModule, PracticeExpressionsFragment practiceExpressionsFragment) {
        this.practiceExpressionsFragmentSubcomponentImpl = this;
        this.appComponentImpl = appComponentImpl;
        this.practiceModule = practiceModule;
        this.instance = practiceExpressionsFragment;
        this.practiceExpressionsPresenter = new PracticeExpressionsPresenter(appComponentImpl.exceptionRecorderProvider, appComponentImpl.userRepositoryProvider, appComponentImpl.dateTimeProvider, appComponentImpl.expressionListStreamsProvider, appComponentImpl.environmentProvider, appComponentImpl.expressionRepositoryProvider, appComponentImpl.userSettingsRepositoryFactory, appComponentImpl.dataStoreProvider);
    }

    @Override
    public final void inject(Object obj) {
        PracticeExpressionsFragment practiceExpressionsFragment = (PracticeExpressionsFragment) obj;
        practiceExpressionsFragment.androidInjector = this.appComponentImpl.createActivityInjector();
        practiceExpressionsFragment.emailClient = this.appComponentImpl.timeLoggerProvider.get();
        practiceExpressionsFragment.networkErrorDialogRecorder = this.appComponentImpl.presenterProvider.get();
        practiceExpressionsFragment.viewModel = PracticeExpressionsViewModelFactory.practiceExpressionsViewModel(this.practiceModule, this.instance, this.practiceExpressionsPresenter);
    }
}
