/*
 * Carries the suspended progress of a_2.c. invokeSuspend records the resume value in s, flags u,
 * then calls t.c again with this same object, whose fields keep their values across suspensions.
 */
package n6

/** Holds the state of [a_2.c] between its suspension points. */
@kotlin.coroutines.jvm.internal.DebugMetadata(
    c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies",
    f = "FirebaseSessionsDependencies.kt",
    l = [124],
    m = "getRegisteredSubscribers\$com_google_firebase_firebase_sessions"
)
class b_2(
    val t: a_2,
    completion: kotlin.coroutines.jvm.internal.ContinuationImpl?
) : kotlin.coroutines.jvm.internal.ContinuationImpl(completion) {

    var u: Int = 0
    var s: Any? = null

    // Locals that survived across suspension points
    var c: Map<*, *>? = null
    var d: Iterator<*>? = null
    var e: c_2.a_2? = null
    var i: kotlinx.coroutines.sync.Mutex? = null
    var q: Map<*, *>? = null
    var r: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.s = result
        // Sets the sign bit of u and keeps its lower bits, so 1 becomes Int.MIN_VALUE or 1 before
        // t.c receives this continuation.
        u = u or Int.MIN_VALUE
        return t.c(this)
    }
}
