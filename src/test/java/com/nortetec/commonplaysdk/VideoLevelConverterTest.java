/*
 * Checks VideoLevelConverter.convertVideoLevels on a map holding a VideoParam array under
 * "videoLevels". A valid entry becomes one SWPlayInfo.VideoLevel with its fields copied over. A
 * quality of 0 makes the method return an error message String instead of an array, so a caller
 * must check the type of the result before casting it.
 */
package com.nortetec.commonplaysdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.nortetec.base.SWPlayInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

@RunWith(RobolectricTestRunner.class)
public class VideoLevelConverterTest {

    @Test
    public void convertsEachParamToALevel() {
        HashMap<String, Object> params = new HashMap<>();
        // From the assertions below, the arguments are width 720, height 1280, bitrate 2000, fps
        // 30 and quality 2.
        params.put("videoLevels", new VideoParam[]{new VideoParam(720, 1280, 2000, 30, 2)});
        SWPlayInfo.VideoLevel[] levels = (SWPlayInfo.VideoLevel[]) VideoLevelConverter.convertVideoLevels(params);
        assertEquals(1, levels.length);
        assertEquals(720, levels[0].width);
        assertEquals(1280, levels[0].height);
        // The single fps value of 30 fills both maxFps and minFps.
        assertEquals(30, levels[0].maxFps);
        assertEquals(30, levels[0].minFps);
        assertEquals(2000, levels[0].bitrate);
        assertEquals(2, levels[0].videoQuality);
    }

    @Test
    public void rejectsAParamWithoutQuality() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("videoLevels", new VideoParam[]{new VideoParam(720, 1280, 2000, 30, 0)});
        Object result = VideoLevelConverter.convertVideoLevels(params);
        assertTrue(result instanceof String);
        assertEquals("videoQuality must be greater than 0", result);
    }
}
