/*
 * Builds the OAuth redirect URI by appending the fixed "://oauth2redirect" suffix to a scheme
 * string resource, read through a context fetched on every get() call.
 */
package app.di.factories

import android.content.Context
import app.di.internal.Factory
import app.di.internal.Provider
import com.belriria.student.R

class OAuthRedirectUriFactory(
  private val `module`: AppModule,
  private val contextProvider: Provider<Context>
) : Factory<String> {
  override fun get() : String {
    val context = this.contextProvider.get()

    val s = "${context.getString(R.string.oauth_redirect_scheme)}://oauth2redirect"
    dagger.internal.Preconditions.checkNotNullFromProvides(s)
    return s
  }
}
