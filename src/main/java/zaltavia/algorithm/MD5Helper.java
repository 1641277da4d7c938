/*
 * Turns a string or byte array into its MD5 digest written as lowercase hex. The string form
 * converts to bytes and passes them to the byte-array form, which hashes them with MessageDigest
 * and formats the 16 result bytes as 32 hex characters. Both forms return null rather than
 * throwing when nothing can be hashed.
 */
package zaltavia.algorithm;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 helper
 */
public final class MD5Helper {
    private static MD5Helper sInstance = null;

    private MD5Helper() {

    }

    public static MD5Helper getInstance() {
        if (sInstance == null) {
            synchronized (MD5Helper.class) {
                if (sInstance == null) {
                    sInstance = new MD5Helper();
                }
            }
        }
        return sInstance;
    }

    public String encrypt(String oriStr) {
        String retVal = null;
        // A null or empty string yields null, not the digest of empty input.
        if (oriStr != null && oriStr.length() > 0) {
            // getBytes uses the platform default charset, so non-ASCII text hashes the same only
            // where that charset is the same.
            retVal = this.encrypt(oriStr.getBytes());
        }
        return retVal;
    }

    public String encrypt(byte[] byteArr) {
        MessageDigest msgDig;
        String retVal = null;
        try {
            msgDig = MessageDigest.getInstance("MD5");
            msgDig.update(byteArr);
            byte[] tdigest;
            tdigest = msgDig.digest();
            retVal = this.scanBytesIntoBuffer(tdigest).toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        return retVal;
    }

    private StringBuffer scanBytesIntoBuffer(byte[] tdigest) {
        int i, j;
        StringBuffer strBuf = new StringBuffer("");
        for (j = 0; j < tdigest.length; j++) {
            i = tdigest[j];
            // Bytes are signed, so -1 becomes 255 before formatting.
            if (i < 0) {
                i += 256;
            }
            // Pads single hex digits so each byte takes exactly two characters: 10 becomes "0a".
            if (i < 16) {
                strBuf.append("0");
            }
            strBuf.append(Integer.toHexString(i));
        }
        return strBuf;
    }
}
