/*
 * Carries an action string, the sender's package and a Bundle across a Parcel. writeToParcel
 * always writes the 1 marker and then the three fields, and readFromParcel must read them in that
 * same order. Any new field has to be added at the same position in both.
 */
package com.mob.apc.aidl;

import android.os.Bundle;
import android.os.Parcel;

/**
 * The message exchanged through AidlStub: who sends it, what it asks and its data. On the wire a
 * payload starts with a 1 marker; a lone 0 stands for no payload.
 */
public class AidlPayload {
    public String action;
    public String senderPackage;
    public Bundle data;

    public AidlPayload() {
    }

    public AidlPayload(String action, String senderPackage, Bundle data) {
        this.action = action;
        this.senderPackage = senderPackage;
        this.data = data;
    }

    /**
     * Reads what writeToParcel wrote; null for the 0 marker.
     */
    public static AidlPayload readFromParcel(Parcel in) {
        if (in.readInt() == 0) {
            return null;
        }
        AidlPayload payload = new AidlPayload();
        payload.action = in.readString();
        payload.senderPackage = in.readString();
        // The class's loader is used to resolve Parcelable types held inside the Bundle.
        payload.data = in.readBundle(AidlPayload.class.getClassLoader());
        return payload;
    }

    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(1);
        out.writeString(action);
        out.writeString(senderPackage);
        out.writeBundle(data);
    }
}
