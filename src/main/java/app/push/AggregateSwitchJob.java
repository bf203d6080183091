/*
 * Re-reads the aggregate push switch from PushConfig, which defaults to on when unset. Only when
 * this differs from the owner's cached flag does it store the new value and notify PushDispatcher,
 * so runs with an unchanged setting do nothing.
 */
package app.push;

import app.proto.PushSetting;
import app.push.core.PushConfig;

public class AggregateSwitchJob extends PushConfig.Job {
    public final PushTaskManager owner;

    public AggregateSwitchJob(PushTaskManager owner, int type, String data) {
        super(type, data);
        this.owner = owner;
    }

    @Override
    public void run() {
        boolean enabled = PushConfig.getInstance(PushTaskManager.getContext(owner)).getBoolean(PushSetting.AggregatePushSwitch.getKey(), true);
        if (PushTaskManager.isAggregateEnabled(owner) != enabled) {
            PushTaskManager.setAggregateEnabled(owner, enabled);
            PushDispatcher.onSwitchChanged(PushTaskManager.getContext(owner));
        }
    }
}
