/*
 * Routes an observed owner's lifecycle events to one handler chosen by type. With 0 the handler is
 * a no-argument function run on ON_DESTROY; otherwise it is a ChatbotFragment whose viewModel
 * follows pause and resume.
 */
package app.ui.view

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment

class LifecycleEventDispatcher(
    private val handler: Any,
    private val type: Int
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (type) {
            0 -> {
                if (event == Lifecycle.Event.ON_DESTROY) {
                    val func = handler as () -> Unit
                    func()
                }
            }

            else -> {
                // The casts are unchecked, so a handler that does not fit its type fails with
                // ClassCastException only when an event arrives.
                val fragment = handler as ChatbotFragment
                when (event) {
                    Lifecycle.Event.ON_PAUSE -> fragment.viewModel.onStop()
                    Lifecycle.Event.ON_RESUME -> fragment.viewModel.onResume()
                    else -> {
                        // do nothing
                    }
                }
            }
        }
    }
}
