/*
 * Wraps a block so that invoke reruns it each time the chatbot fragment's view lifecycle reaches
 * CREATED, suspending the caller until that lifecycle is destroyed.
 */
package fragmentlaunch

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.belriria.student.feature.dashboard.learning.chatbot.ChatbotFragment
import kotlinx.coroutines.CoroutineScope

class LaunchWhenCreatedBlock(private val fragment: ChatbotFragment, private val block: suspend CoroutineScope.() -> Unit) {
    suspend fun invoke(scope : CoroutineScope){
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
            block(this)
        }
    }
}
