/*
 * Dismissal reach; ALL carries no scope string, so callers get null.
 */
package action

enum class DismissalScope(val scope: String?) {
    BLOCKER("blocker"),
    ALL(null)
}
