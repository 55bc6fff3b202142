/*
 * Contract for pushing one streak widget state to the home-screen widgets.
 */
package app.di.streak

import widgetstate.StreakWidgetState

interface StreakWidgetRefresher {
    fun refreshWidgets(state: StreakWidgetState)
}
