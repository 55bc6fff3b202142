/*
 * Supplies a Glide RequestManager tied to a fragment: get() takes the fragment from its provider
 * and passes it, with the module, to the static provide method.
 */
package app.di.factories

import androidx.fragment.app.Fragment
import app.di.internal.Factory
import app.di.internal.Provider
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager

class FragmentGlideRequestManagerFactory : Factory<RequestManager> {
    private lateinit var module: ImageLoaderModule
    private lateinit var fragmentProvider: Provider<Fragment>

    companion object {
        @JvmStatic
        fun provideGlideRequestManager(`module`: ImageLoaderModule, fragment: Fragment):
            RequestManager {
          // Glide.with(fragment) binds the manager's requests to that fragment's lifecycle, so
          // loads pause, resume and are cleared along with it.
          val requestManager = Glide.with(fragment)
          dagger.internal.Preconditions.checkNotNullFromProvides(requestManager)
          return requestManager
        }
    }

    override fun get() : RequestManager {
        return provideGlideRequestManager(module, fragmentProvider.get())
    }
}
