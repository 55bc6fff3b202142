/*
 * Local subtype of javax.inject.Provider that adds no methods, so internal code can depend on this
 * type.
 */
package app.di.internal;

public interface Provider<T> extends javax.inject.Provider<T> {

}
