package app.user.dao

import kotlin.Unit
import kotlin.jvm.functions.Function1

class CurrentLevelUpdate(
    private val level: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        val _connection = p1 as h2.b_2
        val _stmt = _connection.I0("UPDATE user SET currentLevel = ? WHERE clientId = ?")
        val levelValue = level.toLong()
        try {
            _stmt.e(1, levelValue)
            _stmt.e(2, 100L)
            _stmt.z0()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
