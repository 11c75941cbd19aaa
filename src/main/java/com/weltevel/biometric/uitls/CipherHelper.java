package com.weltevel.biometric.uitls;

import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyPermanentlyInvalidatedException;
import android.security.keystore.KeyProperties;

import java.security.Key;
import java.security.KeyStore;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

// Creates the keystore-backed cipher used for fingerprint authentication
public class CipherHelper {
    /**
     * Loaded once in the constructor; every key lookup, creation and deletion goes through this
     * keystore.
     */
    private final KeyStore _keystore;

    private static final String KEY_NAME = "com.weltevel.fingerprint.CipherHelper";
    private static final String KEYSTORE_NAME = "AndroidKeyStore";
    private static final String KEY_ALGORITHM = KeyProperties.KEY_ALGORITHM_AES;
    private static final String BLOCK_MODE =KeyProperties.BLOCK_MODE_CBC;
    private static final String ENCRYPTION_PADDING =KeyProperties.ENCRYPTION_PADDING_PKCS7;
    private static final String TRANSFORMATION = KEY_ALGORITHM + "/" + BLOCK_MODE + "/" + ENCRYPTION_PADDING;

    /**
     * Throws if the Android keystore provider cannot be obtained or loaded; load(null) is used
     * because this keystore holds its keys itself and takes no stream or password.
     */
    public CipherHelper() throws Exception  {
        _keystore = KeyStore.getInstance(KEYSTORE_NAME);
        _keystore.load(null);
    }

    /**
     * Returns null instead of throwing when the cipher cannot be built, so callers must check for
     * null.
     */
    public Cipher createCipher() {
        Cipher cipher = null;
        try {
            cipher = createCipher(true);
        }catch (Exception ex){
            ex.printStackTrace();
        }
        return cipher;
    }

    /**
     * On an invalidated key the entry is always deleted; with retry one more attempt, which
     * generates a fresh key, runs and its cipher is returned, otherwise an exception is thrown.
     */
    private Cipher createCipher(boolean retry) throws Exception  {
        Key key = GetKey();
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        try {
            cipher.init(Cipher.ENCRYPT_MODE | Cipher.DECRYPT_MODE, key);
        }
        catch (KeyPermanentlyInvalidatedException e)
        {
            // The key is no longer usable: drop it so a new one gets generated
            _keystore.deleteEntry(KEY_NAME);
            if (retry){
                return createCipher(false);
            }
            throw new Exception("Could not create the cipher for fingerprint authentication.", e);
        }
        return cipher;
    }

    /**
     * Generates the key on first use; the null password is what keys held in this keystore expect.
     */
    private Key GetKey() throws Exception  {
        if (!_keystore.isKeyEntry(KEY_NAME)){
            CreateKey();
        }
        return _keystore.getKey(KEY_NAME, null);
    }

    /**
     * The key allows only CBC with PKCS7 padding, matching TRANSFORMATION, and needs user
     * authentication; changing one side without the other makes cipher init fail.
     */
    private void CreateKey() throws Exception {
        KeyGenerator keyGen = KeyGenerator.getInstance(KEY_ALGORITHM, KEYSTORE_NAME);

        // Set the alias of the entry in Android KeyStore where the key will appear
        // and the constrains (purposes) in the constructor of the Builder

        keyGen.init(new KeyGenParameterSpec.Builder(KEY_NAME,
                KeyProperties.PURPOSE_ENCRYPT | KeyProperties.PURPOSE_DECRYPT)
                .setBlockModes(BLOCK_MODE)
                .setEncryptionPaddings(ENCRYPTION_PADDING)
                .setUserAuthenticationRequired(true)
                .build());
        keyGen.generateKey();
    }
}
