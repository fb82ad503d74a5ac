/*
 * Mutable holder for a single enabled flag, set at construction.
 */
package app.call.model;

public class ToggleState {

    public boolean enabled;

    public ToggleState(boolean active) {
        enabled = active;
    }
}
