/*
 * Reads one entry of a zip archive into a byte array, and writes and reads length-prefixed UTF-8
 * strings on data streams. Each string is gzipped only when that makes it shorter. writeString and
 * readString are a pair: what one writes the other reads back from the same stream position. Every
 * method catches its own exceptions, prints them and reports failure through its return value:
 * null or false.
 */
package com.lormevo.util;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.InputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipUtil {
    /**
     * Returns the entry's whole contents. It returns null when the archive cannot be opened, the
     * entry is absent or a directory, or the recorded size is not positive; getSize gives -1 when
     * the size is unknown, so such entries also yield null.
     */
    public static byte[] getZipData(String zipName, String name) {
        byte[] data = null;
        try (ZipFile zf = new ZipFile(zipName)) {
            ZipEntry ze = zf.getEntry(name);
            if (ze != null && !ze.isDirectory()) {
                InputStream in = zf.getInputStream(ze);
                int size = (int) ze.getSize();
                if (size > 0) {
                    ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
                    byte[] temp = new byte[8192];
                    int n = 0;
                    // Copies in 8192-byte chunks until the end of the stream instead of relying on
                    // the recorded size.
                    while ((n = in.read(temp)) != -1) {
                        byteArrayStream.write(temp, 0, n);
                    }
                    data = byteArrayStream.toByteArray();
                    byteArrayStream.close();
                    in.close();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Reads a 4-byte length and then that many bytes, and gunzips them (Gzip.uncompress passes the
     * plain bytes of a short string through unchanged). A length of 0 yields
     * StringUtil.EMPTY, and any exception yields null.
     */
    public static String readString(DataInputStream in) {
        String result = null;
        try {
            int len = in.readInt();
            if (len == 0) {
                result = StringUtil.EMPTY;
            } else {
                // A negative length makes this allocation throw, and the catch then returns null.
                byte[] temp = new byte[len];
                in.readFully(temp);
                byte[] ori = Gzip.uncompress(temp);
                result = new String(ori, StringUtil.UTF_8);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static boolean writeString(DataOutputStream out, String msg) {
        boolean result = false;
        try {
            // A null string is written as a bare length of 0, which readString turns into
            // StringUtil.EMPTY, so null does not survive the round trip.
            if (msg == null) {
                out.writeInt(0);
                return true;
            }
            byte[] ori = msg.getBytes(StringUtil.UTF_8);
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            GZIPOutputStream gout = new GZIPOutputStream(bout);
            gout.write(ori, 0, ori.length);
            gout.finish();
            // For example, a 3-byte string gzips to more than its 18 bytes of gzip header and
            // trailer alone, so the plain bytes are written.
            byte[] compress = bout.toByteArray();
            // keep the plain bytes when gzip would make them larger
            if (compress.length > ori.length) {
                out.writeInt(ori.length);
                out.write(ori, 0, ori.length);
            } else {
                out.writeInt(compress.length);
                out.write(compress, 0, compress.length);
            }
            result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
