package app.calendar.helper.common.progress;

/**
 * Wraps a task that runOnUiThread posts to the main thread.
 */
public final class UiRunnable implements Runnable {
    private final Runnable task;

    public UiRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
