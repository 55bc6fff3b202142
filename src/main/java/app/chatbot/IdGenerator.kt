/*
 * Abstraction for producing string ids; implementations decide the format.
 */
package app.chatbot

interface IdGenerator {
    fun generate(): String
}
