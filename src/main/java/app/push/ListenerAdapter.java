/*
 * Implements the permission-gated dispatcher's command callback and holds the push manager it was
 * constructed with.
 */
package app.push;

import app.push.core.PermissionGatedDispatcher;

public class ListenerAdapter implements PermissionGatedDispatcher.CommandCallback {
    public final PushManager service;

    public ListenerAdapter(PushManager pushManager) {
        this.service = pushManager;
    }
}
