// Stand-in for the sandbox engine's install result value.
package com.fenteza.lib.entity.pm;

public class InstallResult {
    public boolean success = true;
    public String msg;
    public String packageName;

    public InstallResult installError(String msg) {
        this.success = false;
        this.msg = msg;
        return this;
    }
}
