/*
 * A VolleyError subclass with the same two constructors, so app-level errors can be passed to
 * Volley error listeners.
 */
package cn.altefen.user.http;

import com.android.volley.NetworkResponse;
import com.android.volley.error.VolleyError;

/**
 * 自定义错误，用于弹框提示错误等(有时并非是真正HTTP错误)
 * 
 */
public class ClientError extends VolleyError {

    public ClientError() {
        super();
    }

    public ClientError(NetworkResponse response) {
        super(response);
    }

}
