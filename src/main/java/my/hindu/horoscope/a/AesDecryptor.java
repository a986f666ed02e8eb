/*
 * Decrypts hex-encoded AES-CBC text with PKCS5 padding, using an IV and a key read as strings from
 * MainActivity and turned into bytes with the platform default charset; HoroscopeFetcher creates
 * one for each reply.
 */
package my.hindu.horoscope.a;

import android.util.Log;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import my.hindu.horoscope.MainActivity;

public class AesDecryptor
{
    private String ivKey = MainActivity.crashReport();
	private String secretKey = MainActivity.fabricKey();
	private IvParameterSpec ivSpec;
	private SecretKeySpec keySpec;
	private Cipher cipher;
			
	public AesDecryptor()
	{
        Log.e("CALLED","HERE");
		// CBC needs a 16-byte IV and AES a 16, 24 or 32-byte key; other lengths surface later as
		// an init failure inside decrypt.
		ivSpec = new IvParameterSpec(ivKey.getBytes());
		keySpec = new SecretKeySpec(secretKey.getBytes(), "AES");
		try {
			cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
		} catch (NoSuchAlgorithmException e1) {
			e1.printStackTrace();
		} catch (NoSuchPaddingException e1) {
			e1.printStackTrace();
		}
	}
	
	// Convert a string of hex data into a byte array
	public static byte[] hexToBytes(String s) {
        byte[] bytes = null;
        if (s != null && s.length() >= 2) {
        	// Two hex digits make one byte, so "0aff" gives {10, -1}; an odd trailing digit is
        	// dropped, and null or one-character input yields null.
        	bytes = new byte[s.length() / 2];
            for (int i = 0; i < bytes.length; i++) {
            	bytes[i] = (byte) Integer.parseInt(s.substring(i * 2, i * 2 + 2), 16);
            }
        }
        return bytes;
    }
	
	public byte[] decrypt(String encrypted) throws Exception
    {
		if (encrypted == null || encrypted.length() == 0)
			throw new Exception("Empty string");
		
		try {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
            return cipher.doFinal(hexToBytes(encrypted));
        }
        catch (Exception e) {
			throw new Exception("[decrypt] " + e.getMessage());
		}
    }
}
