/*
 * Static helpers for encoding, hashing and request signing. The AES helpers use CBC with PKCS5
 * padding and pass Base64 text in and out. HMAC results come out as uppercase hex or as unwrapped
 * Base64. To build a signature, the parameters are sorted by key and joined into a key-value
 * string; the path goes in front and the secret key at the end, and the result is signed with
 * HMAC-SHA256 keyed by the same secret. The MD5 helpers differ in letter case and in how they
 * fail.
 */
package com.syritix.guess.sdk.utils;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class SDKEncryptUtils {
    /**
     * 加密算法 RSA
     */
    private static final String ALGORITHM = "RSA";

    /**
     * 签名算法
     */
    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * 默认的HMAC算法
     */
    private static final String DEFAULT_HMAC = "HmacSHA256";

    private static final String DEFAULT_CHARSET = "UTF-8";

    /**
     * hmac-md5
     */
    public static final String KEY_MAC_HMAC_MD5 = "HmacMD5";
    /**
     * hmac-Sha1
     */
    public static final String KEY_MAC_HMAC_SHA1 = "HmacSHA1";
    /**
     * hmac-sha256
     */
    public static final String KEY_MAC_HMAC_SHA256 = "HmacSHA256";
    /**
     * hmac-sha384
     */
    public static final String KEY_MAC_HMAC_SHA384 = "HmacSHA384";
    /**
     * hmac-sha512
     */
    public static final String KEY_MAC_HMAC_SHA512 = "HmacSHA512";

    /**
     * sign type
     */
    public static final int ENCODE_TYPE_HEX = 0;
    /**
     * Selects the output encoding for encryptHMAC and generateSign; any other number falls back to
     * hex.
     */
    public static final int ENCODE_TYPE_BASE64 = 1;

    private static final char[] hexArray = "0123456789ABCDEF".toCharArray();
    /**
     * Base64 编码
     */
    public static String encrypt(final String content) {
        // Base64 with DEFAULT flags adds line breaks to longer output, unlike the NO_WRAP calls
        // below.
        return Base64.encodeToString(content.getBytes(), Base64.DEFAULT);
    }

    public static String encrypt(String content,String seed, String iv) {
        // Input that is empty, or a key or IV shorter than 16 characters, is returned unencrypted.
        if(TextUtils.isEmpty(content) ||TextUtils.isEmpty(seed) || TextUtils.isEmpty(iv)|| seed.length()<16 || iv.length()<16){
            return content;
        }
        try {
            // 生成加密密钥
            SecretKeySpec skeySpec = new SecretKeySpec(seed.getBytes(), "AES");
            // 加密算法
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            IvParameterSpec param = new IvParameterSpec(iv.getBytes());
            // 加密模式
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec,param);
            // 加密
            byte[] encrypted = cipher.doFinal(content.getBytes());
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        }catch (Throwable t){
            t.printStackTrace();
        }
        return null;
    }

    /**
     * Reverses the three-argument encrypt when given the same key and IV. Any failure here
     * propagates to the caller and is not caught.
     */
    public static String decrypt(String content,String seed, String iv) throws Exception {
        byte[] raw = seed.getBytes();
        SecretKeySpec skeySpec = new SecretKeySpec(raw, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        IvParameterSpec param = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, skeySpec,param);
        byte[] encrypted = cipher.doFinal(Base64.decode(content,Base64.DEFAULT));
        return new String(encrypted);
    }

    public static String bytesToHex(byte[] bytes) {
        char[] hexChars = new char[bytes.length * 2];
        for ( int j = 0; j < bytes.length; j++ ) {
            int v = bytes[j] & 0xFF;
            // The high nibble of each byte goes first: 0x3A becomes "3A".
            hexChars[j * 2] = hexArray[v >>> 4];
            hexChars[j * 2 + 1] = hexArray[v & 0x0F];
        }
        return new String(hexChars);
    }

    /**
     * hmac加密
     *
     * @param encryptType encrypt type
     * @param encryptKey  encrypt key
     * @param value       content
     * @param type 0- to HEX,1- to base64
     * @return String Authentication string.
     * @throws Exception
     */
    public static String encryptHMAC(String encryptType, String encryptKey, String value,int type) throws Exception {
        //将字符串转换为Mac的秘钥
        Mac mac = Mac.getInstance(encryptType);
        mac.init(new SecretKeySpec(encryptKey.getBytes(DEFAULT_CHARSET), mac.getAlgorithm()));
        //返回原始Mac字节数组
        byte[] data = mac.doFinal(value.getBytes(DEFAULT_CHARSET));
        // The raw MAC bytes are encoded as Base64 without wrapping, or as uppercase hex in every
        // other case.
        if(type == ENCODE_TYPE_BASE64) {
            return Base64.encodeToString(data, Base64.NO_WRAP);
        }
        //将hex转换为字符串
        return bytesToHex(data);
    }

    /**
     * Uses HmacSHA256. If the MAC cannot be built, the input value itself is returned instead of a
     * signature.
     */
    public static String encryptHMAC(String key,String value,int type){
        try {
            return encryptHMAC(DEFAULT_HMAC,key,value,type);
        } catch (Exception e) {
        }
        return value;
    }

    public static Map<String, Object> sort(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        // The TreeMap orders entries by the string form of their keys, so iteration is
        // alphabetical, for example a before b before c.
        Map<String, Object> result = new TreeMap<>(new Comparator<Object>() {
            @Override
            public int compare(Object obj1, Object obj2) {
                return obj1.toString().compareTo(obj2.toString());
            }
        });
        result.putAll(map);
        return result;
    }

    /**
     * 按顺序拼接参数
     */
    public static String groupStringParam(Map<String, Object> params) {
        if (params == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry.getValue() == null) {
                continue;
            }
            String _value = entry.getValue().toString();
            if (_value == null){
                continue;
            }
            sb.append(entry.getKey());
            sb.append(entry.getValue());
        }
        return sb.toString();
    }

    /**
     * 转换为字符串的参数
     */
    public static String toStringParams(Map<String, String> params) {
        return toStringParams(params, false);
    }

    /**
     * @param params 参数列表
     * @param encode url需要
     */
    public static String toStringParams(Map<String, String> params, boolean encode) {
        Uri.Builder builder = new Uri.Builder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (TextUtils.isEmpty(entry.getKey())) {
                continue;
            }
            if (TextUtils.isEmpty(entry.getValue())) {
                continue;
            }
            String value = entry.getValue();
            if (encode) {
                value = URLEncoder.encode(value);
            }
            builder.appendQueryParameter(entry.getKey(), value);
        }
        return builder.build().getQuery();
    }

    /**
     * 生成签名
     * @param path      url uri
     * @param secretKey secret key
     * @param params    params
     * @return sign
     */
    public static String generateSign(String secretKey, String path, Map<String, Object> params) {
        return generateSign(false,ENCODE_TYPE_BASE64,secretKey,path,params);
    }

    /**
     * The signed string is path + the sorted, joined parameters + secretKey. For example, path
     * "/x" with {b=2, a=1} signs "/xa1b2" followed by the key. The HMAC key is the same secretKey.
     * Hex output is lowercased after bytesToHex, which produces uppercase.
     */
    public static String generateSign(boolean debug,int encode,String secretKey, String path, Map<String, Object> params) {
        // Without parameters or a secret key there is nothing to sign, so null is returned.
        if (params == null || TextUtils.isEmpty(secretKey)) {
            return null;
        }
        Map<String, Object> sortedParams = sort(params);
        String politicized = groupStringParam(sortedParams);
        if (debug) {
            Log.i("rae", "------> 准备签名：" + path);
            Log.i("rae", "------> 1、排序后拼接参数：" + politicized);
        }
        String environment = path + politicized + secretKey;
        if (debug) {
            // 不输出密钥部分
            Log.i("rae", "------> 2、签名的字符串：" + path + politicized);
        }
        String signStr = encryptHMAC(secretKey, environment,encode);
        if (!TextUtils.isEmpty(signStr)){
            if (encode == ENCODE_TYPE_HEX) {
                signStr = signStr.toLowerCase();
            }
        }
        if (debug) {
            StringBuilder sb = new StringBuilder();
            // Logs each sorted parameter as key:value on its own line, only in debug mode.
            for (Map.Entry<String, Object> entry : sortedParams.entrySet()) {
                sb.append(entry.getKey()).append(":").append(entry.getValue()).append("\n");
            }
            Log.i("rae", "------> 3、签名参数：\n" + sb.toString());
            Log.i("rae", "------> 4、签名结果：" + signStr+";path = "+path);
            Log.i("rae", "----------------------------------");
        }
        return signStr;
    }

    /**
     * String转换成MD5值
     */
    public static String md5(String source) {
        // Produces 32 uppercase hex characters, and returns null on any exception.
        char[] hex = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A',
                'B', 'C', 'D', 'E', 'F'};
        try {
            byte[] bytes = source.getBytes();
            MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            messageDigest.update(bytes);
            byte[] digest = messageDigest.digest();
            char[] chars = new char[digest.length * 2];
            int k = 0;
            for (byte b : digest) {
                // >>> binds tighter than &, so the sign-extended shift is masked back to the
                // byte's high nibble.
                chars[k++] = hex[b >>> 4 & 0xf];
                chars[k++] = hex[b & 0xf];
            }
            return new String(chars);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Produces lowercase hex and pads single-digit bytes with a leading 0, so the result is always
     * 32 characters. If MD5 is unavailable it returns an empty string.
     */
    public static String md5Password(String source) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("md5");
            //使用平台的默认字符集将此 String 编码为 byte序列，并将结果存储到一个新的 byte数组中
            byte[] bytes =source.getBytes();
            //使用指定的 byte 数组对摘要进行最后更新，然后完成摘要计算
            byte[] digest = md5.digest(bytes);

            //将得到的字节数组变成字符串返回
            StringBuffer buffer = new StringBuffer();
            for (byte b : digest) {
                int number = b & 0xff;
                String str = Integer.toHexString(number);
                if (str.length() == 1) {
                    buffer.append("0");
                }
                buffer.append(str);
            }
            return buffer.toString();


        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return "";

    }

    }
