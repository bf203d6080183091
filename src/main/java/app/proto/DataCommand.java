/*
 * Pairs each command a PushRequest can carry with the string that stands for it on the wire; value
 * is that string, e.g. DataCollection gives "data_collection".
 */
package app.proto;

/**
 * The commands a PushRequest carries to the push service (PushRequest.setCommand takes the value).
 */
public enum DataCommand {
    EnablePushMessage("enable_push"),
    DisablePushMessage("disable_push"),
    ThirdPartyRegUpdate("3rd_party_reg_update"),
    ClientABTest("client_ab_test"),
    DailyCheckClientConfig("daily_check_client_config"),
    DataCollection("data_collection"),
    HybridRegister("hybrid_register"),
    HybridUnregister("hybrid_unregister"),
    PullOfflineMessage("pull"),
    VRUpload("vr_upload"),
    SyncInfo("sync_info");

    public final String value;

    DataCommand(String value) {
        this.value = value;
    }
}
