package linkspec

/** A part of a text, [text], to show as a link that calls [onClick] when tapped. */
data class LinkSpec(
    val text: String,
    val onClick: () -> Unit,
)
