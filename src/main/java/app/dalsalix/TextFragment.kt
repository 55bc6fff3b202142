package app.dalsalix

/** A run of plain text between the gaps of a fill-the-gap text. */
data class TextFragment(
    val text: String
) : DalsaLixItem()
