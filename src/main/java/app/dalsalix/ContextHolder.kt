/*
 * Interface for storing a Context and reading it back later, possibly as null.
 */
package app.dalsalix

import android.content.Context

interface ContextHolder {
    fun setContext(context: Context)
    fun get(): Context?
}
