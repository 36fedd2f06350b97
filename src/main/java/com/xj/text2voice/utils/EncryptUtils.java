/*
 * Computes MD5 digests as hex text: the 16 digest bytes of the UTF-8 input become 32 uppercase
 * characters, two per byte, high half first.
 */
package com.xj.text2voice.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 加密工具
 */
public class EncryptUtils {

    private static final char[] HEX_DIGITS = "0123456789ABCDEF".toCharArray();

    /**
     * MD5（UTF-8 字节），返回大写十六进制串；data 为 null 时返回 ""
     */
    public static String encryptMD5ToString(String data) {
        if (data == null) {
            return "";
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data.getBytes(StandardCharsets.UTF_8));
            char[] out = new char[digest.length * 2];
            for (int i = 0; i < digest.length; i++) {
                // The mask is needed because byte is signed: byte 0xFF is -1, -1 >> 4 stays -1,
                // and & 0x0F turns it into 15, the index of F.
                out[i * 2] = HEX_DIGITS[(digest[i] >> 4) & 0x0F];
                out[i * 2 + 1] = HEX_DIGITS[digest[i] & 0x0F];
            }
            return new String(out);
        } catch (NoSuchAlgorithmException e) {
            // 每个 Java 平台都有 MD5
            throw new IllegalStateException(e);
        }
    }
}
