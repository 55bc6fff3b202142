package breadcrumbs;

import android.util.Log;

/**
 * The handler is never stored, so it receives no breadcrumb messages.
 */
public final class BreadcrumbRegistrarImpl implements BreadcrumbRegistrar {

    // Registration is not supported here; the attempt is only logged.
    @Override
    public void registerHandler(BreadcrumbHandler breadcrumbHandler) {
        Log.d("BreadcrumbRegistrar", "Could not register handler for breadcrumbs events.");
    }
}
