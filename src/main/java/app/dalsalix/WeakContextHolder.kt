/*
 * Holds the context only through a weak reference. get returns null before setContext is called or
 * after the context has been collected.
 */
package app.dalsalix

import android.content.Context
import java.lang.ref.WeakReference

class WeakContextHolder : ContextHolder {

    private var contextReference: WeakReference<Context>? = null

    override fun setContext(context: Context) {
        contextReference = WeakReference(context)
    }

    override fun get() = contextReference?.get()
}
