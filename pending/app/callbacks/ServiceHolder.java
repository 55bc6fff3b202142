/*
 * Wraps one Service in a holder whose reference cannot be reassigned.
 */
package app.callbacks;

import core.Service;

import androidx.annotation.NonNull;

public final class ServiceHolder {
    public final Service service;

    public ServiceHolder(@NonNull Service service) {
        this.service = service;
    }

}
