/*
 * Wires a LessonActivity. The constructor wraps the app's lesson shared view model factory once.
 * inject sets the shared services, fetches the view model through an androidx ViewModelProvider on
 * the stored activity, and creates the review manager, date-time provider, keyboard manager and
 * animation runner.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import androidx.lifecycle.ViewModelProvider;
import app.di.factories.ViewModelFactoryWrapper;
import app.lesson.action.LessonSharedViewModelImpl;
import com.google.android.play.core.review.ReviewManagerFactory;
import datetime.DateTimeProvider;
import keyboard.KeyboardManager;

import com.belriria.student.feature.dashboard.learning.lesson.LessonActivity;

public final class LessonActivitySubcomponentImpl
		implements AndroidInjector {
	private final LessonActivitySubcomponentImpl lessonActivitySubcomponentImpl
			= this;
	private final AppComponentImpl appComponentImpl;
	private final LessonActivity lessonActivity;
	
	public final ViewModelFactoryWrapper<LessonSharedViewModelImpl> lessonPresenter;
	
	public LessonActivitySubcomponentImpl(
			AppComponentImpl appComponentImpl,
			LessonActivity lessonActivity) {
		super();
		this.appComponentImpl = appComponentImpl;
		this.lessonActivity = lessonActivity;
		lessonPresenter = new ViewModelFactoryWrapper<>(appComponentImpl.lessonSharedViewModelFactory);
	}
	
	@Override
	public void inject(Object instance) {
		LessonActivity activity = (LessonActivity) instance;
		activity.networkErrorDialogRecorder = appComponentImpl.presenterProvider.get();
		activity.emailClient = appComponentImpl.timeLoggerProvider.get();
		// ViewModelProvider returns the LessonSharedViewModelImpl already held in the activity's
		// ViewModelStore, and asks lessonPresenter to create one only when none exists. Repeated
		// injections for the same activity therefore share one view model.
		activity.viewModel = new ViewModelProvider(lessonActivity, lessonPresenter).get(LessonSharedViewModelImpl.class);
		activity.reviewManager = ReviewManagerFactory.create(appComponentImpl.application);
		activity.dateTimeProvider = new DateTimeProvider();
		// The input method service is fetched from the application context and cast, and each
		// inject builds a new KeyboardManager around it.
		activity.keyboardManager = new KeyboardManager((InputMethodManager) appComponentImpl.application.getSystemService(Context.INPUT_METHOD_SERVICE));
		activity.animationRunner = appComponentImpl.navigationRouterProvider.get();
	}
}
