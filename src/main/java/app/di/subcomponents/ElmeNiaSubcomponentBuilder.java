package app.di.subcomponents;

import dagger.android.AndroidInjector;

import app.di.factories.ElmeNiaModule;

import com.belriria.student.feature.onboarding.story_intro.ElmeNiaFragment;

public final class ElmeNiaSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public ElmeNiaSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final AndroidInjector create(Object seedInstance) {
    return new ElmeNiaFragmentSubcomponent(appComponentImpl, new ElmeNiaModule(), (ElmeNiaFragment) seedInstance);
  }
}
