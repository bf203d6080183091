/*
 * Snapshots the device's android.os.Build properties when constructed, adds a decoder name that is
 * set later, and renders everything as a JSON string. The Build-derived fields have no setters, so
 * after the constructor only direct field writes change them. decodeName starts null, and
 * setDecodeName keeps the first non-empty value.
 */
package com.baidu.armvm.tracking;

import android.os.Build;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ClientOsInfo {

    public int sdkInt;
    public String brand;
    public String model;
    public String cpuAbi;
    public String fingerprint;
    public String product;
    public String version;
    public String maker;// Manufacturer

    public String hardware;

    public String display;

    public String decodeName;

    /**
     * Each value is copied from android.os.Build at the moment this object is created; decodeName
     * is left null here.
     */
    public ClientOsInfo() {
        sdkInt = Build.VERSION.SDK_INT;
        brand = Build.BRAND;
        model = Build.MODEL;
        cpuAbi = Build.CPU_ABI;
        fingerprint = Build.FINGERPRINT;
        product = Build.PRODUCT;
        version = Build.VERSION.RELEASE;
        maker = Build.MANUFACTURER;
        hardware = Build.HARDWARE;
        display = Build.DISPLAY;
    }

    public String getBrand() {
        return brand;
    }

    public String getCpuAbi() {
        return cpuAbi;
    }

    public String getDecodeName() {
        return decodeName;
    }

    public String getDisplay() {
        return display;
    }

    public String getFingerprint() {
        return fingerprint;
    }

    public String getHardware() {
        return hardware;
    }

    public String getMaker() {
        return maker;
    }

    public String getModel() {
        return model;
    }

    public String getProduct() {
        return product;
    }

    public int getSdkInt() {
        return sdkInt;
    }

    public String getVersion() {
        return version;
    }

    /**
     * First-write-wins: stores only while decodeName is null or empty, so a later decoder name
     * does not replace the first.
     */
    public void setDecodeName(String decodeName) {
        if (TextUtils.isEmpty(this.decodeName)) {
            this.decodeName = decodeName;
        }
    }

    /**
     * Any null value, such as decodeName before it is set, is left out because put with a null
     * value removes the key. A JSONException is printed, and the keys already added are still
     * returned.
     */
    @Override
    public String toString() {
        JSONObject json = new JSONObject();

        try {
            json.put("sdkInt", getSdkInt());

            json.put("brand", getBrand());

            json.put("model", getModel());

            json.put("cpuAbi", getCpuAbi());

            json.put("fingerprint", getFingerprint());

            json.put("product", getProduct());

            json.put("version", getVersion());

            json.put("maker", getMaker());

            json.put("hardware", getHardware());

            json.put("display", getDisplay());

            json.put("decodeName", getDecodeName());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return json.toString();
    }
}
