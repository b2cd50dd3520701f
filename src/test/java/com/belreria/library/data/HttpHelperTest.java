/*
 * Builds the multipart fields of an upload for token 7 and recomputes the vc signature from the
 * time and version those same fields carry. Because both are read back from the body, the check
 * holds whatever time or version the app puts in.
 */
package com.belreria.library.data;

import static org.junit.Assert.assertEquals;

import com.belreria.library.utils.BaseApplication;
import com.belreria.library.utils.helper.DataHelper;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Map;

import okhttp3.RequestBody;
import okio.Buffer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Uploads carry vc, the lower-case MD5 of the fixed sign string over the very fields sent. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpHelperTest {

    @Test
    public void signsTheSentFields() throws Exception {
        DataHelper.getInstance().setToken("7");
        Map<String, RequestBody> body = HttpHelper.getInstance().getMapBody("");
        // Time and version are read from the body rather than predicted.
        String time = text(body.get("time"));
        String version = text(body.get("version"));
        assertEquals("7", text(body.get("token")));

        // Names and values are joined with no separators, in alphabetical order of the names.
        String sign = "datakeyYOUR_SIGN_KEYplatformandroidtime" + time + "token7version" + version;
        byte[] md5 = MessageDigest.getInstance("MD5").digest(sign.getBytes(StandardCharsets.UTF_8));
        // %032x over a positive BigInteger gives exactly 32 lower-case hex digits and keeps
        // leading zeros that toString(16) would drop.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), text(body.get("vc")));
    }

    private static String text(RequestBody part) throws Exception {
        // Writes the part's body into an in-memory buffer and decodes it as UTF-8.
        Buffer buffer = new Buffer();
        part.writeTo(buffer);
        return buffer.readUtf8();
    }
}
