/*
 * Creates a new MicrophonePermissionFragment injector on each call from the shared app component
 * and the seed. No module is made, unlike the builders that take one.
 */
package app.di.subcomponents;

import dagger.android.AndroidInjector;

import com.belriria.student.feature.dashboard.learning.chatbot.microphone_permission.MicrophonePermissionFragment;

public final class MicrophonePermissionSubcomponentBuilder implements AndroidInjector.Factory {
  private final AppComponentImpl appComponentImpl;

  public MicrophonePermissionSubcomponentBuilder(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public final AndroidInjector create(Object seedInstance) {
    // A seed of another type throws ClassCastException at this cast.
    return new MicrophonePermissionFragmentSubcomponent(appComponentImpl, (MicrophonePermissionFragment) seedInstance);
  }
}
