package breadcrumbs;

import androidx.annotation.NonNull;

/**
 * message is annotated non-null, so implementations may assume it is present.
 */
public interface BreadcrumbHandler {
    /**
     * Handles a breadcrumb message.
     *
     * @param message the breadcrumb message
     */
    void leaveBreadcrumb(@NonNull String message);
}
