/*
 * Runnable that, when run, calls animate(true) on the held ChatbotState and then calls its
 * invalidateSelf.
 */
package app.drawable;

public final class DrawableRefreshRunnable implements Runnable {
    public final ChatbotState drawable;

    public DrawableRefreshRunnable(ChatbotState drawable) {
        this.drawable = drawable;
    }

    @Override
    public final void run() {
        drawable.animate(true);
        drawable.invalidateSelf();
    }
}
