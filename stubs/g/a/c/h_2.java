package g.a.c;

import org.jsoup.nodes.Document;

/**
 * Stand-in, under its short name, for jsoup's Document: {@link #i()} is its HTML.
 */
public class h_2 extends k {
    private final Document document;

    public h_2(Document document) {
        super(document);
        this.document = document;
    }

    public String i() {
        return document.html();
    }
}
