/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.baidu.armvm.mciwebrtc.audio;

public final class AudioUnitNine {
}
