package resources

import android.content.Context
import android.content.res.Resources
import androidx.annotation.StringRes
import app.locale.RunningActivityProvider

/**
 * Gives view models and factories the app's strings. They are read from the activity on screen when there is one,
 * so they follow the language the app shows (the app locale can differ from the system's), else from [context].
 */
class ResourceProvider(
    private val context: Context,
    private val runningActivityProvider: RunningActivityProvider,
) {

    private val resources: Resources
        get() = (runningActivityProvider.getRunningActivity() ?: context).resources

    /** The string [id]. */
    fun getString(@StringRes id: Int): String = resources.getString(id)

    /** The string [id] with [formatArgs] put in its placeholders. */
    fun getFormattedString(@StringRes id: Int, vararg formatArgs: Any?): String = resources.getString(id, *formatArgs)
}
