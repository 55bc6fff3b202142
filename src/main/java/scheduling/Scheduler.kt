package scheduling

import androidx.work.Data

/** Enqueues one unique WorkManager job (one implementation per worker), replacing a pending one. */
interface Scheduler {
    fun enqueueDelayed(delayMillis: Long, inputData: Data)

    fun enqueueNow(inputData: Data)

    fun cancel()
}
