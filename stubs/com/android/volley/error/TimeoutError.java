// Stand-in for VolleyPlus's TimeoutError, which no registry serves: no reply in time.
package com.android.volley.error;

public class TimeoutError extends VolleyError {
}
