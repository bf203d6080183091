// Stand-in for the BlackReflection-generated interface black.com.android.internal.view.inputmethod.InputMethodManagerContext
// (instance access to the hidden class com.android.internal.view.inputmethod.InputMethodManager).
// Our code uses it only as a class literal, so it declares no members.
package black.com.android.internal.view.inputmethod;

public interface InputMethodManagerContext {
}
