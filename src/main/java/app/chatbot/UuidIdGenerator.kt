/*
 * IdGenerator returning a fresh random UUID string on each call.
 */
package app.chatbot

import java.util.UUID

class UuidIdGenerator : IdGenerator {
    override fun generate(): String = UUID.randomUUID().toString()
}
