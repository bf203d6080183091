package permission;

import androidx.annotation.NonNull;

import java.util.List;

/**
 * Result of a {@link PermissionRequester} request.
 */
public interface PermissionListener {

    /**
     * Called when at least one permission was granted; all tells whether every requested
     * permission was.
     */
    void onGranted(@NonNull List<String> permissions, boolean all);

    /**
     * Called with the permissions that were refused; never is true when one of them was refused
     * with "don't ask again", so only the settings page can grant it now.
     */
    void onDenied(@NonNull List<String> permissions, boolean never);
}
