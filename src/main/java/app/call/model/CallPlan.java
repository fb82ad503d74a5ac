package app.call.model;

/**
 * A repeat setting from RepeatIntervalDialog: how many times a call repeats, the interval between
 * repeats, the delay, and the label shown for it.
 */
public class CallPlan {
    public boolean repeat;
    public boolean repeatChecked;
    public int count;
    public long interval;
    public long time;
    public String label;

    /**
     * Stores the values as given with no checks, so count, interval and time keep the caller's
     * units.
     */
    public CallPlan(boolean repeat, boolean repeatChecked, int count, long interval, long time, String label) {
        this.repeat = repeat;
        this.repeatChecked = repeatChecked;
        this.count = count;
        this.interval = interval;
        this.time = time;
        this.label = label;
    }
}
