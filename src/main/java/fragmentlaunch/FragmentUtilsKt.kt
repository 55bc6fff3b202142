/*
 * Extension helpers that launch a coroutine in a lifecycle scope and run a block inside
 * repeatOnLifecycle. The block starts each time the owner reaches the given state and is cancelled
 * when the owner falls below that state.
 */
package fragmentlaunch

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The Fragment versions are tied to the view lifecycle, so they must be called while the fragment
 * has a view, or reading viewLifecycleOwner throws.
 */
fun Fragment.launchWhenResumed(block: suspend CoroutineScope.() -> Unit) {
    val fragment = this
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            block()
        }
    }
}

fun Fragment.launchWhenStarted(block: suspend CoroutineScope.() -> Unit) {
    val fragment = this
    val viewLifecycleOwner = fragment.viewLifecycleOwner
    viewLifecycleOwner.lifecycleScope.launch {
        fragment.viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}

/** [Fragment.launchWhenStarted] called with the fragment as its first argument. */
@JvmName("launchWhenStartedOf")
fun launchWhenStarted(fragment: Fragment, block: suspend CoroutineScope.() -> Unit) = fragment.launchWhenStarted(block)

fun FragmentActivity.launchWhenStarted(block: suspend CoroutineScope.() -> Unit) {
    val activity = this
    activity.lifecycleScope.launch {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            block()
        }
    }
}

/**
 * Calls the FragmentActivity extension above under a separate name.
 */
fun FragmentActivity.launchWhenStartedForActivity(block: suspend CoroutineScope.() -> Unit) = launchWhenStarted(block)
