package g.a.c;

import org.jsoup.nodes.Element;

import g.a.e.b_2;

/**
 * Stand-in, under its short name, for jsoup's Element: {@link #f(String)} selects by CSS,
 * {@link #r()} is its text.
 */
public class k extends o {
    public final Element element;

    public k(Element element) {
        super(element);
        this.element = element;
    }

    public b_2 f(String css) {
        return new b_2(element.select(css));
    }

    public String r() {
        return element.text();
    }
}
