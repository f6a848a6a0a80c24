/*
 * Sends a POST with a UTF-8 JSON body through Volley and turns the reply into an instance of the
 * given class with Gson. Volley calls getBody and getBodyContentType while sending,
 * parseNetworkResponse on a worker thread when the reply arrives, and deliverResponse with the
 * parsed object on the main thread. The request id given at construction is handed back to the
 * success listener, so one listener can tell several requests apart. Decoding and JSON errors
 * become ParseError results, which Volley routes to the error listener instead.
 */
package cn.altefen.user.http;

import com.ZLibrary.base.util.ZL;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.error.AuthFailureError;
import com.android.volley.error.ParseError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public class MyGsonRequest<T> extends Request<T> {

    /**
     * Charset for request
     */
    private static final String PROTOCOL_CHARSET = "utf-8";

    /**
     * 解析报文编码+格式
     */
    private static final String PROTOCOL_CONTENT_TYPE = String.format(
            "application/json; charset=%s", PROTOCOL_CHARSET);
    private int mRequestID = 0;
    private Map<String, String> headers = new HashMap<String, String>();
    private final VolleyUtil.SuccessListener<T> mListener;
    private final String mRequestBody;

    /**
     * 待解析类的Class
     */
    private Class<T> mJavaClass;

    /** Gson解析器 */
    private Gson mGson = new Gson();

    /** 构造函数 */
    public MyGsonRequest(int requestID, String url, Class<T> javaClass,
            String requestBody, VolleyUtil.SuccessListener<T> listener,
            Response.ErrorListener errorListener) {
        super(Method.POST, url, errorListener);
        mJavaClass = javaClass;
        mListener = listener;
        mRequestBody = requestBody;
        mRequestID = requestID;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onSuccessResponse(response, mRequestID);
    }

    /**
     * 可以加入一些headers信息
     */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return headers != null ? headers : super.getHeaders();
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        Response<T> result;
        try {
            // 防止中文乱码
            String json = new String(response.data, HttpHeaderParser
                    .parseCharset(response.headers));
            ZL.d("==>>>"+json);
            ZL.json(json);
            // The parsed cache headers are attached so Volley's cache can store and reuse this
            // reply.
            result = Response.success(mGson.fromJson(json, mJavaClass),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            result = Response.error(new ParseError(e));
        } catch (JsonSyntaxException e) {
            result = Response.error(new ParseError(e));
        }

        return result;
    }

    @Override
    public String getBodyContentType() {
        return PROTOCOL_CONTENT_TYPE;
    }

    @Override
    public byte[] getBody() {
        try {
            // A null body sends no payload; otherwise the text is encoded as UTF-8 to match the
            // declared content type.
            return mRequestBody == null ? null : mRequestBody.getBytes(PROTOCOL_CHARSET);
        } catch (UnsupportedEncodingException uee) {
            VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
                    mRequestBody, PROTOCOL_CHARSET);
            return null;
        }
    }

}
