/*
 * String helpers for AES encryption and decryption with Base64 text, and for MD5 hex digests. Both
 * AES directions use CBC with PKCS5 padding and the same key and IV strings turned into UTF-8
 * bytes. Text from StrToAES therefore decodes through AESToStr only while those two strings stay
 * the same. encrypt and decrypt catch every exception and return null. The public methods handle
 * failures as noted at each one.
 */
package com.calnono.launcher.sakura;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptSystem {
	
	/**
	 * In UTF-8 the IV must be 16 bytes and the key 16, 24 or 32 bytes. Any other length makes
	 * cipher init throw, which encrypt and decrypt turn into null.
	 */
	private static String iv = "IV_PLACEHOLDER16";  //customise your iv
	private static String key = "AES_KEY_PLACEHOLDER_32_CHARS_XXX";  //customise your secret key
	
	//------------------------------------------------------------------------------------------------
	// Encrypt
	//------------------------------------------------------------------------------------------------
	
	public static String StrToAES(String sSrc){
		// A null input throws NullPointerException at getBytes. The Base64.DEFAULT output breaks
		// lines at 76 characters and ends with a newline, so the text can contain line breaks.
		String sEnc = null;
		
		try{
			//把字串使用utf-8 編碼
			byte[] byteCon = encrypt(
				iv.getBytes("UTF-8"),
				key.getBytes("UTF-8"),
				sSrc.getBytes("UTF-8")
			);
			
			//using base 64 return String
			sEnc=Base64.encodeToString(byteCon, Base64.DEFAULT) ;
		}
		catch (UnsupportedEncodingException e){
			e.printStackTrace();
		}
		return sEnc;
	}
	
	private static byte[] encrypt(byte[] ivbyte,byte[] keybyte,byte[] sSrc) {
		byte[] encrypted = null;
		
		try{
			IvParameterSpec iv = new IvParameterSpec(ivbyte);  
  
			SecretKeySpec skeySpec = new SecretKeySpec(keybyte, "AES");  
  
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");  
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, iv);
   			encrypted = cipher.doFinal(sSrc);                         
		}
		catch (Exception ex){}
		
		return encrypted;
	}
	
	
	//------------------------------------------------------------------------------------------------
	// Decrypt
	//------------------------------------------------------------------------------------------------
	
	public static String AESToStr(String sSrc)  {
		String sDec = null;
		
		try {
			byte[] cenc = sSrc.getBytes("UTF-8");
			
			// Base64.decode throws IllegalArgumentException on malformed input. Only
			// UnsupportedEncodingException is caught here, so that exception reaches the caller.
			byte[] encrypted1 = Base64.decode(cenc,Base64.DEFAULT);   
			byte[] original = decrypt(iv.getBytes("UTF-8"),key.getBytes("UTF-8"),encrypted1);  
			
			// A wrong key, IV or padding makes decrypt return null, and then this method returns
			// null too.
			if (original != null) sDec = new String(original,"UTF-8");
		} 
		catch (UnsupportedEncodingException e) {                  
			e.printStackTrace();
		}
		
		return sDec;
	}	 

	private static byte[] decrypt(byte[] ivbyte,byte[] keybyte,byte[] sSrc) {  
		byte[] original = null;
		
		try{
			IvParameterSpec iv = new IvParameterSpec(ivbyte);  
  
			SecretKeySpec skeySpec = new SecretKeySpec(keybyte, "AES");  
  
			Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");  
			cipher.init(Cipher.DECRYPT_MODE, skeySpec, iv);
			original = cipher.doFinal(sSrc);  
		}
		catch (Exception ex){ ex.printStackTrace(); }
		  
		return original;  
	}  
	
	
	//------------------------------------------------------------------------------------------------
	// MD5
	//------------------------------------------------------------------------------------------------
	
	public static String MD5(String str) {
		
		MessageDigest md5 = null;
		try {
			md5 = MessageDigest.getInstance("MD5");
		} 
		catch (Exception e) {
			e.printStackTrace();
			// Returns an empty string when the platform has no MD5 digest.
			return "";
		}
 
		// Each char is cast to a byte, which keeps only its low 8 bits. The digest matches the
		// string's Latin-1 bytes only for characters up to U+00FF.
		char[] charArray = str.toCharArray();
		byte[] byteArray = new byte[charArray.length];
 
		for (int i = 0; i < charArray.length; i++){
			byteArray[i] = (byte) charArray[i];
		}
 
		byte[] md5Bytes = md5.digest(byteArray);
 
		StringBuffer hexValue = new StringBuffer();
 
		for (int i = 0; i < md5Bytes.length; i++){
			int val = md5Bytes[i] & 0xff;
			
			// Pads single-digit bytes: 0x0a gives val 10, which is appended as "0a". The result is
			// always 32 lowercase hex characters.
			if (val < 16){
				hexValue.append("0");
			}
			
			hexValue.append(Integer.toHexString(val));
		}
	
		return hexValue.toString();
	}
	
}
