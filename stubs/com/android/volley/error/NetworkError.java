// Stand-in for VolleyPlus's NetworkError, which no registry serves: an I/O failure.
package com.android.volley.error;

public class NetworkError extends VolleyError {

    public NetworkError(Throwable cause) {
        super(cause);
    }
}
