package app.storage.disk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DiskStorageTest {

    @Test
    public void aFailedWriteLeavesTheKeyFreeForTheNextPut() throws Exception {
        DiskStorage storage = DiskStorage.getInstance(RuntimeEnvironment.getApplication(), "app1", "storage", 1024 * 1024);
        assertTrue(storage.putData("score", "1", "Number"));
        // a folder where the write's temporary file goes: the write fails with an I/O error
        File blocked = new File(storage.diskCache.directory, "score.0.tmp");
        assertTrue(blocked.mkdir());
        assertFalse(storage.putData("score", "2", "Number"));
        blocked.delete();

        assertTrue(storage.putData("score", "3", "Number"));
        storage.memoryCache.evictAll();
        assertArrayEquals(new String[]{"3", "Number"}, storage.getPair("score"));
    }
}
