package pagination

/** The page to load and the arguments of the list (search text, type...). */
data class LoadParams(
    val page: Int,
    val arguments: Map<String, Any>?,
)
