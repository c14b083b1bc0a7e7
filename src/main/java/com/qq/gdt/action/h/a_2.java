/*
 * Builds AES keys from a string and runs one AES operation per call. Each call uses a fresh
 * Cipher, so calls share no cipher state.
 */
package com.qq.gdt.action.h;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/** AES, keyed with the UTF-8 bytes of the secret key. */
public final class a_2 {

  /** Throws where the secret key cannot be an AES key (null, or not 16, 24 or 32 bytes). */
  public static SecretKeySpec a(String secretKey) throws GeneralSecurityException {
    SecretKeySpec key = new SecretKeySpec(secretKey.getBytes(StandardCharsets.UTF_8), "AES");
    // Initialising a throwaway cipher is what makes a bad key fail here. Sixteen ASCII characters
    // give 16 bytes and pass, while sixteen characters including an accented letter give 17 bytes
    // and throw.
    Cipher.getInstance("AES").init(Cipher.ENCRYPT_MODE, key);
    return key;
  }

  public static byte[] a(SecretKeySpec key, int mode, byte[] data) throws GeneralSecurityException {
    Cipher cipher = Cipher.getInstance("AES");
    cipher.init(mode, key);
    return cipher.doFinal(data);
  }
}
