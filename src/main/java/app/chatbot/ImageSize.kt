/*
 * Three image sizes, declared from smallest to largest.
 */
package app.chatbot

enum class ImageSize {
    SMALL,
    MEDIUM,
    LARGE
}
