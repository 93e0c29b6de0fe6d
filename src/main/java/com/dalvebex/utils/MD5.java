/*
 * Hashes text with MD5 and writes the 16-byte digest as hex, returning an empty string if MD5 is
 * unavailable.
 */
package com.dalvebex.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The MD5 that login and password changes send in place of a password.
 */
public class MD5
{
    public static String get32MD5Str(String sSecret)
    {
        try
        {
            MessageDigest bmd5 = MessageDigest.getInstance("MD5");
            bmd5.update(sSecret.getBytes());
            int i;
            StringBuffer buf = new StringBuffer();
            byte[] b = bmd5.digest();
            for (int offset = 0; offset < b.length; offset++)
            {
                // Java bytes are signed, so a negative one gets 256 added: -1 becomes 255, written
                // ff.
                i = b[offset];
                if (i < 0)
                    i += 256;
                // Values below 16 give one hex digit, so they are padded: 10 becomes 0a.
                if (i < 16)
                    buf.append("0");
                buf.append(Integer.toHexString(i));
            }
            // 32-character lowercase hex digest
            return buf.toString();
        }
        catch (NoSuchAlgorithmException e)
        {
            e.printStackTrace();
        }
        return "";
    }
}
