/*
 * A checked IOException subtype that carries only a message, with no cause.
 */
package app.error;

import java.io.IOException;

public final class AppIoException extends IOException {

    public AppIoException(final String message) {
        super(message);
    }

}
