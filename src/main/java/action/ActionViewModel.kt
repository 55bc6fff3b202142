package action

/** A view model that sends one-shot actions of type [T] to its screen. */
interface ActionViewModel<T> {

    /** The actions for the screen to collect. */
    val actions: ActionChannel<T>
}
