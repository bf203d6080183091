// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
package com.xiaomi.mipush.sdk;

import java.io.Serializable;
import java.util.List;

public class MiPushCommandMessage implements Serializable {
    private static final long serialVersionUID = 1L;

    private String command;
    private List<String> commandArguments;
    private long resultCode = -1;
    private String reason;
    private String category;

    public String getCommand() { return command; }

    public void setCommand(String command) { this.command = command; }

    /**
     * No getter for the arguments exists in this stub, unlike the SDK's class, which returns them
     * through getCommandArguments.
     */
    public void setCommandArguments(List<String> commandArguments) { this.commandArguments = commandArguments; }

    public long getResultCode() { return resultCode; }

    public void setResultCode(long resultCode) { this.resultCode = resultCode; }

    public String getReason() { return reason; }

    public void setReason(String reason) { this.reason = reason; }

    public String getCategory() { return category; }

    public void setCategory(String category) { this.category = category; }
}
