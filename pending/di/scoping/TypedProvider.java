/*
 * Marker subtype of Lazy that adds no methods of its own.
 */
package di.scoping;

import inject.Lazy;

public interface TypedProvider<T> extends Lazy<T> {
}
