/*
 * Stores the view in a static field, so each call replaces the previous target.
 */
package com.nortetec.base.view;

import android.view.TextureView;

import com.baidu.armvm.av.AVUtils;

/**
 * Hands the play view's hidden TextureView to the camera code as its preview target.
 */
public class TextureViewUtils {
    public static void attach(TextureView textureView) {
        AVUtils.textureView = textureView;
    }
}
