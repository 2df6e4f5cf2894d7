/*
 * Immutable record of one media item, which the picker fills from MediaStore and returns inside an
 * Intent as a Parcelable. The size and duration getters turn the raw numbers into display text.
 */
package com.melrivel.pickmedialib;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Locale;

/** One picked media file: its path, name, size in bytes and duration in milliseconds. */
public class MediaModel implements Parcelable {
    private final String path;
    private final String name;
    private final long sizeBytes;
    private final long durationV;

    public MediaModel(String path, String name, long sizeBytes, long durationV) {
        this.path = path;
        this.name = name;
        this.sizeBytes = sizeBytes;
        this.durationV = durationV;
    }

    public String getPath() {
        return path;
    }

    public String getName() {
        return name;
    }

    /** The size as text, in MB with two decimals. */
    public String getSize() {
        // Example: 5,242,880 bytes gives 5242880 / 1024 / 1024 = 5.00, shown as "5.00MB";
        // Locale.US keeps a dot as the decimal separator.
        return String.format(Locale.US, "%.2fMB", sizeBytes / 1024f / 1024f);
    }

    /** The duration as text, minutes:seconds. */
    public String getDuration() {
        // Example: 125,500 ms is 125 s, giving "02:05". Milliseconds under a second are dropped,
        // and minutes are never capped at 59, so an hour shows as "60:00".
        long seconds = durationV / 1000;
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public long getDurationV() {
        return durationV;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the reads in createFromParcel: path, name, size, then
        // duration.
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(sizeBytes);
        dest.writeLong(durationV);
    }

    public static final Creator<MediaModel> CREATOR = new Creator<MediaModel>() {
        @Override
        public MediaModel createFromParcel(Parcel in) {
            // Java evaluates arguments left to right, so these reads follow the order used in
            // writeToParcel.
            return new MediaModel(in.readString(), in.readString(), in.readLong(), in.readLong());
        }

        @Override
        public MediaModel[] newArray(int size) {
            return new MediaModel[size];
        }
    };
}
