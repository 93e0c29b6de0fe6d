/*
 * Sends a POST through Volley and passes the parsed reply to the success listener. Volley reads
 * the body from getParams, parses the reply in parseNetworkResponse, and then calls
 * deliverResponse only when parsing succeeded. A parse failure goes to the error listener given to
 * the constructor instead.
 */
package com.dalvebex.http;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONException;

/**
 * Volley POST request whose body is form-encoded from the given map. The response must be a
 * top-level JSON object.
 */
public class JsonObjectPostRequest extends Request<JSONObject>
{

    private Response.Listener<JSONObject> mListener;
    private Map<String, String> mMap;

    public JsonObjectPostRequest(String url, Response.Listener<JSONObject> listener,
            Response.ErrorListener errorListener,Map map)
    {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mMap = map;
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError
    {
        return mMap;
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response)
    {
        Response result;
        try
        {
            // Decodes the reply using the charset named in the Content-Type header.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            // A body that is valid JSON but not an object, such as an array, throws JSONException
            // here and becomes a ParseError.
            result = Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        }
        catch (UnsupportedEncodingException e)
        {
            result = Response.error(new ParseError(e));
        }
        catch (JSONException je)
        {
            result = Response.error(new ParseError(je));
        }
        return result;
    }

    @Override
    protected void deliverResponse(JSONObject response)
    {
        // Receives the object built in parseNetworkResponse; parse and network errors never reach
        // this listener.
        mListener.onResponse(response);
    }
}
