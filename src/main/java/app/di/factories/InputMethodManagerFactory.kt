/*
 * Obtains the system InputMethodManager from the injected Context.
 */
package app.di.factories

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat

internal class InputMethodManagerFactory(
  private val module: AppModule,
  private val contextProvider: dagger.internal.Provider<Context>,
) : dagger.internal.Factory<Any> {
  override fun get(): Any {
    val context = contextProvider.get()
    // getSystemService may return null, and the cast to the non-null type then throws instead of
    // handing out null.
    return ContextCompat.getSystemService(context, InputMethodManager::class.java) as InputMethodManager
  }
}
