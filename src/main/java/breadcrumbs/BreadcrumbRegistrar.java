package breadcrumbs;

/**
 * registerHandler returns nothing, so callers cannot tell whether registration took effect.
 */
public interface BreadcrumbRegistrar {
    /**
     * Registers a {@link BreadcrumbHandler} to receive breadcrumb messages.
     *
     * @param handler the {@link BreadcrumbHandler} which will receive breadcrumb messages
     */
    void registerHandler(BreadcrumbHandler handler);
}
