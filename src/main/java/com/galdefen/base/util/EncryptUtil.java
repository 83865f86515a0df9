package com.galdefen.base.util;

import android.util.Base64;

import java.nio.charset.Charset;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * 密码加解密(可逆, 对称), 与后台约定如下, 后台照此实现即可互通:
 * <pre>
 * 算法:  AES/CBC/PKCS5Padding, 128 位密钥
 * 密钥:  KEY 的 UTF-8 字节, 即 "GaldefenAppKey16"(16 字节)
 * 加密:  随机 16 字节 IV; 输出 = Base64(IV + 密文), Base64 不换行(NO_WRAP, 标准字母表, 带 '=' 填充)
 * 解密:  Base64 解码, 前 16 字节为 IV, 余下为密文; 明文按 UTF-8 解码
 * </pre>
 * 登录/注册/改密/支付时 encrypt 明文密码再提交; 后台返回的 IM 密码(imPassword)用同样方式加密, 客户端 decrypt 后登录 IM.
 */
public class EncryptUtil {

	/**
	 * AES 密钥(16 个 ASCII 字符)
	 */
	private static final String KEY = "GaldefenAppKey16";

	private static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

	private static final int IV_LENGTH = 16;

	private static final Charset UTF_8 = Charset.forName("UTF-8");

	/**
	 * 加密; content 为 null 时返回 null, 出错时返回 null.
	 */
	public static String encrypt(String content) {
		if (content == null) {
			return null;
		}
		try {
			byte[] iv = new byte[IV_LENGTH];
			new SecureRandom().nextBytes(iv);
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.ENCRYPT_MODE, getKey(), new IvParameterSpec(iv));
			byte[] encrypted = cipher.doFinal(content.getBytes(UTF_8));
			byte[] out = new byte[IV_LENGTH + encrypted.length];
			System.arraycopy(iv, 0, out, 0, IV_LENGTH);
			System.arraycopy(encrypted, 0, out, IV_LENGTH, encrypted.length);
			return Base64.encodeToString(out, Base64.NO_WRAP);
		} catch (Exception e) {
			Log.e("EncryptUtil.encrypt", e);
			return null;
		}
	}

	/**
	 * 解密; content 为 null 时返回 null, 不是本类加密的内容(解不开)时返回 null.
	 */
	public static String decrypt(String content) {
		if (content == null) {
			return null;
		}
		try {
			byte[] in = Base64.decode(content, Base64.NO_WRAP);
			if (in.length <= IV_LENGTH) {
				return null;
			}
			Cipher cipher = Cipher.getInstance(TRANSFORMATION);
			cipher.init(Cipher.DECRYPT_MODE, getKey(), new IvParameterSpec(in, 0, IV_LENGTH));
			byte[] decrypted = cipher.doFinal(in, IV_LENGTH, in.length - IV_LENGTH);
			return new String(decrypted, UTF_8);
		} catch (Exception e) {
			Log.e("EncryptUtil.decrypt", e);
			return null;
		}
	}

	private static SecretKeySpec getKey() {
		return new SecretKeySpec(KEY.getBytes(UTF_8), "AES");
	}
}
