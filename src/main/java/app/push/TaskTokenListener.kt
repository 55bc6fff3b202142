/*
 * Resumes a String? continuation with the Task result on success. On failure or cancellation it
 * resumes with null, so no exception reaches the caller.
 */
package app.push

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class TaskTokenListener<TResult>(val continuation: Continuation<String?>) : OnCompleteListener<TResult> {
	override fun onComplete(task: Task<TResult>) {
		if(!task.isSuccessful){
			continuation.resume(null)
		} else {
			continuation.resume(task.result as String?)
		}
	}
}
