package app.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 哈希计算工具类
 */
public class HashUtils {

    public HashUtils() {
        throw new UnsupportedOperationException("u can't instantiate me...");
    }

    /**
     * 通用哈希计算方法
     * @param data 输入数据
     * @param algorithm 哈希算法（如 "MD5", "SHA-1"）
     * @return 哈希字节数组
     */
    public static byte[] digest(byte[] data, String algorithm) {
        // Null or empty data gives null, not the digest of empty input.
        if (data == null || data.length <= 0) return null;
        try {
            MessageDigest messageDigest = MessageDigest.getInstance(algorithm);
            messageDigest.update(data);
            return messageDigest.digest();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * MD5 of the text (UTF-8) as lower-case hex; "" for null or empty text.
     */
    public static String hash(String text) {
        if (text == null) return "";
        byte[] bytes = digest(text.getBytes(java.nio.charset.StandardCharsets.UTF_8), "MD5");
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
        }
        return sb.toString();
    }

    /** Same as hash: the MD5 of the text as lower-case hex. */
    public static String digest(String text) {
        return hash(text);
    }
}
