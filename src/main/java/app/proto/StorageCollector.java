package app.proto;

import android.content.Context;

/**
 * Storage Collector
 */

public class StorageCollector extends BaseReporter {
    public StorageCollector(Context context, int frequency) {
        super(context, frequency);
    }

    @Override
    public String getTypeCode() {
        return "23";
    }

    @Override
    public ReportType getType() {
        return ReportType.Storage;
    }

    @Override
    public String getData() {
        // Format: "ram:<d>,rom:<d>|ramOriginal:<s>,romOriginal:<s>". The values from before and
        // after the '|' come from separate MemoryInfo getters.
        StringBuilder result = new StringBuilder();

        double ram = MemoryInfo.getRam();
        double rom = MemoryInfo.getRom();

        String ramOrig = MemoryInfo.getRamOriginal();
        String romOrig = MemoryInfo.getRomOriginal();
        
        result.append("ram:");
        result.append(ram);
        result.append(",rom:");
        result.append(rom);

        result.append("|");

        result.append("ramOriginal:");
        result.append(ramOrig);
        result.append(",romOriginal:");
        result.append(romOrig);

        return result.toString();
    }
}
