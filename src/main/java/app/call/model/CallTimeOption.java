package app.call.model;

/**
 * One call delay choice. selected marks a custom time entered by the user.
 */
public class CallTimeOption {

    public String label;
    /**
     * This is a delay for preset options and an absolute timestamp for custom times.
     */
    public long durationMillis;
    public boolean selected;

    public CallTimeOption(String label, long durationMillis) {
        this.label = label;
        this.durationMillis = durationMillis;
    }
}
