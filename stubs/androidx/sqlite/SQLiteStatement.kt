// Stand-in for androidx.sqlite.SQLiteStatement of androidx.sqlite 2.5 (the statement that
// SQLiteConnection.prepare returns). The served androidx.sqlite 2.4.0 lacks it; like the real one it is an
// interface, closed after use.
package androidx.sqlite

interface SQLiteStatement : AutoCloseable {
    fun bindText(index: Int, value: String)
    fun bindLong(index: Int, value: Long)
    fun step(): Boolean
}
