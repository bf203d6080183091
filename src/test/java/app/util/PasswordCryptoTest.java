/*
 * Checks that PasswordCrypto.encode output differs from its input and that decode restores it,
 * including non-ASCII JSON text. decode gives an empty string for input that is not valid Base64.
 * hash returns the lowercase hex MD5 digest, and empty input gives an empty string.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PasswordCryptoTest {

    @Test
    public void encodedTextDecodesBackAndIsNotPlain() {
        String json = "[\"好玩\",\"推荐\"]";
        String encoded = PasswordCrypto.encode(json);
        assertNotEquals(json, encoded);
        assertEquals(json, PasswordCrypto.decode(encoded));
        assertEquals("", PasswordCrypto.decode("%%%not base64"));
    }

    @Test
    public void hashIsOneWayMd5AndEmptyForEmpty() {
        assertEquals("9098b617171e5464c43a69093fed6963", PasswordCrypto.hash("abc"));
        assertEquals("", PasswordCrypto.hash(""));
    }
}
