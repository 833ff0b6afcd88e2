/*
 * Runnable singleton that turns DebouncedClickListener clicks back on when it runs.
 */
package app.util;

public final class ClickResetTask implements Runnable {
    public static final ClickResetTask instance = new ClickResetTask();

    @Override
    public final void run() {
        DebouncedClickListener.enabled = true;
    }
}
