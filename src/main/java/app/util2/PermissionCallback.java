/*
 * Receives a permission request's outcome: the overall grant result, or a denial.
 */
package app.util2;

public interface PermissionCallback
{

    void onPermissionResult(boolean allGranted);

    void onDenied();


}
