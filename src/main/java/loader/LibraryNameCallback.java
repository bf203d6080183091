/*
 * Declares a callback that receives one string through accept and returns nothing.
 */
package loader;

public interface LibraryNameCallback {
  void accept(String name);
}
