/*
 * Declares a callback with no arguments and no result, invoked through run.
 */
package loader;

public interface Callback2 {
  void run();
}
