/*
 * Checked exception for push failures, built empty or with a message and cause.
 */
package app.push;

public class PushException extends Exception {

	public PushException() {
		super();
	}

	public PushException(String message, Throwable cause) {
		super(message, cause);
	}

}
