/*
 * Holds one call entry as a Realm-stored object that can also travel inside Intents through
 * Parcelable. writeToParcel and the Parcel constructor handle every field in one fixed sequence.
 * Values go through getters and setters, except spam and fixedTime, which are touched directly.
 * Booleans are stored as single bytes. The write order and the read order together form the parcel
 * layout, so they must stay in step.
 */
package com.norvitor.mujf.hsy.bean;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

public class CallTask extends RealmObject implements Parcelable {

    public String name;//通话名称
    public String number;//通话号码
    public String date; // 通话日期
    public long time;//通话时间戳
    public long interval;//通话时长时间戳
    public int callType;//通话类型
    public String location;
    public boolean answered;
    public String displayTime;
    public String region;
    public String carrier;
    public String avatar;
    public boolean incoming;
    public String note;
    public boolean muted;
    public int ringCount;
    public int simSlot;
    public long dialedAt;
    public String intervalText;
    public boolean recorded;
    /**
     * spam and fixedTime have no accessors; the parcel code writes and reads these two fields
     * directly.
     */
    public boolean spam;
    public String phoneModel;
    public boolean callRing;
    public String callRingUri;
    public String callRingName;
    public String recordPath;
    public String recordName;
    public boolean repeat;
    public boolean repeatChecked;
    public int repeatCount;
    public long repeatInterval;
    public long repeatTime;
    public String timeDesc;
    public boolean fixedTime;
    public String callRecords;

    /**
     * Realm needs a public no-argument constructor. When the instance is a Realm-generated proxy
     * subclass, the object context is injected here so its accessors work. A plain object skips
     * this step.
     */
    public CallTask() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }


    @Override
    @NonNull
    public String toString() {
        // Summarises only five fields. For example, name "Home", number "555", time 1000, interval
        // 60000 and text "01:00" give "name: Home, number: 555, time: 1000, callTimeInterval:
        // 60000, intervalStr: 01:00".
        return "name: " + getName()
                + ", number: " + getNumber()
                + ", time: " + getTime()
                + ", callTimeInterval: " + getInterval()
                + ", intervalStr: " + getIntervalText();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This sequence is the parcel layout: each value must be read back at the same position in
        // CallTask(Parcel). A new field has to be appended to both sequences in step. Strings may
        // be null, since writeString records null and readString returns it.
        dest.writeString(getName());
        dest.writeString(getNumber());
        dest.writeString(getDate());
        dest.writeLong(getTime());
        dest.writeLong(getInterval());
        dest.writeInt(getCallType());
        dest.writeString(getLocation());
        // A boolean becomes one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        dest.writeByte((byte) (isAnswered() ? 1 : 0));
        dest.writeString(getDisplayTime());
        dest.writeString(getRegion());
        dest.writeString(getCarrier());
        dest.writeString(getAvatar());
        dest.writeByte((byte) (isIncoming() ? 1 : 0));
        dest.writeByte((byte) (isRecorded() ? 1 : 0));
        dest.writeInt(getSimSlot());
        dest.writeLong(getDialedAt());
        dest.writeString(getIntervalText());
        dest.writeInt(getRingCount());
        dest.writeString(getNote());
        dest.writeByte((byte) (isMuted() ? 1 : 0));
        dest.writeString(getPhoneModel());
        dest.writeByte((byte) (isCallRing() ? 1 : 0));
        dest.writeString(getCallRingUri());
        dest.writeString(getCallRingName());
        dest.writeString(getRecordPath());
        dest.writeString(getRecordName());
        dest.writeByte((byte) (isRepeat() ? 1 : 0));
        dest.writeByte((byte) (isRepeatChecked() ? 1 : 0));
        dest.writeInt(getRepeatCount());
        dest.writeLong(getRepeatInterval());
        dest.writeLong(getRepeatTime());
        dest.writeString(getTimeDesc());
        // Read from the field itself rather than an accessor, since none is declared for fixedTime
        // or spam.
        dest.writeByte((byte) (fixedTime ? 1 : 0));
        dest.writeString(getCallRecords());
        dest.writeByte((byte) (spam ? 1 : 0));
    }

    /**
     * Rebuilds a plain object from a parcel written by writeToParcel. The proxy check below is
     * false for an object created with new, so only the setters run.
     */
    public CallTask(Parcel in) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        // Reads must mirror the write sequence exactly. A skipped or reordered read shifts every
        // later value. For example, dropping the date read would make setTime consume the bytes
        // written for the date string.
        setName(in.readString());
        setNumber(in.readString());
        setDate(in.readString());
        setTime(in.readLong());
        setInterval(in.readLong());
        setCallType(in.readInt());
        setLocation(in.readString());
        // Any non-zero byte restores true, matching the 1 or 0 written for each boolean.
        setAnswered(in.readByte() != 0);
        setDisplayTime(in.readString());
        setRegion(in.readString());
        setCarrier(in.readString());
        setAvatar(in.readString());
        setIncoming(in.readByte() != 0);
        setRecorded(in.readByte() != 0);
        setSimSlot(in.readInt());
        setDialedAt(in.readLong());
        setIntervalText(in.readString());
        setRingCount(in.readInt());
        setNote(in.readString());
        setMuted(in.readByte() != 0);
        setPhoneModel(in.readString());
        setCallRing(in.readByte() != 0);
        setCallRingUri(in.readString());
        setCallRingName(in.readString());
        setRecordPath(in.readString());
        setRecordName(in.readString());
        setRepeat(in.readByte() != 0);
        setRepeatChecked(in.readByte() != 0);
        setRepeatCount(in.readInt());
        setRepeatInterval(in.readLong());
        setRepeatTime(in.readLong());
        setTimeDesc(in.readString());
        fixedTime = in.readByte() != 0;
        setCallRecords(in.readString());
        spam = in.readByte() != 0;
    }

    /**
     * Used by the platform, for example by getParcelableExtra in HuaWeiFragment, to rebuild
     * CallTask objects from a Parcel.
     */
    public static final Creator<CallTask> CREATOR = new Creator<CallTask>() {
        @Override
        public CallTask createFromParcel(Parcel in) {
            return new CallTask(in);
        }

        @Override
        public CallTask[] newArray(int size) {
            // Returns an array of nulls that the platform fills in.
            return new CallTask[size];
        }
    };

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setRingCount(int ringCount) {
        this.ringCount = ringCount;
    }

    public void setDialedAt(long dialedAt) {
        this.dialedAt = dialedAt;
    }

    public void setIntervalText(String intervalText) {
        this.intervalText = intervalText;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public void setIncoming(boolean incoming) {
        this.incoming = incoming;
    }

    public void setRegion(String region) {
        this.region = region;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public void setMuted(boolean muted) {
        this.muted = muted;
    }

    public void setSimSlot(int simSlot) {
        this.simSlot = simSlot;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setCallType(int callType) {
        this.callType = callType;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getDisplayTime() {
        return displayTime;
    }

    public boolean isRecorded() {
        return recorded;
    }

    public String getDate() {
        return date;
    }

    public long getInterval() {
        return interval;
    }

    public int getRingCount() {
        return ringCount;
    }

    public long getDialedAt() {
        return dialedAt;
    }

    public String getIntervalText() {
        return intervalText;
    }

    public boolean isAnswered() {
        return answered;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getNumber() {
        return number;
    }

    public boolean isIncoming() {
        return incoming;
    }

    public String getRegion() {
        return region;
    }

    public String getCarrier() {
        return carrier;
    }

    public boolean isMuted() {
        return muted;
    }

    public int getSimSlot() {
        return simSlot;
    }

    public String getLocation() {
        return location;
    }

    public int getCallType() {
        return callType;
    }

    public long getTime() {
        return time;
    }

    public String getNote() {
        return note;
    }

    public void setDisplayTime(String displayTime) {
        this.displayTime = displayTime;
    }

    public void setRecorded(boolean recorded) {
        this.recorded = recorded;
    }

    public void setDate(String date) {
        this.date = date;

    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public void setPhoneModel(String phoneModel) {
        this.phoneModel = phoneModel;
    }

    public boolean isCallRing() {
        return callRing;
    }

    public void setCallRing(boolean callRing) {
        this.callRing = callRing;
    }

    public String getCallRingUri() {
        return callRingUri;
    }

    public void setCallRingUri(String callRingUri) {
        this.callRingUri = callRingUri;
    }

    public String getCallRingName() {
        return callRingName;
    }

    public void setCallRingName(String callRingName) {
        this.callRingName = callRingName;
    }

    public String getRecordPath() {
        return recordPath;
    }

    public void setRecordPath(String recordPath) {
        this.recordPath = recordPath;
    }

    public String getRecordName() {
        return recordName;
    }

    public void setRecordName(String recordName) {
        this.recordName = recordName;
    }

    public boolean isRepeat() {
        return repeat;
    }

    public void setRepeat(boolean repeat) {
        this.repeat = repeat;
    }

    public boolean isRepeatChecked() {
        return repeatChecked;
    }

    public void setRepeatChecked(boolean repeatChecked) {
        this.repeatChecked = repeatChecked;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public void setRepeatCount(int repeatCount) {
        this.repeatCount = repeatCount;
    }

    public long getRepeatInterval() {
        return repeatInterval;
    }

    public void setRepeatInterval(long repeatInterval) {
        this.repeatInterval = repeatInterval;
    }

    public long getRepeatTime() {
        return repeatTime;
    }

    public void setRepeatTime(long repeatTime) {
        this.repeatTime = repeatTime;
    }

    public String getTimeDesc() {
        return timeDesc;
    }

    public void setTimeDesc(String timeDesc) {
        this.timeDesc = timeDesc;
    }

    public String getCallRecords() {
        return callRecords;
    }

    public void setCallRecords(String callRecords) {
        this.callRecords = callRecords;
    }
}
