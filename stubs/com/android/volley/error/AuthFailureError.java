// Stand-in for VolleyPlus's AuthFailureError, which no registry serves: a 401 or 403 reply.
package com.android.volley.error;

import com.android.volley.NetworkResponse;

public class AuthFailureError extends VolleyError {

    public AuthFailureError(NetworkResponse response) {
        super(response);
    }
}
