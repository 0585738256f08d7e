package app.calendar.helper.common.progress;

/**
 * Counts the loading tasks in flight for MainActivity's showLoading and hideLoading; they count
 * only while a listener is set.
 */
public final class ProgressHandler {
    public final ProgressListener listener;
    public int count;

    public ProgressHandler(ProgressListener listener) {
        this.listener = listener;
    }

    public interface ProgressListener {
    }
}
