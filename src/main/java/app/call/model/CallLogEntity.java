package app.call.model;

import g.b.d0.n_2;
import g.b.u;

/**
 * Persisted call log row. The instanceof check runs the subclass hook when one exists.
 */
public class CallLogEntity extends u {

    public String title;
    public String subtitle;

    public boolean checked;
    public boolean enabled;
    public long createTime;

    public CallLogEntity() {
        if (this instanceof n_2) {
            ((n_2) this).a();
        }
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * The record list sorts on this creation time.
     */
    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setChecked(boolean status) {
        checked = status;
    }

    public void setEnabled(boolean status) {
        enabled = status;
    }

    public void setTitle(String name) {
        title = name;
    }

    public void setSubtitle(String description) {
        subtitle = description;
    }
}
