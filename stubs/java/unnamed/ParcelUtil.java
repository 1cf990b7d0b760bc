// Stands in for Google Play services' parcel codec (reading an optional Parcelable).
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a Parcelable written after a presence flag (0 means null). */
public final class ParcelUtil {
    public static <T extends Parcelable> T readParcelable(Parcel parcel, Parcelable.Creator<T> creator) {
        return parcel.readInt() == 0 ? null : creator.createFromParcel(parcel);
    }
}
