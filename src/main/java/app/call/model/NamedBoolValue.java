/*
 * Holds a name together with an enabled flag, set at construction.
 */
package app.call.model;

public class NamedBoolValue {

    public boolean enabled;

    public String name;

    public NamedBoolValue(String key, boolean status) {
        name = key;
        enabled = status;
    }
}
