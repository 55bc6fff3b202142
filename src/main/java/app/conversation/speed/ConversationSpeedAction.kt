/*
 * A closed set of actions sent to the speed screen; Close is its only member.
 */
package app.conversation.speed

sealed class ConversationSpeedAction {
    data object Close : ConversationSpeedAction()
}
