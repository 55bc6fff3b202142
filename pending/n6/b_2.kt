package n6

/** Holds the state of [a_2.c] between its suspension points. */
@cc.e_2(
    c = "com.google.firebase.sessions.api.FirebaseSessionsDependencies",
    f = "FirebaseSessionsDependencies.kt",
    l = [124],
    m = "getRegisteredSubscribers\$com_google_firebase_firebase_sessions"
)
class b_2(
    val t: a_2,
    completion: cc.c_2?
) : cc.c_2(completion) {

    var u: Int = 0
    var s: Any? = null

    // Locals that survived across suspension points
    var c: Map<*, *>? = null
    var d: Iterator<*>? = null
    var e: c_2.a_2? = null
    var i: Pd.a_2? = null
    var q: Map<*, *>? = null
    var r: Any? = null

    override fun invokeSuspend(result: Any?): Any? {
        this.s = result
        u = u or Int.MIN_VALUE
        return t.c(this)
    }
}
