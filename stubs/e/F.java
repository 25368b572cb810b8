package e;

import okhttp3.Request;
import sites.Route;

/**
 * Stand-in, under its short name, for OkHttp's Request; {@link a_2} is its builder. Urls go
 * through {@link Route}, which points them at the sites' stand-in when that is set up.
 */
public class F {
    final Request request;

    F(Request request) {
        this.request = request;
    }

    public static class a_2 {
        private final Request.Builder builder = new Request.Builder();
        public final RequestHeaders c = new RequestHeaders();

        public a_2 a(String url) {
            builder.url(Route.of(url));
            return this;
        }

        /** GET. */
        public a_2 b() {
            builder.get();
            return this;
        }

        public F a() {
            return new F(builder.headers(c.builder.build()).build());
        }
    }
}
