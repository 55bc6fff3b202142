/*
 * Exercise answer option with a divider flag, whose labelText simply returns its Labeled label.
 */
package app.chatbot

data class BotExerciseOption(
    override val label: String,
    val showDivider: Boolean,
) : Labeled {
    val labelText: String
        get() = label
}
