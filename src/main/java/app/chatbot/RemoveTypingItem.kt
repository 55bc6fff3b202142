/*
 * A single chat item with the fixed id "remove_typing" that passes -1 and true to ChatItem.
 */
package app.chatbot

data object RemoveTypingItem : ChatItem("remove_typing", -1, true)
