/*
 * Computes MD5 digests of files, byte arrays and strings as lowercase hex. The first three methods
 * print the digest through BigInteger, which drops leading zero digits, while md5 pads each byte
 * to two digits and so gives 32 characters on success. Digest errors are logged and yield an empty
 * string.
 */
package com.lormevo.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.security.MessageDigest;

public class CodeUtil {
    /**
     * Reads the file in 1024-byte chunks so large files are never held in memory whole. A file that
     * cannot be read gives "", as null input does in getByteMD5.
     */
    public static String getFileMD5(File file)
    {
        BigInteger bigInt=null;
        try (FileInputStream fis = new FileInputStream(file))
        {
            byte[] buffer = new byte[1024];
            //取得MD5 算法对象
            MessageDigest mdg = MessageDigest.getInstance("MD5");
            //定义长度
            int length;
            //分段从文件中读取字节序列
            //同时计算MD5
            while( (length = fis.read(buffer,0,1024)) != -1)
            {
                mdg.update(buffer,0,length);
            }
            // Signum 1 reads the 16 digest bytes as a positive number, so a first byte of 0x0a
            // prints as "a" rather than "0a" and no minus sign appears.
            bigInt = new BigInteger(1, mdg.digest());


        }catch (Exception e)
        {
            MyLog.printStackTrace(e);
        }

        return bigInt == null ? "" : bigInt.toString(16);
    }
    public static String getByteMD5(byte[] data) {
        if(data==null)
        {
            return "";
        }
        String str = "";
        try
        {

            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(data, 0, data.length);

            str = new BigInteger(1, md5.digest()).toString(16);
        }catch (Exception e)
        {
            MyLog.printStackTrace(e);
        }
        return str;
    }
    public static String getStringMD5(String data)
    {
        // If UTF-8 encoding fails, this empty array is hashed instead of an error being returned.
        byte[] sBytes = new byte[0];
        try {
            sBytes = data.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {

            MyLog.printStackTrace(e);
        }
        return getByteMD5(sBytes);
    }


    public static String md5(String string) {
        String s = "";
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");
            // getBytes() uses the platform default charset, while getStringMD5 uses UTF-8, so
            // non-ASCII text can hash differently.
            byte[] digest = md.digest(string.getBytes());
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking turns a byte such as -1 into 255, giving "ff"; a byte 5 gives "5",
                // padded to "05".
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    hex = "0" + hex;
                }
                sb.append(hex);
            }
            s = sb.toString();
        } catch (Exception e) {
            MyLog.printStackTrace(e);
        }

        return s;
    }
}
