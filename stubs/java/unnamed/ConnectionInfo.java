// Stands in for Google Play services' ConnectionInfo, reduced to its extras.
package unnamed;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** What a service returns on connection: its extras. */
public final class ConnectionInfo implements Parcelable {
    public static final Creator<ConnectionInfo> CREATOR = new Creator<ConnectionInfo>() {
        @Override
        public ConnectionInfo createFromParcel(Parcel in) {
            ConnectionInfo info = new ConnectionInfo();
            info.extras = in.readBundle(ConnectionInfo.class.getClassLoader());
            return info;
        }

        @Override
        public ConnectionInfo[] newArray(int size) {
            return new ConnectionInfo[size];
        }
    };

    public Bundle extras;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(extras);
    }
}
