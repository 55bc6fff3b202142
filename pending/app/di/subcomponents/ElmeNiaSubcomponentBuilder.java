package app.di.subcomponents;

import dagger.android.AndroidInjector;

import factories.StoryIntroModule;

import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment;

public final class ElmeNiaSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ElmeNiaSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final AndroidInjector create(Object seedInstance) {
    return new ElmeNiaFragmentSubcomponent(appComponentImpl, new StoryIntroModule(), (ElmeNiaFragment) seedInstance);
  }
}
