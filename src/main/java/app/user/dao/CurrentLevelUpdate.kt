/*
 * Sets currentLevel to the constructor's level on the user row whose clientId is 100, using a
 * statement that is prepared on the given connection, stepped once and always closed; returns
 * Unit.
 */
package app.user.dao

import kotlin.Unit
import kotlin.jvm.functions.Function1

class CurrentLevelUpdate(
    private val level: Int
) : Function1<Any?, Any?> {

    override operator fun invoke(p1: Any?): Any? {
        val _connection = p1 as androidx.sqlite.SQLiteConnection
        val _stmt = _connection.prepare("UPDATE user SET currentLevel = ? WHERE clientId = ?")
        val levelValue = level.toLong()
        try {
            _stmt.bindLong(1, levelValue)
            _stmt.bindLong(2, 100L)
            _stmt.step()
        } finally {
            _stmt.close()
        }
        return Unit
    }
}
