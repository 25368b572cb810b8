package e;

/**
 * Stand-in for OkHttp's ResponseBody as the short-named response holds it: {@link #k()} is the text.
 */
public class ResponseText {
    private final String text;

    ResponseText(String text) {
        this.text = text;
    }

    public String k() {
        return text;
    }
}
