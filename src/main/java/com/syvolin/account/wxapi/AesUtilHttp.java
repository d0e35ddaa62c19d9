/*
 * Provides Triple-DES string encryption with Base64 text output and the reverse, plus an MD5-based
 * request signature. set3DesString encodes the input as UTF-8, encrypts it with a key that
 * build3DesKey pads or trims to 24 bytes, and Base64-encodes the result; get3DesString undoes
 * these steps in reverse order. Both public helpers swallow every failure and return an empty
 * string, so callers cannot tell an error from empty input.
 */
package com.syvolin.account.wxapi;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesUtilHttp {

    private static final String AesKey = "YOUR_3DES_KEY";
    private static final String Algorithm = "DESede";
    private static final String signKey = "YOUR_SIGN_KEY";//签名

    public static String set3DesString(String src) {
        try {
            String text = "";
            // Null or empty input returns the empty string without touching the cipher.
            if (!TextUtils.isEmpty(src)) {
                // If encryptMode fails it returns null, the Base64 step then throws into the catch
                // below, and the caller still gets an empty string.
                byte[] encrypt = encryptMode(AesKey, src.getBytes("UTF-8"));//加密
                text = Base64.encodeToString(encrypt, Base64.DEFAULT);//base64
            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String get3DesString(String src) {
        try {
            String text = "";
            if (!TextUtils.isEmpty(src)) {
                byte[] decode = Base64.decode(src, Base64.DEFAULT);//base64
                // A failed decrypt returns null, which makes the String constructor throw, so this
                // path also ends in an empty result.
                byte[] srcBytes = decryptMode(AesKey, decode);//解密
                text = new String(srcBytes, "UTF-8");
            }
            return text;
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }



    /**
     * 加密
     *
     * @param key
     * @param str
     * @return
     */
    private static byte[] encryptMode(String key, byte[] str) {
        try {
            // Cipher.getInstance with only "DESede" uses the provider's default mode and padding,
            // so encryptMode and decryptMode must keep the same algorithm string to stay
            // compatible.
            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(key), Algorithm);
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.ENCRYPT_MODE, deskey);
            return c1.doFinal(str);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 解密
     *
     * @param key
     * @param src
     * @return
     */
    private static byte[] decryptMode(String key, byte[] src) {
        try {
            SecretKeySpec deskey = new SecretKeySpec(build3DesKey(key), Algorithm);
            Cipher c1 = Cipher.getInstance(Algorithm);
            c1.init(Cipher.DECRYPT_MODE, deskey);
            return c1.doFinal(src);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    //转换成24位的byte数组
    private static byte[] build3DesKey(String keyStr) throws UnsupportedEncodingException {
        byte[] key = new byte[24]; //声明一个24位的字节数组，默认里面都是0
        byte[] temp = keyStr.getBytes("UTF-8"); //将字符串转成字节数组

    /*
     * 执行数组拷贝 System.arraycopy(源数组，从源数组哪里开始拷贝，目标数组，拷贝多少位)
     */

        if (key.length > temp.length) {
            //如果temp不够24位，则拷贝temp数组整个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, temp.length);
        } else {
            //如果temp大于24位，则拷贝temp数组24个长度的内容到key数组中
            System.arraycopy(temp, 0, key, 0, key.length);
        }
        return key;
    }


    /**
     * @return String 签名
     * @Title: getSign
     * @Description: md5签名
     */
    public static String getSign(int time, String token, String id) {
        // Concatenates the decimal time, token and id with no separator, so 12, "ab" and "7" give
        // "12ab7". It then hashes that string, appends signKey to the 32-character hex digest, and
        // hashes again.
        String md5 = strToMD5(time + token + id);
        String md52 = strToMD5(md5 + signKey);
        return md52;
    }


    /**
     * 字符串 MD5加密
     *
     * @param source
     * @return
     */
    public static String strToMD5(String source) {
        String s = new String();

        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            // getBytes() without a charset uses the platform default charset.
            digest.update(source.getBytes());

            //获取加密后的字节数组(byte[16]，16*8=128)
            byte[] bt = digest.digest();

            //创建一个StringBuffer对象 将byte转换成Hex(16進位) 避免去负数
            StringBuffer buf = new StringBuffer("");
            for (int i = 0; i < bt.length; i++) {
                int n = bt[i];
                // Java bytes are signed; adding 256 maps, for example, -1 to 255, so the hex
                // output is unsigned.
                if (n < 0) {
                    n += 256;
                }

                // Pads single-digit values, so 10 becomes "0a" and the result is always 32 hex
                // characters.
                if (n < 16) {
                    buf.append("0");
                }

                buf.append(Integer.toHexString(n));
            }
            s = buf.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }
        // On any exception the empty string initialised above is returned.
        return s;
    }
}
