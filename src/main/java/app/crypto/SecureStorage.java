/*
 * Encrypts and decrypts strings with AES-GCM under named 256-bit keys held in one private
 * preferences file. getInstance hands out a single process-wide object that owns those
 * preferences. encrypt and decrypt both get their key through getKey, so text only decrypts with
 * the same alias against the same preferences. The output is the 12-byte IV followed by the
 * ciphertext and its 16-byte tag, Base64-encoded without line breaks.
 */
package app.crypto;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts text with AES-GCM. The key is made once and kept in the app's private preferences
 * (AndroidKeyStore is not available everywhere the app runs); each result is the Base64 of IV and ciphertext.
 */
public class SecureStorage {
    private static final String PREFS_NAME = "secure_storage";
    private static final String DEFAULT_ALIAS = "default_key";
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";
    private static final int IV_LENGTH = 12;
    private static final int TAG_BITS = 128;

    /**
     * Created lazily by getInstance from the application context, so the object does not hold on
     * to the Activity that first asked for it.
     */
    private static SecureStorage instance;
    private final SharedPreferences prefs;

    private SecureStorage(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Synchronized so that two first calls on different threads cannot create two instances.
     */
    public static synchronized SecureStorage getInstance(Context context) {
        if (instance == null) {
            instance = new SecureStorage(context.getApplicationContext());
        }
        return instance;
    }

    /**
     * @param alias name of the key to use; null for the default key
     */
    public String encrypt(String plainText, String alias) throws GeneralSecurityException {
        // A fresh random IV for every call, because GCM must not reuse an IV under one key; this
        // is also why encrypting the same text twice gives different output.
        byte[] iv = new byte[IV_LENGTH];
        new SecureRandom().nextBytes(iv);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, getKey(alias), new GCMParameterSpec(TAG_BITS, iv));
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        // The output is the IV followed by the ciphertext and tag. For example, 5 bytes of UTF-8
        // give 12 + 5 + 16 = 33 bytes, which is 44 Base64 characters.
        byte[] out = new byte[IV_LENGTH + encrypted.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
        return Base64.encodeToString(out, Base64.NO_WRAP);
    }

    /**
     * @param alias name of the key it was encrypted with; null for the default key
     */
    public String decrypt(String encryptedText, String alias) throws GeneralSecurityException {
        byte[] data = Base64.decode(encryptedText, Base64.NO_WRAP);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // The IV is read back from the first 12 bytes. doFinal checks the tag and throws
        // AEADBadTagException, a GeneralSecurityException, when the key or the data do not match.
        cipher.init(Cipher.DECRYPT_MODE, getKey(alias), new GCMParameterSpec(TAG_BITS, data, 0, IV_LENGTH));
        byte[] plain = cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
        return new String(plain, StandardCharsets.UTF_8);
    }

    /**
     * A null alias maps to the default name. A name with no stored key gets a new key, so
     * decrypting under an alias never used before fails the tag check rather than the lookup. The
     * method is synchronized so that two concurrent first calls cannot create two different keys
     * for one name.
     */
    private synchronized SecretKey getKey(String alias) throws GeneralSecurityException {
        String name = alias == null ? DEFAULT_ALIAS : alias;
        String stored = prefs.getString(name, null);
        if (stored != null) {
            return new SecretKeySpec(Base64.decode(stored, Base64.NO_WRAP), "AES");
        }
        KeyGenerator generator = KeyGenerator.getInstance("AES");
        generator.init(256);
        SecretKey key = generator.generateKey();
        // apply writes to disk in the background, but the in-memory value is visible to the next
        // getString at once.
        prefs.edit().putString(name, Base64.encodeToString(key.getEncoded(), Base64.NO_WRAP)).apply();
        return key;
    }
}
