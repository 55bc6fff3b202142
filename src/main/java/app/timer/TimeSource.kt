package app.timer

/**
 * Abstraction for the current time.
 */
public interface TimeSource {
    /**
     * Current time as a Long; implementations can be swapped to control time.
     */
    public fun now(): Long
}
