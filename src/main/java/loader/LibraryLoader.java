/*
 * Abstracts native library loading and declares the same errors that System.loadLibrary can throw.
 */
package loader;

/**
 * Loads a native library by its short name (as System.loadLibrary takes it).
 */
public interface LibraryLoader {
	void loadLibrary(String libName) throws UnsatisfiedLinkError, SecurityException;
}
