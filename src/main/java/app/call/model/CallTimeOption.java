package app.call.model;

/**
 * One call delay choice. fixedTime marks a custom time entered by the user.
 */
public class CallTimeOption {

    public String label;
    /**
     * This is a delay for preset options and an absolute timestamp for custom times.
     */
    public long timeMillis;
    public boolean fixedTime;

    public CallTimeOption(String label, long timeMillis) {
        this.label = label;
        this.timeMillis = timeMillis;
    }
}
