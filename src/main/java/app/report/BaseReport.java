/*
 * Common fields of a report, written to a flat JSON object. os is set at field initialisation and
 * miuiVersion in the constructor, and both are read once per instance. Subclasses extend toJson by
 * calling super.toJson and adding keys, and toJsonString turns a null result into an empty string.
 */
package app.report;

import app.log.LogUtil;

import app.proto.ReportUtils;
import app.util2.SystemUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class BaseReport {

    public String clientInterfaceId;
    public int production;
    public int reportType;

    public String miuiVersion;
    public String os = ReportUtils.getOs();
    public String pkgName;
    public String sdkVersion;

    public String getPkgName() {
        return this.pkgName;
    }

    public void setPkgName(String packageName) {
        this.pkgName = packageName;
    }

    public void setSdkVersion(String version) {
        this.sdkVersion = version;
    }

    public String toJsonString() {
        JSONObject jsonObject = toJson();
        if (jsonObject != null) {
            return jsonObject.toString();
        }
        // toJson returns null only after a JSONException, so callers get "" instead of null.
        return "";
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("production", this.production);
            json.put("reportType", this.reportType);
            // With org.json, putting a null value removes the key, so unset string fields such as
            // clientInterfaceId or pkgName are absent from the output rather than present as null.
            json.put("clientInterfaceId", this.clientInterfaceId);
            json.put("os", this.os);
            json.put("miuiVersion", this.miuiVersion);
            json.put("pkgName", this.pkgName);
            json.put("sdkVersion", this.sdkVersion);
            return json;
        } catch (JSONException e) {
            LogUtil.logThrowableError(e);
            return null;
        }
    }

    public BaseReport() {
        this.miuiVersion = SystemUtils.getMiuiVersion();
    }


}
