/*
 * Encrypts and decrypts byte arrays with AES in CBC mode with PKCS5 padding, under a 16-byte key
 * that makes it AES-128. Both methods share one fixed IV, so decryptAES128CBC reverses
 * encryptAES128CBC only under the same key. A wrong key length throws. Any cipher failure, such as
 * bad padding when decrypting, is logged and returns null.
 */
package com.zaltevio.face.utilities.algorithms;

import com.zaltevio.face.utilities.utils.LogUtil;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class CipherHelper {
  public static byte[] encryptAES128CBC(byte[] src, byte[] key){
    if (key.length != 16) {
      throw new IllegalArgumentException("key size should be 16 byte");
    }

    byte[] result = null;
    // Decryption builds the same IV, which CBC needs to recover the first block.
    byte[] iv = "1234567890123456".getBytes();
    IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
    SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
    try{
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
      // PKCS5 padding rounds the output up to the next 16-byte block, so a 20-byte input gives 32
      // bytes.
      result = cipher.doFinal(src);
    }catch(Exception e){
      LogUtil.e("CipherHelper", "encryptAES128CBC", e);
    }
    return result;
  }

  public static byte[] decryptAES128CBC(byte[] src, byte[] key){
    if (key.length != 16) {
      throw new IllegalArgumentException("key size should be 16 byte");
    }

    byte[] result = null;
    byte[] iv = "1234567890123456".getBytes();
    IvParameterSpec ivParameterSpec = new IvParameterSpec(iv);
    SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
    try{
      Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
      cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec);
      result = cipher.doFinal(src);
    }catch(Exception e){
      LogUtil.e("CipherHelper", "decryptAES128CBC", e);
    }
    return result;
  }
}
