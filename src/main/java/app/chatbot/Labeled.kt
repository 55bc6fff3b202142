/*
 * Contract for types that expose a read-only label string.
 */
package app.chatbot

interface Labeled {
    val label: String
}
