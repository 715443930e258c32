/*
 * post builds a form body and hands it to request, which NetworkUtil.httpGet also uses for GETs
 * with no body. request rewrites the URL through ServerUrls, applies ten-second connect and read
 * timeouts, and returns the reply body decoded as UTF-8.
 */
package com.weltaria.common.net;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Blocking HTTP calls for worker threads. A reply other than 2xx throws.
 */
public class HttpClient {
    private static final int TIMEOUT_MS = 10000;

    /**
     * Posts the fields form-encoded and returns the reply body.
     */
    public static String post(String url, Map<String, String> fields) throws Exception {
        StringBuilder body = new StringBuilder();
        // Fields are joined in the map's iteration order, and a null value is sent as an empty
        // field; for example, {a=1, b=null} becomes a=1&b=.
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (body.length() > 0) {
                body.append('&');
            }
            body.append(URLEncoder.encode(field.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(field.getValue() == null ? "" : field.getValue(), "UTF-8"));
        }
        return request(url, body.toString());
    }

    /**
     * GET when body is null, otherwise a form POST.
     */
    static String request(String url, String body) throws Exception {
        // The URL may be redirected to the configured server before connecting, while the error
        // message names the URL as it was passed in.
        HttpURLConnection connection = (HttpURLConnection) new URL(ServerUrls.getBackupUrl(url)).openConnection();
        connection.setConnectTimeout(TIMEOUT_MS);
        connection.setReadTimeout(TIMEOUT_MS);
        try {
            if (body != null) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
            }
            // Sends the request if it has not gone out yet and waits for the status line.
            int code = connection.getResponseCode();
            // Any status outside 200 to 299, such as 304 or 404, throws instead of returning a
            // body.
            if (code < 200 || code >= 300) {
                throw new java.io.IOException("HTTP " + code + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                // Copies the stream in 4096-byte chunks until read signals the end.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            // Runs on success and on every throw, so the connection is released either way.
            connection.disconnect();
        }
    }
}
