/*
 * Hashes text with MD5 and writes the 16-byte digest as 32 lower-case hex characters, high half of
 * each byte first.
 */
package lxkj.com.yugong.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 of a text, as the server takes passwords: 32 lower-case hex digits of its UTF-8 bytes.
 */
public class Md5 {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    public static String encode(String text) {
        byte[] digest;
        try {
            digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        char[] out = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            // The mask drops the sign bits the shift copies in: byte 0xA7 is -89, >> 4 gives -6, &
            // 0x0f gives 10, so 'a'; the low half 7 gives '7'.
            out[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX[digest[i] & 0x0f];
        }
        return new String(out);
    }
}
