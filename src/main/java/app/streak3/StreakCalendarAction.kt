/*
 * Sealed calendar actions; Close, the only one, makes the collector pop the back stack.
 */
package app.streak3

public sealed class StreakCalendarAction {

    public data object Close : app.streak3.StreakCalendarAction()
}
