/*
 * Checks that UrlSigner.signUrl turns a base address into
 * base?type=1&s=...&appkey=...&auth_ver=...&nonce=..., with the nonce read back through
 * getTimestamp. The expected s is recomputed here as the MD5 of the names and values of appkey,
 * auth_ver and nonce joined without separators, followed by the secret. The last two arguments of
 * signUrl do not enter the expected address.
 */
package com.nortetec.commonplaysdk;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

@RunWith(RobolectricTestRunner.class)
public class UrlSignerTest {

    @Test
    public void signIsMd5OfKeyVersionNonceAndSecret() throws Exception {
        UrlSigner signer = new UrlSigner();
        signer.signUrl("https://play.test/connect", "key1", "2", "secret", "0123456789abcdef01234567", "{}");
        long nonce = signer.getTimestamp();
        byte[] md5 = MessageDigest.getInstance("MD5")
                .digest(("appkeykey1auth_ver2nonce" + nonce + "secret").getBytes(StandardCharsets.UTF_8));
        // Signum 1 reads the digest as a positive number, and %032x pads with leading zeros, so
        // the result is always 32 lowercase hex digits.
        String sign = String.format("%032x", new BigInteger(1, md5));
        assertEquals("https://play.test/connect?type=1&s=" + sign + "&appkey=key1&auth_ver=2&nonce=" + nonce,
                signer.getUrl());
    }
}
