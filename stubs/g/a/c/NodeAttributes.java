package g.a.c;

import org.jsoup.nodes.Attributes;

/**
 * Stand-in for jsoup's Attributes as the short-named node gives them: {@link #c(String)} is a
 * value by key, ignoring case.
 */
public class NodeAttributes {
    private final Attributes attributes;

    NodeAttributes(Attributes attributes) {
        this.attributes = attributes;
    }

    public String c(String key) {
        return attributes.getIgnoreCase(key);
    }
}
