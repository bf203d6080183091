/*
 * Builds a WheelView with four items at a 600 px width and checks selection. setSeletion picks an
 * item by index. After a scroll, select with indexForScroll lands on the nearest row, held within
 * the real items, and reports it to the listener.
 */
package cn.melsavio.libraries.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these widgets need no app start-up.
@Config(application = Application.class)
public class WheelViewTest {
    private WheelView wheelView;

    @Before
    public void setUp() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        wheelView = new WheelView(activity);
        wheelView.setItems(Arrays.asList("s1", "s2", "s3", "s4"));
        // The height is left UNSPECIFIED, so the wheel chooses its own height.
        wheelView.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        wheelView.layout(0, 0, 600, wheelView.getMeasuredHeight());
    }

    @Test
    public void setSelectionPicksThatItem() {
        wheelView.setSeletion(2);
        assertEquals(2, wheelView.getSeletedIndex());
        assertEquals("s3", wheelView.getSeletedItem());
    }

    // The wheel settles on the nearest row and never beyond the real items.
    @Test
    public void scrollSettlesOnNearestItem() {
        int h = wheelView.itemHeight;
        final String[] picked = new String[1];
        wheelView.setOnWheelViewListener(new WheelView.OnWheelViewListener() {
            @Override
            public void onSelected(int selectedIndex, String item) {
                picked[0] = selectedIndex + ":" + item;
            }
        });

        // A scroll of 1.4 rows settles on item 1, the nearer row. select reports the item index
        // and text as "1:s2".
        wheelView.select(wheelView.indexForScroll((int) (h * 1.4f)));
        assertEquals("1:s2", picked[0]);

        wheelView.select(wheelView.indexForScroll(h * 10));
        assertEquals("3:s4", picked[0]);
        // indexForScroll counts the OFFSET padding rows ahead of the items, so subtracting OFFSET
        // gives the item index. A scroll above the top clamps to item 0, just as a scroll far past
        // the end clamps to item 3.
        assertEquals(0, wheelView.indexForScroll(-h) - WheelView.OFFSET);
    }
}
