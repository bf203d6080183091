/*
 * Maps each PushType to the class name and factory method name of its provider manager, and to the
 * token-upload command for that provider. The static block fills the map once when the class
 * loads, and callers look up entries by type afterwards. register can still add or replace entries
 * at any later time, since the map is public, static and mutable.
 */
package app.push;

import java.util.HashMap;

import app.proto.PushSetting;

public class PushManagerRegistry {
    /**
     * Keyed by PushType, so each type holds at most one entry.
     */
    public static HashMap<PushType, ManagerInfo> managers = new HashMap<>();

    static {
        register(PushType.ASSEMBLE_PUSH_HUAWEI,
                new ManagerInfo("com.xiaomi.assemble.control.HmsPushManager", "newInstance"));
        register(PushType.ASSEMBLE_PUSH_FCM,
                new ManagerInfo("com.xiaomi.assemble.control.FCMPushManager", "newInstance"));
        register(PushType.ASSEMBLE_PUSH_COS,
                new ManagerInfo("com.xiaomi.assemble.control.COSPushManager", "newInstance"));
        register(PushType.ASSEMBLE_PUSH_FTOS,
                new ManagerInfo("com.xiaomi.assemble.control.FTOSPushManager", "newInstance"));
    }

    /**
     * Returns null for a type without a case, though every current PushType constant is covered.
     */
    public static PushCommand getUploadCommand(PushType pushType) {
        PushCommand pushCommand = null;
        switch (pushType) {
            case ASSEMBLE_PUSH_HUAWEI:
                pushCommand = PushCommand.UPLOAD_HUAWEI_TOKEN;
                break;
            case ASSEMBLE_PUSH_FCM:
                pushCommand = PushCommand.UPLOAD_FCM_TOKEN;
                break;
            case ASSEMBLE_PUSH_COS:
                pushCommand = PushCommand.UPLOAD_COS_TOKEN;
                break;
            case ASSEMBLE_PUSH_FTOS:
                pushCommand = PushCommand.UPLOAD_FTOS_TOKEN;
                break;
        }

        return pushCommand;
    }

    public static ManagerInfo getManagerInfo(PushType pushType) {
        return managers.get(pushType);
    }

    /**
     * Ignores its argument, so every type gets the same aggregate switch.
     */
    public static PushSetting getPushSwitch(PushType pushType) {
        return PushSetting.AggregatePushSwitch;
    }

    /**
     * A null info is dropped, so this method never clears an entry. A non-null info overwrites any
     * earlier one for the same type.
     */
    public static void register(PushType pushType, ManagerInfo managerInfo) {
        if (managerInfo != null) {
            managers.put(pushType, managerInfo);
        }
    }

    /**
     * Stores only the names as strings, not the class or method objects themselves.
     */
    public static class ManagerInfo {
        public String className;
        public String methodName;

        public ManagerInfo(String className, String methodName) {
            this.className = className;
            this.methodName = methodName;
        }
    }
}
