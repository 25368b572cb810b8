package e;

import okhttp3.OkHttpClient;

/**
 * Stand-in, under its short name, for OkHttp's OkHttpClient: {@link #a(F)} makes a call.
 */
public class C {
    private static final OkHttpClient CLIENT = new OkHttpClient();

    public i a(F request) {
        return new E(CLIENT.newCall(request.request));
    }
}
