package e;

import okhttp3.Headers;

/**
 * Stand-in for OkHttp's Headers.Builder as the short-named request builder holds it:
 * {@link #a(String, String)} adds a header.
 */
public class RequestHeaders {
    final Headers.Builder builder = new Headers.Builder();

    public RequestHeaders a(String name, String value) {
        builder.add(name, value);
        return this;
    }
}
