package g.a.c;

import org.jsoup.nodes.Node;

/**
 * Stand-in, under its short name, for jsoup's Node: {@link #b(String)} an attribute,
 * {@link #f()} whether it has attributes, {@link #a()} its attributes.
 */
public class o {
    final Node node;

    o(Node node) {
        this.node = node;
    }

    public String b(String key) {
        return node.attr(key);
    }

    public boolean f() {
        return node.attributesSize() > 0;
    }

    public NodeAttributes a() {
        return new NodeAttributes(node.attributes());
    }
}
