// Stand-in for the VasDolly channel helper (com.tencent.vasdolly, not served on Maven Central): reads
// the channel VasDolly writes into the APK Signing Block (id 0x881155ff), else from the ZIP comment.
package com.tencent.vasdolly.helper;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public final class ChannelReaderUtil {
    /** The Signing Block id of a v2 channel. */
    public static final int CHANNEL_BLOCK_ID = 0x881155ff;
    /** The mark that ends a v1 channel in the ZIP comment. */
    private static final byte[] V1_MAGIC = "ltlovezh".getBytes(StandardCharsets.UTF_8);
    private static final long APK_SIG_BLOCK_MAGIC_HI = 0x3234206b636f6c42L;
    private static final long APK_SIG_BLOCK_MAGIC_LO = 0x20676953204b5041L;
    private static final int EOCD_SIGNATURE = 0x06054b50;
    private static final int EOCD_MIN_SIZE = 22;

    private static String cached;

    private ChannelReaderUtil() {
    }

    /** The channel of the installed APK (read once), or null when it has none. */
    public static synchronized String getChannel(Context context) {
        if (cached == null) {
            String sourceDir = context.getApplicationInfo().sourceDir;
            cached = sourceDir == null ? null : getChannel(new File(sourceDir));
        }
        return cached;
    }

    public static String getChannel(File apkFile) {
        try (RandomAccessFile apk = new RandomAccessFile(apkFile, "r")) {
            long length = apk.length();
            if (length < EOCD_MIN_SIZE) {
                return null;
            }
            int maxCommentSize = (int) Math.min(0xffff, length - EOCD_MIN_SIZE);
            ByteBuffer tail = read(apk, length - EOCD_MIN_SIZE - maxCommentSize, EOCD_MIN_SIZE + maxCommentSize);
            int eocd = -1;
            int commentSize = 0;
            for (int c = 0; c <= maxCommentSize; c++) {
                int at = tail.capacity() - EOCD_MIN_SIZE - c;
                if (tail.getInt(at) == EOCD_SIGNATURE && (tail.getShort(at + 20) & 0xffff) == c) {
                    eocd = at;
                    commentSize = c;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            String v2 = fromSigningBlock(apk, tail.getInt(eocd + 16) & 0xffffffffL);
            return v2 != null ? v2 : fromComment(tail, eocd + EOCD_MIN_SIZE, commentSize);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private static String fromSigningBlock(RandomAccessFile apk, long cdOffset) throws IOException {
        if (cdOffset < 32) {
            return null;
        }
        ByteBuffer footer = read(apk, cdOffset - 24, 24);
        long blockSize = footer.getLong(0);
        if (footer.getLong(8) != APK_SIG_BLOCK_MAGIC_LO || footer.getLong(16) != APK_SIG_BLOCK_MAGIC_HI
                || blockSize < 24 || blockSize > cdOffset - 8) {
            return null;
        }
        ByteBuffer block = read(apk, cdOffset - blockSize - 8, (int) (blockSize + 8));
        int pos = 8;
        int end = block.capacity() - 24;
        while (pos + 12 <= end) {
            long len = block.getLong(pos);
            if (len < 4 || len > end - pos - 8) {
                return null;
            }
            if (block.getInt(pos + 8) == CHANNEL_BLOCK_ID) {
                return new String(block.array(), pos + 12, (int) len - 4, StandardCharsets.UTF_8);
            }
            pos += 8 + (int) len;
        }
        return null;
    }

    /** A v1 channel: [channel bytes][length, 2 bytes][magic] at the end of the comment. */
    private static String fromComment(ByteBuffer tail, int commentStart, int commentSize) {
        if (commentSize < V1_MAGIC.length + 2) {
            return null;
        }
        int magicAt = commentStart + commentSize - V1_MAGIC.length;
        for (int i = 0; i < V1_MAGIC.length; i++) {
            if (tail.get(magicAt + i) != V1_MAGIC[i]) {
                return null;
            }
        }
        int len = tail.getShort(magicAt - 2) & 0xffff;
        int start = magicAt - 2 - len;
        if (len == 0 || start < commentStart) {
            return null;
        }
        return new String(tail.array(), start, len, StandardCharsets.UTF_8);
    }

    private static ByteBuffer read(RandomAccessFile apk, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        apk.seek(offset);
        apk.readFully(bytes);
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
