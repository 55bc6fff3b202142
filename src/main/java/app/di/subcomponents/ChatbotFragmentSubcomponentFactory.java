/*
 * Builds the injector for a ChatbotFragment: every create call wraps the shared AppComponentImpl,
 * a fresh ChatbotModule2, a fresh ImageLoaderModule and the fragment in a new
 * ChatbotFragmentSubcomponentImpl.
 */
package app.di.subcomponents;

import app.di.factories.ChatbotModule2;
import app.di.factories.ImageLoaderModule;

import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment;

import dagger.android.AndroidInjector;

public final class ChatbotFragmentSubcomponentFactory implements AndroidInjector.Factory<ChatbotFragment> {

  private final AppComponentImpl appComponentImpl;

  public ChatbotFragmentSubcomponentFactory(AppComponentImpl appComponentImpl) {
    this.appComponentImpl = appComponentImpl;
  }

  @Override
  public AndroidInjector<ChatbotFragment> create(ChatbotFragment instance) {
    // The raw cast returns that subcomponent under the fragment-typed injector interface that
    // create must return.
    return (AndroidInjector) new ChatbotFragmentSubcomponentImpl(appComponentImpl, new ChatbotModule2(), new ImageLoaderModule(), instance);
  }
}
