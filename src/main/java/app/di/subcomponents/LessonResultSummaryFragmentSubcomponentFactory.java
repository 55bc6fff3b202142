/*
 * Creates a LessonResultSummaryFragment injector for each fragment passed in. No module is made,
 * since the subcomponent takes only the shared application component and the fragment.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_summary.LessonResultSummaryFragment;
import dagger.android.AndroidInjector;

public final class LessonResultSummaryFragmentSubcomponentFactory implements AndroidInjector.Factory<LessonResultSummaryFragment> {
  private final AppComponentImpl appComponentImpl;

  public LessonResultSummaryFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<LessonResultSummaryFragment> create(LessonResultSummaryFragment fragment) {
    return new LessonResultSummaryFragmentSubcomponentImpl(appComponentImpl, fragment);
  }
}
