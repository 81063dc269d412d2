/*
 * Calls the shared utility classes directly and checks exact outputs, using a captured stdout,
 * temp files for the MD5 and ZIP reads, and byte streams for ZipUtil's string format. No app
 * screen is started; Robolectric supplies android.graphics.Color for the theme checks.
 */
package com.welreria.blringtonelib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.lormevo.util.Base64;
import com.lormevo.util.CodeUtil;
import com.lormevo.util.MyLog;
import com.lormevo.util.ZipUtil;
import com.welreria.blringtonelib.data.Lyric;
import com.welreria.blringtonelib.data.LyricLine;
import com.welreria.blringtonelib.util.DurationUtil;
import com.welreria.blringtonelib.util.TextUtil;
import com.welreria.blringtonelib.util.ThemeUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** The library calls (Lyric, DurationUtil, TextUtil, Base64, CodeUtil, ZipUtil, ThemeUtil) give their documented results. */
@RunWith(RobolectricTestRunner.class)
public class LibraryCallsTest {

    @Test
    public void durationMainAndLyricParsing() {
        // DurationUtil.main prints to stdout, so System.out is swapped for a buffer and put back
        // in the finally block along with MyLog.DEBUG, leaving later output and logging as they
        // were.
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        MyLog.DEBUG = true;
        System.setOut(new PrintStream(printed, true));
        try {
            DurationUtil.main(new String[0]);
        } finally {
            System.setOut(out);
            MyLog.DEBUG = false;
        }
        assertEquals("03:54.859", printed.toString().trim());
        // 3 min 54.859 s gives 3 × 60000 + 54 × 1000 + 859 = 234859 ms.
        assertEquals(234859, DurationUtil.parseDuration("03:54.859"));

        // JSON lyrics: 1500 ms falls on the line that starts at 1000.
        LyricLine line = Lyric.load("[{\"start\":1000,\"startStr\":\"00:01.000\",\"content\":\"Hi\"}]").getLineByTime(1500);
        assertEquals("Hi", line.content);
        // LRC text: 2600 ms is past 2500, so the second line is chosen, with its start parsed from
        // the timestamp.
        line = Lyric.load("[00:01.000]One\n[00:02.500]Two\n", 3000).getLineByTime(2600);
        assertEquals(2500, line.start);
        assertEquals("Two", line.content);
    }

    @Test
    public void nearNumBase64AndMd5() throws Exception {
        // 1234 is rounded down to a multiple of 100 and marked with a plus; 7 comes back
        // unchanged.
        assertEquals("1200+", TextUtil.getNearNum(1234, 100));
        assertEquals("7", TextUtil.getNearNum(7, 100));

        assertEquals("TWFu", Base64.encode("Man".getBytes(StandardCharsets.UTF_8)));
        // Two input bytes leave one pad character.
        assertEquals("TWE=", Base64.encode("Ma".getBytes(StandardCharsets.UTF_8)));
        assertEquals("Ma", new String(Base64.decode("TWE="), StandardCharsets.UTF_8));
        byte[] all = new byte[256];
        for (int i = 0; i < all.length; i++) {
            all[i] = (byte) i;
        }
        // Every byte value from 0 to 255 must survive encode then decode.
        assertArrayEquals(all, Base64.decode(Base64.encode(all)));

        // md5 gives 32 hex digits with the leading zeros kept; getStringMD5 gives the same digits
        // without them.
        assertEquals("0000000018e6137ac2caab16074784a6", CodeUtil.md5("jk8ssl"));
        assertEquals("18e6137ac2caab16074784a6", CodeUtil.getStringMD5("jk8ssl"));
        File file = File.createTempFile("md5", ".txt");
        Files.write(file.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        assertEquals("900150983cd24fb0d6963f7d28e17f72", CodeUtil.getFileMD5(file));
        // A missing file yields an empty string, not an exception.
        assertEquals("", CodeUtil.getFileMD5(new File(file.getPath() + ".missing")));
    }

    @Test
    public void zipEntryAndStringRoundTrip() throws Exception {
        File zip = File.createTempFile("data", ".zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry("conf/a.txt"));
            out.write("hello".getBytes(StandardCharsets.UTF_8));
        }
        assertEquals("hello", new String(ZipUtil.getZipData(zip.getPath(), "conf/a.txt"), StandardCharsets.UTF_8));
        // An entry absent from the archive gives null.
        assertNull(ZipUtil.getZipData(zip.getPath(), "missing.txt"));

        String longText = new String(new char[2000]).replace('\0', 'x');
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(bytes);
        for (String s : new String[]{"short é", longText, null}) {
            ZipUtil.writeString(out, s);
        }
        // The 2000-character string fits in well under 200 bytes together with the others, so
        // writeString must compress it; the null is read back as an empty string.
        assertTrue(bytes.size() < 200);
        DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
        assertEquals("short é", ZipUtil.readString(in));
        assertEquals(longText, ZipUtil.readString(in));
        assertEquals("", ZipUtil.readString(in));
    }

    @Test
    public void themeColoursDarkenAndLighten() {
        // Burn by 0.25 scales each channel by 0.75, so 200, 100 and 40 become 150, 75 and 30, and
        // the half alpha comes back opaque.
        assertEquals(Color.rgb(150, 75, 30), ThemeUtil.setColorBurn(Color.argb(128, 200, 100, 40), 0.25f));
        assertEquals(Color.rgb(150, 75, 30), ThemeUtil.setColorShallow(Color.rgb(100, 50, 20), 0.5f));
        // Shallow by 0.5 scales by 1.5: red would be 300, so it is capped at 255.
        assertEquals(Color.rgb(255, 150, 30), ThemeUtil.setColorShallow(Color.rgb(200, 100, 20), 0.5f));
    }
}
