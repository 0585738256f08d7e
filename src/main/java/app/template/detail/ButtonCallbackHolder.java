/*
 * Implements the event-saved listener but only stores the EventEditHost it is given; it declares
 * no methods.
 */
package app.template.detail;

public final class ButtonCallbackHolder implements EventEditFragment.OnEventSavedListener {
    public final EventEditHost callback;

    public ButtonCallbackHolder(EventEditHost eventEditHost) {
        callback = eventEditHost;
    }
}
