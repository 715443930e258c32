/*
 * Volley request that returns a response body as raw bytes and, while parsing, records the
 * response's Content-Type and the filename from its Content-Disposition header. Volley parses on a
 * worker thread before delivering on the main thread. So when deliverResponse passes the bytes
 * through notifyListener to the listener, getContentType and getFileName already hold that
 * response's values. The shorter constructor defaults the method to GET.
 */
package com.weltaria.api.gif;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class FileDownloadRequest extends Request<byte[]>
{
    private Response.Listener<byte[]> responseListener;
    private String fileName;
    private String contentType;

    @Override
    protected void deliverResponse(byte[] response)
    {
        this.notifyListener(response);
    }

    public FileDownloadRequest(int method, String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener)
    {
        super(method, url, errorListener);
        this.responseListener = listener;
    }

    public FileDownloadRequest(String url, Response.Listener<byte[]> listener, Response.ErrorListener errorListener)
    {
        this(Method.GET, url, listener, errorListener);
    }

    public String getContentType()
    {
        return contentType;
    }

    public String getFileName()
    {
        return fileName;
    }

    @Override
    protected Response<byte[]> parseNetworkResponse(NetworkResponse response)
    {
        byte[] data = response.data;
        Map<String, String> headers = response.headers;

        this.contentType = headers.get("Content-Type");

        String disposition = headers.get("Content-Disposition");

        // The name is the filename parameter, quoted or not; a header without one gives a null
        // name.
        Matcher name = disposition == null ? null : Pattern.compile("filename=\"?([^\";]+)").matcher(disposition);
        if (name != null && name.find())
        {
            // For the header attachment; filename="cat.gif" the group captures cat.gif, stopping
            // at the closing quote or a semicolon, and trim strips spaces around an unquoted
            // value.
            this.fileName = name.group(1).trim();
        }
        else
        {
            this.fileName = null;
        }

        // The cache entry is built from the response headers, so caching follows the server's
        // cache headers.
        return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
    }

    protected void notifyListener(byte[] data)
    {
        responseListener.onResponse(data);
    }

}
