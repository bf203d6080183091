/*
 * A static holder only: the private constructor prevents instances, and volatile makes a path set
 * on one thread visible to readers on others.
 */
package nativelib;

/**
 * Where the mini-game engine's downloaded native libraries are: the JalnoTec web-audio library
 * path, set once it is known (downloaded through the proxy or found in the triton directory).
 */
public class SoFileManager {

    public static volatile String jalnoTecSoPath;

    private SoFileManager() {
    }
}
