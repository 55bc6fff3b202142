package speech.engine

/** What a recording is started with: the language spoken, and how long its transcript may be. */
data class RecordParams(
    val languageCode: String,
    val characterLimit: Int,
)
