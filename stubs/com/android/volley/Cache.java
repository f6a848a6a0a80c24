// Stand-in for VolleyPlus's cache, which no registry serves: only the entry that a reply carries.
package com.android.volley;

public interface Cache {

    class Entry {
        public byte[] data;
        public String etag;
        /** When the entry expires, in milliseconds since the epoch; 0 where the reply sets no max-age. */
        public long ttl;
    }
}
