package common;

/**
 * Marker interface for self-bounded types.
 *
 * @param <T> the implementing interface or class
 */
public interface SelfBounded<T extends SelfBounded<T>> {
}
