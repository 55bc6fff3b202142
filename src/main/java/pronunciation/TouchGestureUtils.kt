package pronunciation

/** What a pair of successive record-button touches (previous, last) means: the last touch, a press or a release. */
object TouchGestureUtils {

    fun classifyGesture(touches: Pair<TouchEvent?, TouchEvent?>): TouchEvent = requireNotNull(touches.second)
}
