package app.report2;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import app.report.UploadConfig;
import app.store.EventStore;
import app.store.PerfStore;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    @Test
    public void anUpdatedFrequencyKeepsTheConfiguredKeyAndFileLength() {
        Context context = RuntimeEnvironment.getApplication();
        ReportManager manager = new ReportManager(context);
        manager.init(UploadConfig.builder().setAesKey("0123456789abcdef").setMaxFileLength(2048).build(context),
                new EventStore(context), new PerfStore(context));

        manager.updateConfig(false, false, 3600, 86400);

        assertEquals(3600, manager.getConfig().getEventUploadFrequency());
        assertEquals("0123456789abcdef", manager.getConfig().aesKey);
        assertEquals(2048, manager.getConfig().getMaxFileLength());
    }
}
