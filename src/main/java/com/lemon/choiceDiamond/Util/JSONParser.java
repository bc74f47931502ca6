package com.lemon.choiceDiamond.Util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a request to a full URL (query string already attached) and returns
 * { HTTP status code as text, response body }.
 */
public class JSONParser {

    public JSONParser(Context context) {
    }

    public String[] sendPostReq(String url) throws IOException {
        return send(url, "POST");
    }

    public String[] sendGetReq(String url) throws IOException {
        return send(url, "GET");
    }

    private String[] send(String url, String method) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setRequestMethod(method);
            if (method.equals("POST")) {
                connection.setDoOutput(true);
                connection.getOutputStream().close();
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    body.write(buffer, 0, n);
                }
                in.close();
            }
            return new String[]{String.valueOf(code), body.toString("UTF-8")};
        } finally {
            connection.disconnect();
        }
    }
}
