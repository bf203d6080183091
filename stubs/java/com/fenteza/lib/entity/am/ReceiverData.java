// Stand-in for the sandbox engine's broadcast delivery record (intent, receiver and pending
// result) as passed across its binder.
package com.fenteza.lib.entity.am;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Parcel;
import android.os.Parcelable;

public class ReceiverData implements Parcelable {
    public Intent intent;
    public ActivityInfo activityInfo;
    public String processName;

    public ReceiverData() {
    }

    protected ReceiverData(Parcel in) {
        intent = in.readParcelable(Intent.class.getClassLoader());
        activityInfo = in.readParcelable(ActivityInfo.class.getClassLoader());
        processName = in.readString();
    }

    public static final Creator<ReceiverData> CREATOR = new Creator<ReceiverData>() {
        @Override
        public ReceiverData createFromParcel(Parcel in) {
            return new ReceiverData(in);
        }

        @Override
        public ReceiverData[] newArray(int size) {
            return new ReceiverData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(intent, flags);
        dest.writeParcelable(activityInfo, flags);
        dest.writeString(processName);
    }
}
