/*
 * An unchecked exception that carries only a message, with no cause.
 */
package app.error;

public final class AppRuntimeException extends RuntimeException {

    public AppRuntimeException(final String message) {
        super(message);
    }

}
