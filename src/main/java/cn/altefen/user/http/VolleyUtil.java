/*
 * Provides one shared Volley queue and a helper that wraps a URL, request id and JSON text into a
 * MyGsonRequest. startRequest goes through doPost, which logs the body and URL, builds the
 * request, and queues it tagged "rid" plus the id, so cancelPendingRequests with that tag can drop
 * it later. The queue is built lazily from SalonApplication.get(), while the context passed to
 * getInstance is kept only for readyGo.
 */
package cn.altefen.user.http;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.altefen.user.SalonApplication;

import com.ZLibrary.base.util.ZL;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

public class VolleyUtil<T> {

    private static Context mContext;
    /**
     * A raw static instance shared by all callers, whatever type they use.
     */
    private static VolleyUtil instance;

    public static VolleyUtil getInstance(Context context) {
        if (instance == null) {
            instance = new VolleyUtil();
        }
        // Replaced on every call, so readyGo starts the Activity from whichever context called
        // getInstance last.
        mContext = context;
        return instance;
    }

    public interface SuccessListener<T> {
        public void onSuccessResponse(T response, int mRequestID);
    }

    public RequestQueue getRequestQueue() {
        if (mRequestQueue == null) {
            // Created on first use, then reused for all later requests.
            mRequestQueue = Volley.newRequestQueue(SalonApplication.get());
        }

        return mRequestQueue;
    }

    public <T> void addToRequestQueue(Request<T> req) {

        addToRequestQueue(req, "request_Tag");
    }

    public <T> void addToRequestQueue(Request<T> req, String tag) {
        // 设置请求tag
        req.setTag(tag);
        // 加入请求队列
        getRequestQueue().add(req);
    }

    public void cancelPendingRequests(Object tag) {
        // There is nothing to cancel until a request has been queued, because the queue only
        // exists after getRequestQueue runs.
        if (mRequestQueue != null) {
            mRequestQueue.cancelAll(tag);
        }
    }

    private RequestQueue mRequestQueue;

    private VolleyUtil() {

    }

    public void startRequest(String url, int requestID, String params,
            Class<T> javaClass, SuccessListener<T> listener,
            Response.ErrorListener errorListener) {
        doPost(url, requestID, params, javaClass, listener, errorListener, null);
    }

    public void startRequest(String url, int requestID, String params,
            Class<T> javaClass, SuccessListener<T> listener,
            Response.ErrorListener errorListener, Bundle bundle) {
        doPost(url, requestID, params, javaClass, listener, errorListener,
                bundle);
    }

    private void doPost(String url, int requestID, String params,
            Class<T> javaClass, SuccessListener<T> listener,
            Response.ErrorListener errorListener, Bundle bundle) {


        ZL.json(params);
        ZL.d(url);

        MyGsonRequest<T> myReq = new MyGsonRequest<T>(requestID, url,
                javaClass, params, listener, errorListener);
        // The tag is "rid" plus the id, for example "rid1001" for the verification-code request,
        // so requests of one kind can be cancelled by id.
        addToRequestQueue(myReq, "rid" + requestID);
    }


    /**
     * 跳转到指定Activity
     * 
     * @param clazz
     * @param pBundle
     */
    protected void readyGo(Class<?> clazz, Bundle pBundle) {
        Intent intent = new Intent(mContext, clazz);
        if (pBundle != null) {
            intent.putExtras(pBundle);
        }
        mContext.startActivity(intent);
    }

}
