/*
 * Root of a tracking report, combining session info, statistics, an optional error and a
 * quality-change flag. The constructor creates BaseInfo and StatisticalInfo, so those two are
 * present from the start. errorCodeInfo stays null until setErrorCodeInfo is called. toString
 * nests each non-null part as a JSON object by reparsing its own toString output. changeQuality is
 * not written to the JSON at all.
 */
package com.baidu.armvm.tracking;

import org.json.JSONObject;

public class SdkTrackingData {

    public StatisticalInfo statisticalInfo;
    public boolean changeQuality;
    public BaseInfo baseInfo;
    public ErrorCodeInfo errorCodeInfo;

    public SdkTrackingData() {
        statisticalInfo = new StatisticalInfo();
        baseInfo = new BaseInfo();
    }

    public BaseInfo getBaseInfo() {
        return baseInfo;
    }

    public ErrorCodeInfo getErrorCodeInfo() {
        return errorCodeInfo;
    }

    public StatisticalInfo getStatisticalInfo() {
        return statisticalInfo;
    }

    public boolean isChangeQuality() {
        return changeQuality;
    }

    public void setBaseInfo(BaseInfo baseInfo) {
        this.baseInfo = baseInfo;
    }

    public void setChangeQuality(boolean changeQuality) {
        this.changeQuality = changeQuality;
    }

    public void setErrorCodeInfo(ErrorCodeInfo errorCodeInfo) {
        this.errorCodeInfo = errorCodeInfo;
    }

    public void setStatisticalInfo(StatisticalInfo statisticalInfo) {
        this.statisticalInfo = statisticalInfo;
    }

    /**
     * Each part is included only if non-null, so a report without an error has no errorCodeInfo
     * key. The catch covers any Exception, including a parse failure of a nested string, and
     * returns whatever was added before it.
     */
    @Override
    public String toString() {
        JSONObject object = new JSONObject();

        try {
            if (baseInfo != null) {
                object.put("baseInfo", new JSONObject(getBaseInfo().toString()));
            }
            if (statisticalInfo != null) {
                object.put("statisticalInfo", new JSONObject(getStatisticalInfo().toString()));
            }
            if (errorCodeInfo != null) {
                object.put("errorCodeInfo", new JSONObject(getErrorCodeInfo().toString()));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return object.toString();
    }
}
