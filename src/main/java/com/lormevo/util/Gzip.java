package com.lormevo.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * Gunzips bytes. Bytes without the gzip header come back unchanged, as ZipUtil.writeString keeps
 * short strings plain.
 */
public class Gzip {

    public static byte[] uncompress(byte[] gzipData) throws IOException {
        if (gzipData.length < 2 || (gzipData[0] & 0xFF) != 0x1F || (gzipData[1] & 0xFF) != 0x8B) {
            return gzipData;
        }
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(gzipData));
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] temp = new byte[8192];
        int n;
        while ((n = in.read(temp)) != -1) {
            out.write(temp, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
