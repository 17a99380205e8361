/*
 * Converts between bytes and hex text for the serial link. Both methods are static and keep no
 * state.
 */
package com.wh.taeranmo.ComAssistant;

/**
 * 十六进制字符串与字节数组互转
 */
public class MyFunc {

    /**
     * 字节数组转十六进制：大写两位，以单个空格分隔，如 "A5 5A 03"
     */
    public static String ByteArrToHex(byte[] inBytArr) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < inBytArr.length; i++) {
            if (i > 0) {
                sb.append(' ');
            }
            // Masking with 0xFF turns a negative byte into 0..255, so (byte)-91 prints "A5".
            sb.append(String.format("%02X", inBytArr[i] & 0xFF));
        }
        return sb.toString();
    }

    /**
     * 十六进制字符串（不分隔，大小写均可，如 "AA780000cc33c33c"）转字节数组
     */
    public static byte[] HexToByteArr(String inHex) {
        // With an odd length the last character is ignored. A pair that is not hex throws
        // NumberFormatException.
        byte[] result = new byte[inHex.length() / 2];
        for (int i = 0; i < result.length; i++) {
            result[i] = (byte) Integer.parseInt(inHex.substring(i * 2, i * 2 + 2), 16);
        }
        return result;
    }
}
