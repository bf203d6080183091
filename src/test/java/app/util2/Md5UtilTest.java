/*
 * Checks that Md5Util.md5 returns the digest of "abc" as 32 lowercase hex characters.
 */
package app.util2;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Md5UtilTest {

    @Test
    public void md5IsLowerCaseHex() {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc"));
    }
}
