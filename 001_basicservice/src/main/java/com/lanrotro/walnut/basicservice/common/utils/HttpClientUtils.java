/*
 * A one-call HTTP POST helper over HttpURLConnection. It writes the body and reads the whole
 * response into a string using the same charset. It disconnects whether the call succeeds or
 * fails.
 */
package com.lanrotro.walnut.basicservice.common.utils;

import com.google.common.io.ByteStreams;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class HttpClientUtils {

    private HttpClientUtils() {
    }

    /**
     * POSTs the body to the url and returns the response body. The charset encodes both; null means UTF-8.
     */
    public static String doPostURL(String url, String body, String charset) throws IOException {
        // Charset.forName throws for an unknown or illegal name, and it does so before any
        // connection is opened.
        Charset cs = charset == null ? StandardCharsets.UTF_8 : Charset.forName(charset);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Closing this stream ends the request body. getInputStream then throws IOException on
            // an error status, so only a successful response body is returned.
            try (OutputStream out = conn.getOutputStream()) {
                out.write(body.getBytes(cs));
            }
            try (InputStream in = conn.getInputStream()) {
                return new String(ByteStreams.toByteArray(in), cs);
            }
        } finally {
            conn.disconnect();
        }
    }
}
