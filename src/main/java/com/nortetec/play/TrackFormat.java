/*
 * Immutable description of one media track, built by the constructor or by create, which passes -1
 * for profile and level.
 */
package com.nortetec.play;

import java.util.Collections;
import java.util.List;

public class TrackFormat {
    public final String mime;
    public final int profile;
    public final int level;
    public final int width;
    public final int height;
    public final List<byte[]> initializationData;

    public TrackFormat(String mimeType, int profile, int level, float unused, int width, int height,
        int rotation, List<byte[]> extraData){
        this.mime = mimeType;
        this.profile = profile;
        this.level = level;
        this.width = width;
        this.height = height;
        // A null list becomes an empty one; the float and rotation arguments are not stored.
        this.initializationData = extraData ==null? Collections.emptyList():extraData;
    }

    public static TrackFormat create(String mimeType,int width,int height,int rotation,List<byte[]> extraData){
        return new TrackFormat(mimeType,-1,-1,-1.0f,width,height,rotation,extraData);
    }
}
