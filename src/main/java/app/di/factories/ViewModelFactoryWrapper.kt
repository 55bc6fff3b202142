package app.di.factories

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

// Hands out the view model supplied by the injected provider, whatever class is requested.
public class ViewModelFactoryWrapper<V : ViewModel>(
  @JvmField public val viewModelProvider: javax.inject.Provider<out V>,
) : ViewModelProvider.Factory {
  /**
   * modelClass is ignored, so the requested class must match what the provider builds.
   */
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return viewModelProvider.get() as T
  }
}
