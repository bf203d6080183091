/*
 * Carries two int settings across process boundaries using Android's Parcel. writeToParcel writes
 * openClick then openSpeed, and the Parcel constructor reads them back in that same order, so the
 * two must stay aligned.
 */
package com.a3733.gamebox.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The sandbox settings of one game, returned by the sandbox service over AIDL
 * (ISandboxAidl.getSandboxAppInfo): whether the auto-click and the speed-up tools are open.
 */
public class SandboxAppInfo implements Parcelable {

    private final int openClick;

    private final int openSpeed;

    public SandboxAppInfo(int openClick, int openSpeed) {
        this.openClick = openClick;
        this.openSpeed = openSpeed;
    }

    protected SandboxAppInfo(Parcel in) {
        openClick = in.readInt();
        openSpeed = in.readInt();
    }

    /**
     * Android finds this field by the name CREATOR, so it must stay public static final for
     * unparceling to work.
     */
    public static final Creator<SandboxAppInfo> CREATOR = new Creator<SandboxAppInfo>() {
        @Override
        public SandboxAppInfo createFromParcel(Parcel in) {
            return new SandboxAppInfo(in);
        }

        @Override
        public SandboxAppInfo[] newArray(int size) {
            return new SandboxAppInfo[size];
        }
    };

    public int getOpenClick() {
        return openClick;
    }

    public int getOpenSpeed() {
        return openSpeed;
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(openClick);
        dest.writeInt(openSpeed);
    }
}
