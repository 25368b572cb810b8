package e;

/**
 * Stand-in, under its short name, for OkHttp's Response: {@link #h()} tells success, {@code g} is
 * the body, read when the call executed.
 */
public class I {
    public final ResponseText g;
    private final boolean successful;

    I(boolean successful, String body) {
        this.successful = successful;
        g = new ResponseText(body);
    }

    public boolean h() {
        return successful;
    }
}
