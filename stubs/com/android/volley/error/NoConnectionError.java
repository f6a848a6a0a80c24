// Stand-in for VolleyPlus's NoConnectionError, which no registry serves: a refused connection.
package com.android.volley.error;

public class NoConnectionError extends VolleyError {

    public NoConnectionError(Throwable cause) {
        super(cause);
    }
}
