/*
 * Maps each server-adjustable setting to a fixed integer key. The keys run from 1 to 20 in
 * declaration order, so each one equals the constant's ordinal plus one.
 */
package app.proto;

/**
 * Settings the push server can change through the client config. Each one is stored in
 * PushConfig under its numeric key; switches hold booleans, frequencies seconds, lists strings.
 */
public enum PushSetting {
    UploadSwitch(1),
    UploadFrequency(2),
    Upload3GSwitch(3),
    Upload3GFrequency(4),
    Upload4GSwitch(5),
    Upload4GFrequency(6),
    StorageCollectionSwitch(7),
    StorageCollectionFrequency(8),
    AppIsInstalledCollectionSwitch(9),
    AppIsInstalledCollectionFrequency(10),
    AppIsInstalledList(11),
    BroadcastActionCollectionSwitch(12),
    BroadcastActionCollectionFrequency(13),
    ActivityTSSwitch(14),
    StatDataProcessFrequency(15),
    DCJobMutualSwitch(16),
    AggregatePushSwitch(17),
    AwakeInfoUploadWaySwitch(18),
    ServiceBootMode(19),
    SyncInfoFrequency(20);

    /**
     * Keys are given explicitly rather than taken from ordinal(), so reordering or inserting
     * constants leaves existing keys, and the values stored under them, unchanged.
     */
    private final int key;

    PushSetting(int key) {
        this.key = key;
    }

    public int getKey() {
        return key;
    }

    /** Same as getKey; both names are used by the callers. */
    public int getValue() {
        return key;
    }
}
