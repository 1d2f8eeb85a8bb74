/*
 * Stand-in for the decryption helper of the server-side API library, which can't be had here.
 * decrypt reads a Base64 text encrypted with AES/ECB/PKCS5Padding under the first 16 bytes of the
 * SHA-256 of the key's UTF-8 bytes.
 */
package com.privaren.mbtconnect;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DataX
{
	public static String decrypt(String data, String key) throws GeneralSecurityException
	{
		if(data == null)
			return null;
		byte[] hash = MessageDigest.getInstance("SHA-256").digest(key.getBytes(StandardCharsets.UTF_8));
		Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
		cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(Arrays.copyOf(hash, 16), "AES"));
		return new String(cipher.doFinal(Base64.getDecoder().decode(data.trim())), StandardCharsets.UTF_8);
	}
}
