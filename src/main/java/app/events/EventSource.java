/*
 * Two event sources whose toString returns the stored label, which here equals each constant's
 * name.
 */
package app.events;

public enum EventSource {
    MOBILE_APP_INSTALL("MOBILE_APP_INSTALL"),
    CUSTOM_APP_EVENTS("CUSTOM_APP_EVENTS");
    
    public final String label;

    public final String toString() {
        return this.label;
    }

    private EventSource(String str) {
        this.label = str;
    }
}
