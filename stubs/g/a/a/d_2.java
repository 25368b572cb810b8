package g.a.a;

import java.io.IOException;

import org.jsoup.Connection;
import org.jsoup.Jsoup;

import g.a.c.h_2;
import sites.Route;

/**
 * Stand-in, under its short name, for jsoup's Connection: {@link #a()} gets and parses the page;
 * {@code a_4} is the request. The url goes through {@link Route}, as the HTTP client's do.
 */
public class d_2 {
    public final a_2 a_4;

    public d_2(String url) {
        a_4 = new a_2(Jsoup.connect(Route.of(url)));
    }

    public h_2 a() throws IOException {
        return new h_2(a_4.connection.get());
    }

    /** The request: {@link #d(String, String)} sets a header. */
    public static class a_2 {
        final Connection connection;

        a_2(Connection connection) {
            this.connection = connection;
        }

        public a_2 d(String name, String value) {
            connection.header(name, value);
            return this;
        }
    }
}
