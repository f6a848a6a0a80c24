// Stand-in for VolleyPlus's ParseError, which no registry serves: a reply that can't be parsed.
package com.android.volley.error;

public class ParseError extends VolleyError {

    public ParseError(Throwable cause) {
        super(cause);
    }
}
