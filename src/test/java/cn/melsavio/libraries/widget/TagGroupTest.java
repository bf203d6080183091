/*
 * Lays out a TagGroup of fixed-size tag views and checks the flow layout. Tags fill a row left to
 * right and wrap when the next one would pass the width. The group takes its height from the rows
 * it needs.
 */
package cn.melsavio.libraries.widget;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
// A plain Application: these widgets need no app start-up.
@Config(application = Application.class)
public class TagGroupTest {

    // Three 400 px tags in a 1000 px group: two fit on the first row, the third wraps.
    @Test
    public void tagsWrapToANewRow() {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TagGroup tagGroup = new TagGroup(activity);
        // The adapter ignores text and position: every tag is a bare 400 x 50 view, so only sizes
        // drive the layout.
        tagGroup.setTagAdapter(new TagGroup.TagAdapter() {
            @Override
            public int getCount() {
                return 3;
            }

            @Override
            public View getView(String text, int position) {
                View tag = new View(activity);
                tag.setLayoutParams(new TagGroup.LayoutParams(400, 50));
                return tag;
            }
        });
        // The height spec is UNSPECIFIED, so the group picks its own height.
        tagGroup.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        tagGroup.layout(0, 0, 1000, tagGroup.getMeasuredHeight());

        // Two rows of 50 give 100. Tag 1 starting at exactly 400 shows no gap is added between
        // tags.
        assertEquals(100, tagGroup.getMeasuredHeight());
        assertEquals(400, tagGroup.getChildAt(1).getLeft());
        assertEquals(0, tagGroup.getChildAt(2).getLeft());
        assertEquals(50, tagGroup.getChildAt(2).getTop());
    }
}
