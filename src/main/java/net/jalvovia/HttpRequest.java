/*
 * Performs an HTTPS GET with query parameters and custom headers and returns the status code and
 * body. Callers build it with a URL and a parameter map, add headers through addHeader, then call
 * execute. execute appends the encoded query to the URL, opens the connection with 10-second
 * timeouts, sends each header and reads the whole body as UTF-8 text. The stream is closed and the
 * connection disconnected both after success and on failure, where the error is then rethrown.
 */
package net.jalvovia;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;

import crashreport.CrashLogger;

public class HttpRequest {
    public final Map<String, String> headers;
    public final Map<String, String> params;
    public final String url;

    public HttpRequest(String url, Map<String, String> params) {
        this.url = url;
        this.params = params;
        this.headers = new HashMap<>();
    }

    /**
     * Values are URL-encoded as UTF-8 and null values become empty, but keys are appended as
     * given, in the map's iteration order. An empty map yields an empty string, and a=1 2 becomes
     * a=1+2.
     */
    public final String buildQuery(Map<String, String> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        Iterator<Map.Entry<String, String>> it = params.entrySet().iterator();
        if (!it.hasNext()) {
            return "";
        }
        Map.Entry<String, String> first = it.next();
        sb.append(first.getKey());
        sb.append("=");
        sb.append(first.getValue() != null ? URLEncoder.encode(first.getValue(), "UTF-8") : "");
        while (it.hasNext()) {
            Map.Entry<String, String> entry = it.next();
            sb.append("&");
            sb.append(entry.getKey());
            sb.append("=");
            sb.append(entry.getValue() != null ? URLEncoder.encode(entry.getValue(), "UTF-8") : "");
        }
        return sb.toString();
    }

    public final String appendQuery(String baseUrl, Map<String, String> map) throws UnsupportedEncodingException {
        String query = buildQuery(map);
        if (query.isEmpty()) {
            return baseUrl;
        }
        // The separator depends on the URL: with no ? yet it adds ?, after a trailing & it adds
        // nothing, and otherwise it adds &, so x?a=1 with b=2 becomes x?a=1&b=2.
        if (!baseUrl.contains("?")) {
            return baseUrl + "?" + query;
        } else if (baseUrl.endsWith("&")) {
            return baseUrl + query;
        } else {
            return baseUrl + "&" + query;
        }
    }

    public HttpResponse execute() throws IOException {
        String body = null;
        InputStream inputStream = null;
        HttpsURLConnection httpsURLConnection = null;
        int responseCode;
        try {
            String url = appendQuery(this.url, this.params);
            CrashLogger.get().info("GET Request URL: " + url);
            // The cast needs an https URL, since a plain http URL does not open an
            // HttpsURLConnection.
            httpsURLConnection = (HttpsURLConnection) new URL(url).openConnection();
            httpsURLConnection.setReadTimeout(10000);
            httpsURLConnection.setConnectTimeout(10000);
            httpsURLConnection.setRequestMethod("GET");
            for (Map.Entry<String, String> entry : this.headers.entrySet()) {
                httpsURLConnection.addRequestProperty(entry.getKey(), entry.getValue());
            }
            httpsURLConnection.connect();
            responseCode = httpsURLConnection.getResponseCode();
            // getInputStream throws for status codes of 400 and above, so a body is only read for
            // other responses, and errors go through the catch path.
            inputStream = httpsURLConnection.getInputStream();
            if (inputStream != null) {
                body = readBody(inputStream);
            }
        } catch (Throwable th) {
            if (inputStream != null) {
                inputStream.close();
            }
            if (httpsURLConnection != null) {
                httpsURLConnection.disconnect();
            }
            throw th;
        }
        if (inputStream != null) {
            inputStream.close();
        }
        httpsURLConnection.disconnect();
        return new HttpResponse(responseCode, body);
    }

    public HttpRequest addHeader(String name, String value) {
        this.headers.put(name, value);
        return this;
    }

    public final String readBody(InputStream inputStream) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
        // Reads up to 8192 characters at a time until end of stream, so the whole body is held in
        // memory.
        char[] buffer = new char[8192];
        StringBuilder stringBuilder = new StringBuilder();
        while (true) {
            int read = reader.read(buffer);
            if (read == -1) {
                return stringBuilder.toString();
            }
            stringBuilder.append(buffer, 0, read);
        }
    }
}
