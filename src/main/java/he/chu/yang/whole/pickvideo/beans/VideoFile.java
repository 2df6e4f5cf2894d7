/*
 * Carries only a file path, so a picked video can travel in an Intent as a Parcelable.
 */
package he.chu.yang.whole.pickvideo.beans;

import android.os.Parcel;
import android.os.Parcelable;

/** A picked video, as VideoPickActivity returns it. */
public class VideoFile implements Parcelable {
    private final String path;

    public VideoFile(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The path is the only value written, and createFromParcel reads exactly one string back;
        // both must change together if a field is added.
        dest.writeString(path);
    }

    public static final Creator<VideoFile> CREATOR = new Creator<VideoFile>() {
        @Override
        public VideoFile createFromParcel(Parcel in) {
            return new VideoFile(in.readString());
        }

        @Override
        public VideoFile[] newArray(int size) {
            return new VideoFile[size];
        }
    };
}
