/*
 * Watches one client's bind attempt and turns its outcome into one stats event. register
 * subscribes to the listener and captures connection info. The callback OooO00o records the first
 * change away from binding and queues a BindStatsJob on the service. That job calls back into
 * reportBindStats, which unsubscribes, builds the event and submits it to StatsManager. register
 * must run before a report, because the report reads the host from connectionInfo.
 */
package app.proto;

import com.xiaomi.push.service.OooOOO0_2;
import com.xiaomi.push.service.XMPushService;

public class BindStatsTracker implements OooOOO0_2.OooO0O0_2.OooO00o_2
{

    public XMPushService service;
    public boolean bound;
    public PushConnection connectionInfo;
    public OooOOO0_2.OooO0O0_2 listener;
    /**
     * Code from the first state change; 11 stops any report, while 17 and 21 select the timeout
     * event types.
     */
    public int reason;
    public OooOOO0_2.OooO0OO_2 state;

    public BindStatsTracker(XMPushService xmpushservice, OooOOO0_2.OooO0O0_2 clientListener)
    {
        bound = false;
        service = xmpushservice;
        state = OooOOO0_2.OooO0OO_2.binding;
        listener = clientListener;
    }

    public static void runBindStats(BindStatsTracker bindstatstracker)
    {
        bindstatstracker.reportBindStats();
    }

    public final void reportBindStats()
    {
        unregister();
        if (!bound)
        {
            return;
        }
        if (reason == 11)
        {
            return;
        }
        StatsEvent event = StatsManager.getInstance().createEvent();
        switch (state)
        {
        case unbind:
            if (reason == 17)
            {
                event.eventType = StatsEventType.BIND_TCP_READ_TIMEOUT.getValue();
                break;
            }
            if (reason == 21)
            {
                event.eventType = StatsEventType.BIND_TIMEOUT.getValue();
                break;
            }
            // Any other unbind reason is classified from the last recorded error; a
            // NullPointerException here drops the event, so nothing is submitted.
            try
            {
                ErrorClassifier.Result result = ErrorClassifier.classify(StatsManager.getErrorHolder().getLastError());
                event.eventType = result.type.getValue();
                event.setAnnotation(result.detail);
            }
            catch (NullPointerException nullpointerexception)
            {
                event = null;
            }
            break;
        case binded:
            event.eventType = StatsEventType.BIND_SUCCESS.getValue();
            break;
        // Other states keep whatever event type createEvent gave, and the event is still
        // submitted.
        default:
            break;
        }
        if (event != null)
        {
            event.setHost(connectionInfo.getHost());
            event.setClientInfo(listener.OooO0O0);
            event.count = 1;
            try
            {
                // A non-numeric channel id is ignored; a number is narrowed to a byte, so "5"
                // gives 5.
                event.setChannelId((byte) Integer.parseInt(listener.OooO0oo));
            }
            catch (NumberFormatException numberformatexception) { }
            StatsManager.getInstance().submit(event);
        }
    }

    public void register()
    {
        listener.OooO(this);
        connectionInfo = service.a_5();
    }

    public void OooO00o(OooOOO0_2.OooO0OO_2 oldState, OooOOO0_2.OooO0OO_2 newState, int code)
    {
        // Only the first change out of binding is recorded, but every callback queues a job.
        if (!bound && oldState == OooOOO0_2.OooO0OO_2.binding)
        {
            state = newState;
            reason = code;
            bound = true;
        }
        service.a(new BindStatsJob(this, 4));
    }

    public final void unregister()
    {
        listener.OooOOO(this);
    }
}
