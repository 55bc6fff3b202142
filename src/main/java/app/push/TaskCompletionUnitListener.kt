/*
 * Resumes a Unit continuation when a Task completes and ignores its outcome, so failures and
 * cancellations resume normally.
 */
package app.push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TaskCompletionUnitListener<TResult>(val continuation: Continuation<Unit>) : OnCompleteListener<TResult> {
	override fun onComplete(task: Task<TResult>) {
		continuation.resume(Unit)
	}
}
