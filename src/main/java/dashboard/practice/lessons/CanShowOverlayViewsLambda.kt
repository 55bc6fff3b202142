/*
 * Decides whether overlay views may show: true while loading or when any item is an empty-state
 * item, otherwise false only when both access and subscription are true.
 */
package dashboard.practice.lessons

import app.chatbot.emptystate.LevelItem

internal class CanShowOverlayViewsLambda :
    suspend (List<LevelItem>, Boolean, Boolean, Boolean) -> Boolean {

    override suspend fun invoke(
        items: List<LevelItem>,
        isLoading: Boolean,
        hasAccess: Boolean,
        hasSubscription: Boolean
    ): Boolean {
        var canShow = true
        if (!isLoading) {
            if (items.any { it is LevelItem.EmptyItem }) {
                return canShow
            }
            if (hasSubscription && hasAccess) {
                canShow = false
            }
        }
        return canShow
    }
}
