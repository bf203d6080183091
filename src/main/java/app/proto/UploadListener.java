/*
 * Callback that receives one topic's batch of items along with its package name.
 */
package app.proto;

import java.util.List;

public interface UploadListener {

    public void onUpload(List<TinyData> list, String packageName, String topic);
}
