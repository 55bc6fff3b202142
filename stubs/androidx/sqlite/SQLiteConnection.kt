// Stand-in for androidx.sqlite.SQLiteConnection of androidx.sqlite 2.5 (the connection API of Room 2.7).
// The served androidx.sqlite 2.4.0 (Room 2.6.1) lacks it; like the real one it is an interface.
package androidx.sqlite

interface SQLiteConnection {
    fun prepare(sql: String): SQLiteStatement
}
