package app.media

/** Media handling; DrariRiaHandler is one of its callbacks (the type names no members). */
interface MediaHandler {

    /**
     * A marker type with no members for implementers to override.
     */
    interface Callback
}
