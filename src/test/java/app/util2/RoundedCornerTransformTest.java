package app.util2;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.graphics.Bitmap;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RoundedCornerTransformTest {

    @Test
    public void aSquareTargetCropsATallImageToItsWidth() {
        Application app = RuntimeEnvironment.getApplication();
        RoundedCornerTransform transform = new RoundedCornerTransform(app, 8);
        Bitmap tall = Bitmap.createBitmap(100, 200, Bitmap.Config.ARGB_8888);
        Bitmap crop = transform.transform(app, BitmapResource.obtain(tall, transform.bitmapPool), 50, 50).get();
        // the middle square of the image, no wider than the image itself
        assertEquals(100, crop.getWidth());
        assertEquals(100, crop.getHeight());
    }
}
