/*
 * Holds a name together with an integer count, set at construction.
 */
package app.call.model;

public class NamedIntValue {

    public int count;

    public String name;

    public NamedIntValue(String key, int amount) {
        name = key;
        count = amount;
    }
}
