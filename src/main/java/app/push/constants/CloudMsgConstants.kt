/*
 * Compile-time constants in one object: a component name, several string keys, and integer state,
 * flag, code and level values. Because they are const, each use is inlined into the caller, so
 * changing a value needs dependents recompiled.
 */
package app.push.constants

object CloudMsgConstants {
    const val cloudServiceComponent = "com.xm.sqss.cloudmsg/.SqssCloudService"
    const val msgTypeKey = "msg_type"
    const val receiveActionKey = "msg_receive_action"
    const val apkVersionCodeKey = "msg_apk_version_code"
    const val apkSignatureKey = "msg_apk_signature"
    const val stateIdle = 0
    const val stateActive = 1
    const val stateDone = 2
    const val stateRetry = 4
    const val packageNameKey = "msg_package_name"
    /**
     * The flags reuse 1 and 0, the same values as stateActive and stateIdle, so a bare Int cannot
     * show which group it came from.
     */
    const val flagEnabled = 1
    const val flagDisabled = 0
    const val codeSeries90 = 90
    const val codeSeries91 = 91
    const val codePending100 = 100
    const val codeDone101 = 101
    const val codeFailed102 = 102
    const val codeFailed103 = 103
    const val codeUnknown = -1
    const val levelZero = 0
    const val levelOne = 1
}
