/*
 * Subtype of Provider that adds no methods of its own.
 */
package app.di.internal;

public interface Factory<T> extends Provider<T> {

}
