/*
 * Pairs a DownloadInfo with a nullable File; both can be reassigned after construction.
 */
package app.model

import com.a3733.gamebox.okserver.download.DownloadInfo
import java.io.File

class DownloadEntry(
    var downloadInfo: DownloadInfo,
    var file: File?,
)
