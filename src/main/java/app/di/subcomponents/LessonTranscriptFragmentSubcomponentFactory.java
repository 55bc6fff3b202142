/*
 * Produces the injector for a LessonTranscriptFragment. Every create call constructs a
 * LessonTranscriptFragmentSubcomponent with the shared application component, a new
 * LessonTranscriptModule and the fragment, so fragments don't share module instances.
 */
package app.di.subcomponents;

import com.belriria.student.feature.dashboard.learning.lesson.lesson_transcript.LessonTranscriptFragment;
import dagger.android.AndroidInjector;
import app.di.factories.LessonTranscriptModule;

public final class LessonTranscriptFragmentSubcomponentFactory implements AndroidInjector.Factory<LessonTranscriptFragment> {
  private final AppComponentImpl appComponentImpl;

  public LessonTranscriptFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<LessonTranscriptFragment> create(LessonTranscriptFragment fragment) {
    return new LessonTranscriptFragmentSubcomponent(appComponentImpl, new LessonTranscriptModule(), fragment);
  }
}
