/*
 * Gets the in-app message view model through the fragment's ViewModelProvider, so provider is
 * asked only when the fragment's store holds no InAppMessageViewModelImpl yet, and the stored
 * instance outlives configuration changes.
 */
package app.di.factories

import androidx.lifecycle.ViewModelProvider
import app.di.internal.Provider
import app.inappmessage.InAppMessageView
import app.inappmessage.InAppMessageViewModelImpl
import com.belriria.student.feature.in_app_message.InAppMessageFragment
import dagger.internal.Preconditions

object InAppMessageViewModelFactory {
  @JvmStatic
  fun provideInAppMessageViewModel(module: InAppMessageModule, fragment: InAppMessageFragment,
      provider: Provider<InAppMessageViewModelImpl>): InAppMessageView {
    val viewModel: InAppMessageView = ViewModelProvider(fragment, ViewModelFactoryWrapper(provider))
        .get(InAppMessageViewModelImpl::class.java)
    // Throws NullPointerException if get returned null.
    Preconditions.checkNotNullFromProvides(viewModel)
    return viewModel
  }
}
