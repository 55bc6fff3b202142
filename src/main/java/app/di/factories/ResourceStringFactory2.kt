/*
 * Returns one fixed string resource, resolved through the injected ResourceProvider on every get()
 * call.
 */
package app.di.factories

import com.belriria.student.R
import dagger.internal.Factory
import dagger.internal.Preconditions
import dagger.internal.Provider
import resources.ResourceProvider

class ResourceStringFactory2(
    private val module: AppModule,
    private val resourceProvider: Provider<ResourceProvider>,
) : Factory<String> {
    override fun get(): String {
        val resourceProvider = resourceProvider.get()
        val string = resourceProvider.getString(
            R.string.tts_module_disabled_tts_module_question_tap_the_right_response_edit_text_issue
        )
        // checkNotNullFromProvides throws NullPointerException if getString returned null, so
        // callers always receive a non-null String.
        return Preconditions.checkNotNullFromProvides(string)
    }
}
