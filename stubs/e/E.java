package e;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Stand-in, under its short name, for OkHttp's RealCall: {@link #a()} executes it.
 */
public class E implements i {
    private final Call call;

    E(Call call) {
        this.call = call;
    }

    public I a() throws IOException {
        try (Response response = call.execute()) {
            return new I(response.isSuccessful(), response.body().string());
        }
    }
}
