/*
 * Holds one timed record's fields and carries them across Android processes as a Parcelable. The
 * no-argument constructor starts every string as empty, the offset at zero and the timestamp at
 * the current time. writeToParcel and the Parcel constructor must handle the same fields in the
 * same order, so any field added to one must be added to the other.
 */
package app.accessibility.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Representation of a timed object. Each timed record has a key, the timestamp
 * (in milliseconds) of the action, an offset time adjustment, a category, a note,
 * a label and the name of the object represented by this record.
 */
public class TimedRecord implements Parcelable {
    public String name;
    public String key;
    public long offset;
    public long timestamp;
    public String category;
    public String note;
    public String label;
    public boolean flagged = false;


    public TimedRecord() {
        setName("");
        setKey("");
        setOffset(0L);
        // Defaults to the creation moment, in milliseconds since the epoch.
        setTimestamp(System.currentTimeMillis());
        setCategory("");
        setNote("");
        setLabel("");
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;
        if (obj != null && obj instanceof TimedRecord) {
            TimedRecord anotherRecord = (TimedRecord) obj;
            // Two records match on offset, timestamp and name only; key, category, note, label and
            // flagged are ignored. A null name on this record throws NullPointerException here.
            return this.offset == anotherRecord.offset &&
                    this.timestamp == anotherRecord.timestamp &&
                    this.name.equals(anotherRecord.name);
        }

        return false;
    }

    @Override
    public int hashCode() {
        // String concatenation runs left to right, so key "a", offset 5 and timestamp 100 hash the
        // string "a5100". A null key becomes "null5100".
        return (key + offset + timestamp).hashCode();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setName(String name) {
        this.name = name;
    }

    // the flagged state is not written to the parcel
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(key);
        dest.writeLong(offset);
        dest.writeLong(timestamp);
        dest.writeString(category);
        dest.writeString(note);
        dest.writeString(label);
    }

    public static final Creator<TimedRecord> CREATOR = new Creator<TimedRecord>() {
        @Override
        public TimedRecord createFromParcel(Parcel in) {
            return new TimedRecord(in);
        }

        @Override
        public TimedRecord[] newArray(int size) {
            return new TimedRecord[size];
        }
    };

    /**
     * Reads fields in writeToParcel's order; a string written as null comes back null.
     */
    public TimedRecord(Parcel in) {
        setName(in.readString());
        setKey(in.readString());
        setOffset(in.readLong());
        setTimestamp(in.readLong());
        setCategory(in.readString());
        setNote(in.readString());
        setLabel(in.readString());
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
