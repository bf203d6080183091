/*
 * A job that, when the push service calls its OooO0O0, makes its owning BindStatsTracker report
 * bind statistics; OooO00o supplies its description text.
 */
package app.proto;

import com.xiaomi.push.service.XMPushService;

public class BindStatsJob extends XMPushService.OooOOO_2
{

    public final BindStatsTracker owner;

    public BindStatsJob(BindStatsTracker bindstatstracker, int i)
    {
        super(i);
        owner = bindstatstracker;
    }

    public String OooO00o()
    {
        return "Handling bind stats";
    }

    public void OooO0O0()
    {
        BindStatsTracker.runBindStats(owner);
    }
}
