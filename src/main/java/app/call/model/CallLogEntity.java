/*
 * Realm-stored record with a title, subtitle, checked and enabled flags and a creation time, read
 * and written through plain accessors.
 */
package app.call.model;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CallLogEntity extends RealmObject {

    public String title;
    public String subtitle;

    public boolean checked;
    public boolean enabled;
    public long createTime;

    public CallLogEntity() {
        // Realm generates proxy subclasses of this model; when an instance is such a proxy, the
        // constructor binds its Realm context, while plain instances created with new skip this
        // step.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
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
