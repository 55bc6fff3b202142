/*
 * Wires one LessonTranscriptFragment with its own view model and a shared one. The constructor
 * stores a provider that builds LessonTranscriptViewModelImpl on demand, plus the app's
 * lessonSharedViewModelFactory. inject passes each of these, with lessonTranscriptModule and
 * instance2, to its matching static factory. The same lessonSharedViewModelFactory also feeds the
 * shared view models in DragAndDropFragmentSubcomponent, SingleChoiceFragmentSubcomponent and
 * MatchThePairsFragmentSubcomponent.
 */
package app.di.subcomponents;

import app.di.factories.LessonTranscriptActivityViewModelFactory;
import app.di.factories.LessonTranscriptModule;
import app.di.factories.LessonTranscriptViewModelFactory;
import app.lesson.action.FragmentViewModelFactory;
import datetime.DateTimeProvider;
import lesson.transcript.LessonTranscriptViewModelImpl;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment;

import dagger.android.AndroidInjector;

public final class LessonTranscriptFragmentSubcomponent implements AndroidInjector {
    private final LessonTranscriptFragmentSubcomponent lessonTranscriptFragmentSubcomponentImpl = this;

    private final AppComponentImpl appComponentImpl;

    private final LessonTranscriptModule lessonTranscriptModule;

    private final LessonTranscriptFragment instance2;

    public final javax.inject.Provider<LessonTranscriptViewModelImpl> interactorProvider;

    public final FragmentViewModelFactory viewModelProvider;

    public LessonTranscriptFragmentSubcomponent(AppComponentImpl appComponentImpl,
                                         LessonTranscriptModule lessonTranscriptModule,
                                         LessonTranscriptFragment instance2) {
        this.appComponentImpl = appComponentImpl;
        this.lessonTranscriptModule = lessonTranscriptModule;
        this.instance2 = instance2;
        // Every get reads the four app-level providers at call time and creates a new
        // DateTimeProvider. Nothing is resolved until a view model is requested.
        interactorProvider = () -> new LessonTranscriptViewModelImpl(appComponentImpl.exceptionRecorderProvider.get(), appComponentImpl.userRepositoryProvider.get(), appComponentImpl.expressionRepositoryProvider.get(), new DateTimeProvider());
        viewModelProvider = appComponentImpl.lessonSharedViewModelFactory;
    }

    @Override
    public final void inject(Object o) {
        // Throws ClassCastException for any other type; both view models are created for
        // instance2, not for o.
        LessonTranscriptFragment fragment = (LessonTranscriptFragment) o;
        fragment.androidInjector = appComponentImpl.createActivityInjector();
        fragment.emailClient = appComponentImpl.timeLoggerProvider.get();
        fragment.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
        fragment.viewModel = LessonTranscriptViewModelFactory.provideLessonTranscriptViewModel(lessonTranscriptModule, instance2, interactorProvider);
        fragment.sharedViewModel = LessonTranscriptActivityViewModelFactory.provideLessonTranscriptActivityViewModel(lessonTranscriptModule, instance2, viewModelProvider);
    }
}
