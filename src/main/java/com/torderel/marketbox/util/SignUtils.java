/*
 * Builds signature strings from parameters. sortEntries orders a map's entries by key, and its
 * output fits joinParams, which turns the list into key=value pairs joined by &. md5Hex hashes a
 * string to upper-case hex.
 */
package com.torderel.marketbox.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SignUtils {

	/**
	 * 按参数生成Md5签名
	 * 
	 * @param input
	 *            待签名的字符串
	 */
	public static String md5Hex(String input) {
		String md5Code = null;
		try {
			MessageDigest md = MessageDigest.getInstance("MD5");
			md.update(input.getBytes("UTF-8"));
			byte[] digest = md.digest();

			StringBuffer strBuf = new StringBuffer("");
			for (int i = 0; i < digest.length; i++) {
				// Negative bytes are shifted into the range 0 to 255 and small values get a
				// leading zero, so each byte yields exactly two hex digits and the result has 32
				// characters. For example, byte -1 becomes FF and byte 10 becomes 0A.
				int value = digest[i];
				if (value < 0) {
					value += 256;
				}
				if (value < 16) {
					strBuf.append("0");
				}
				strBuf.append(Integer.toHexString(value));
			}
			md5Code = strBuf.toString();
			md5Code = md5Code.toUpperCase();

		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		// Returns null if MD5 or UTF-8 is unavailable. A null input throws NullPointerException
		// instead.
		return md5Code;
	}

	/**
	 * 请求参数排序（字典序）
	 */
	public static List<Map.Entry<String,Object>> sortEntries(final Map<String, Object> params) {
		// Sorts a copy and leaves the map itself unchanged.
		List<Map.Entry<String,Object>> entries = new ArrayList<Map.Entry<String,Object>>(params.entrySet());
		 Collections.sort(entries, new KeyComparator());
		return entries;
	}
	
	/**
	 * 将参数拼接成字符串
	 */
	public static String joinParams(List<Map.Entry<String,Object>> listData) {
		StringBuffer buffer = new StringBuffer();
		
		for (Map.Entry<String, Object> entry : listData) {
			buffer.append(entry.getKey()).append("=");
			buffer.append(entry.getValue()).append("&");
		}
		
		String source = buffer.toString();
		// Drops the trailing &, so a=1 and b=x give a=1&b=x. An empty list leaves an empty buffer,
		// and this substring then throws.
		source = source.substring(0, source.length() - 1);
		
		return source;
	}
}
