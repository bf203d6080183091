package loader;

public class AntiTraceLoader {
	public static volatile boolean initialized = false;
	public static volatile boolean antitraceLoaded = false;
	/**
	 * Used by the no-argument constructor and whenever a null loader is passed.
	 */
	public static LibraryLoader defaultLoader = new LibraryLoader() {
		public void loadLibrary(String libName) throws UnsatisfiedLinkError,
				SecurityException {
			System.loadLibrary(libName);
		}
	};

	public AntiTraceLoader() {
		this(defaultLoader);
	}

	public AntiTraceLoader(LibraryLoader loader) {
		initialize(loader);
	}

	/**
	 * Loading runs before marking, so a load error leaves initialized false.
	 */
	public final void initialize(LibraryLoader loader) {
		loadAntitrace(loader);
		markInitialized();
	}

	/*
	 * Loads the "antitrace" library once; a null loader falls back to the
	 * default loader.
	 */
	public static void loadAntitrace(LibraryLoader loader) {
		synchronized (AntiTraceLoader.class) {
			// The flag is set only after loadLibrary returns, so a failed load can be retried.
			if (!antitraceLoaded) {
				if (loader == null) {
					loader = defaultLoader;
				}
				loader.loadLibrary("antitrace");
				antitraceLoaded = true;
			}
		}
	}

	// Loads the named library through the default loader; null or empty names are ignored.
	public static void loadLibrary2(String libName) {
		if (libName != null && !"".equals(libName)) {
			synchronized (AntiTraceLoader.class) {
				// Every call loads again; no record of loaded names is kept here.
				defaultLoader.loadLibrary(libName);
			}
		}
	}

	public final void markInitialized() {
		synchronized (AntiTraceLoader.class) {
			if (!initialized) {
				initialized = true;
			}
		}
	}
}
