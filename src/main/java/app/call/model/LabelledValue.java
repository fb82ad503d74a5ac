/*
 * Plain pair of a name string and a value string.
 */
package app.call.model;

public class LabelledValue {

    public String name;
    public String value;

    public LabelledValue(String key, String data, String source) {

        name = key;
        value = data;
    }
}
