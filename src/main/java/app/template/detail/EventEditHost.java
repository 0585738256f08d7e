package app.template.detail;

/**
 * The screen that opened an EventEditFragment for a new event; told once the event is saved.
 */
public interface EventEditHost {
    void onEventSaved();
}
