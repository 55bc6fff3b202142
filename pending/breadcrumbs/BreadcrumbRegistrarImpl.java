package breadcrumbs;

import logging.Logger;

public final class BreadcrumbRegistrarImpl implements BreadcrumbRegistrar {

    // Registration is not supported here; the attempt is only logged.
    @Override
    public void registerHandler(BreadcrumbHandler breadcrumbHandler) {
        Logger.INSTANCE.log("Could not register handler for breadcrumbs events.", null);
    }
}
