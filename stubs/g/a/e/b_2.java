package g.a.e;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

import g.a.c.k;

/**
 * Stand-in, under its short name, for jsoup's Elements: {@link #b(String)} selects in every
 * element, {@link #a(String)} is the first such attribute, {@link #a()} the joined text and
 * {@link #toString()} the outer HTML.
 */
public class b_2 extends ArrayList<k> {

    public b_2(List<Element> elements) {
        for (Element element : elements) {
            add(new k(element));
        }
    }

    private Elements elements() {
        Elements elements = new Elements();
        for (k item : this) {
            elements.add(item.element);
        }
        return elements;
    }

    public b_2 b(String css) {
        return new b_2(elements().select(css));
    }

    public String a(String key) {
        return elements().attr(key);
    }

    public String a() {
        return elements().text();
    }

    @Override
    public String toString() {
        return elements().outerHtml();
    }
}
