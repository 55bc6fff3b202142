package lesson2

/** The icon of a header of a level's content list; topic icons are matched by the server's topic key. */
enum class LevelContentHeaderIcon(val key: String?) {
    START(null),
    BONUS("bonus");

    companion object {
        /** The icons a topic header can take by its key. */
        val TOPICS: List<LevelContentHeaderIcon> = entries.filter { it.key != null }

        /** The icon of a topic without a known key, by level: the start icon for every level. */
        val FALLBACKS: Sequence<LevelContentHeaderIcon> = generateSequence(START) { START }
    }
}
