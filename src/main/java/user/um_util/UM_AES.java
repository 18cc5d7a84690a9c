/*
 * Encrypts and decrypts text with AES-GCM under a key derived from the SECURITY.AES_KEY setting.
 * The constructor derives the key once, and encrypt and decrypt share it. encrypt outputs IV plus
 * ciphertext as Base64, and decrypt expects exactly that layout.
 */
package user.um_util;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import sutil.Application;

////////////////////////////////////////////////////////////////////////////////
//    Source Name	: 사용자 정보 암호화 (AES)
//    Description	: Application.xml의 SECURITY.AES_KEY로 만든 키로 AES/GCM 암복호화.
//                    암호문은 IV(12 byte)와 암호 결과를 이어 Base64로 준다.
////////////////////////////////////////////////////////////////////////////////
public class UM_AES {

	private static final String TRANSFORM = "AES/GCM/NoPadding";
	private static final int IV_LEN = 12;
	private static final int TAG_BITS = 128;

	private SecretKeySpec key;

	public UM_AES() {
		try {
			// SHA-256 turns a setting of any length into 32 bytes, which gives an AES-256 key; the
			// same setting always yields the same key.
			byte[] digest = MessageDigest.getInstance("SHA-256").digest(Application.getValue("SECURITY.AES_KEY").getBytes(StandardCharsets.UTF_8));
			key = new SecretKeySpec(digest, "AES");
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String encrypt(String plain) {
		try {
			byte[] iv = new byte[IV_LEN];
			// Because each call draws a fresh random IV, encrypting the same text twice gives
			// different output.
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORM);
			cipher.init(Cipher.ENCRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, iv));
			byte[] enc = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
			// Layout is 12 IV bytes, then the ciphertext with its 16-byte tag; a 5-byte plaintext
			// gives 12+5+16=33 bytes, which is 44 Base64 characters.
			return Base64.getEncoder().encodeToString(ByteBuffer.allocate(IV_LEN + enc.length).put(iv).put(enc).array());
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	public String decrypt(String encoded) {
		try {
			byte[] data = Base64.getDecoder().decode(encoded);
			Cipher cipher = Cipher.getInstance(TRANSFORM);
			// The IV is read from the first 12 bytes, and only the rest is decrypted; a wrong key
			// or altered data fails the tag check and surfaces as IllegalStateException.
			cipher.init(Cipher.DECRYPT_MODE, key, new GCMParameterSpec(TAG_BITS, data, 0, IV_LEN));
			return new String(cipher.doFinal(data, IV_LEN, data.length - IV_LEN), StandardCharsets.UTF_8);
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}
}
