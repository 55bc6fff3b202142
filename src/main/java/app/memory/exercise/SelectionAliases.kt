package app.memory.exercise

/** The selection before any card is tapped (no previous, no current card position). */
internal val emptySelection: Pair<Int?, Int?> get() = SelectionDefaults.getEmptySelection()

/** Passes on a selection only once both of its card positions are set (a complete pair). */
internal typealias SelectionCollector<T> = NonNullPairCollector<T>

/** Turns a complete selection into the queued correct/incorrect animations of its two cards. */
internal typealias SelectedPairCollector = SelectionMappingCollector
