package app.proto;

import java.io.File;
import java.io.FileFilter;

/**
 * Lets through the report files of a directory: plain files, not the ".lock" files that guard
 * them while they are moved.
 */
public class ReportFileFilter implements FileFilter {
    @Override
    public boolean accept(File file) {
        return file != null && file.isFile() && !file.getName().endsWith(".lock");
    }
}
