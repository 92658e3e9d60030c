/*
 * Encrypts and decrypts byte arrays with a symmetric cipher. The constructor derives the key with
 * PBKDF-style PBEKeySpec and builds one cipher for each direction. The algorithm names, password,
 * salt source and IV come from decoded strings and a fixed array. If the context is null or any
 * setup step throws, the ciphers stay unset. encrypt and decrypt then catch the resulting
 * exception and return null.
 */
package com.dalleno.android.touchcontact;

import android.content.Context;

import com.dalleno.android.czlibrary.util.StringTableK;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.SecretKeySpec;

public class Encryptor {
    private static final String passwordSource = OwnedLock.decodeString("");

    private static final String keyFactoryName = StringTableK.decodeString((Object) "");

    private static final String cipherName = OwnedLock.decodeString("");

    private static final String keyAlgorithm = StringTableK.decodeString((Object) "");

    private static final byte[] iv = {};

    private Cipher encryptCipher;
    private Cipher decryptCipher;

    /**
     * A null context returns at once and leaves both ciphers null.
     */
    public Encryptor(final Context context) {

        if (context == null) {
            return;
        }

        try {
            // The salt is the first 20 bytes of a decoded string; if that string has fewer than 20
            // bytes, arraycopy throws and setup stops.
            byte[] passwordBytes = OwnedLock.decodeString("").getBytes();
            byte[] saltBytes = new byte[20];
            System.arraycopy(passwordBytes, 0, saltBytes, 0, saltBytes.length);


            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance(StringTableK.decodeString((Object) ""));
            // Derives a 256-bit key in 1024 iterations from the decoded password and the salt.
            SecretKey keyMaterial = keyFactory.generateSecret(
                    new PBEKeySpec(OwnedLock.decodeString("").toCharArray(), saltBytes, 1024, 256)
            );

            SecretKeySpec keySpec = new SecretKeySpec(keyMaterial.getEncoded(),
                    StringTableK.decodeString((Object) ""));
            // Both ciphers use the same key and IV, so each one reverses the other's output.
            encryptCipher = Cipher.getInstance(OwnedLock.decodeString(""));
            encryptCipher.init(Cipher.ENCRYPT_MODE, keySpec, new IvParameterSpec(iv));
            decryptCipher = Cipher.getInstance(StringTableK.decodeString((Object) ""));
            decryptCipher.init(Cipher.DECRYPT_MODE, keySpec, new IvParameterSpec(iv));

        } catch (Exception exception) {
        }
    }

    /**
     * Returns null for null input, for a failed doFinal, or when setup left the cipher unset.
     */
    byte[] decrypt(final byte[] cipherText) {

        if (cipherText == null) {
            
            return null;
        }

        byte[] plainText;

        try {
            plainText = this.decryptCipher.doFinal(cipherText);
        } catch (Exception exception) {
            
            return null;
        }

        return plainText;
    }

    /**
     * Returns null for null input or on any cipher failure, including a cipher that was never
     * created.
     */
    byte[] encrypt(final byte[] plainText) {

        if (plainText == null) {
            
            return null;
        }

        byte[] cipherText;

        try {
            cipherText = this.encryptCipher.doFinal(plainText);
        } catch (Exception exception) {
            
            return null;
        }

        
        return cipherText;
    }


}
