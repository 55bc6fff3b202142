/*
 * Plain value holding a reached star number, a title and an optional description.
 */
package app.chatbot

data class ReachedStar(val star: Int, val title: String, val description: String?)
