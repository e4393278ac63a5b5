/*
 * Turns Base64 text into a string by decoding it, decrypting the bytes with DES under a fixed key,
 * and reading the result as UTF-8. Null or empty input and any decryption failure give an empty
 * string.
 */
package app.task;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class StringTable {
    public static byte[] decryptBytes(byte[] data) {
        String key = "DES_KEY_PLACEHOLDER";
        try {
            SecureRandom sr = new SecureRandom();
            // DESKeySpec takes only the first 8 bytes of the key's platform-default encoding and
            // throws if there are fewer; that exception is caught below.
            DESKeySpec dks = new DESKeySpec(key.getBytes());
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey securekey = keyFactory.generateSecret(dks);
            // Bare "DES" leaves the mode and padding to the provider's default, so the data must
            // have been encrypted with the same defaults.
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(Cipher.DECRYPT_MODE, securekey, sr);
            return cipher.doFinal(data);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String decryptBase64(String data) {
        byte[] decrypted = null;
        String text = "";
        if (TextUtils.isEmpty(data)) {
            return text;
        } else {
            // Flag 0 is Base64.DEFAULT; malformed Base64 throws IllegalArgumentException, which is
            // not caught here.
            byte[] encrypted = Base64.decode(data, 0);
            decrypted = decryptBytes(encrypted);
            // A null result from a failed decrypt and an empty result both leave text as the empty
            // string.
            if (decrypted != null && decrypted.length > 0) {
                try {
                    text = new String(decrypted, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    ;
                }
            }
            return text;
        }
    }
}
