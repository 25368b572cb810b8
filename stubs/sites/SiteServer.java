// SiteServer: a stand-in for the two video sites the app scrapes (www.mahuaba.com = source 1,
// www.meiju.net = source 2) and for the update document (updates.example), used by the app's
// start and tests. It serves, from catalogue.tsv, the page shapes the app's parsers read; lists,
// searches and paging are computed from the catalogue. A request path /HOST/rest... is
// dispatched by HOST (see Route, which rewrites the app's urls to this form).
package sites;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class SiteServer {

    static final String SITE1 = "www.mahuaba.com";
    static final String SITE2 = "www.meiju.net";
    static final String UPDATES = "updates.example";

    /** One catalogue entry; noAddress is the episode whose play page has no address (0 = none). */
    record Entry(int source, String id, String title, String note, String type, String region,
                 String year, String director, String language, String updated, Set<String> tids,
                 boolean banner, int episodes, int noAddress, String plot) {}

    /** A finished response. */
    record Reply(int code, String type, byte[] body) {}

    private static final String HTML = "text/html; charset=utf-8";
    private static final Pattern S1_DETAIL = Pattern.compile("/v/(\\w+)\\.html");
    private static final Pattern S1_PLAY = Pattern.compile("/p/(\\w+)-(\\d+)\\.html");
    private static final Pattern S2_DETAIL = Pattern.compile("/new/detail/(\\w+)\\.html");
    private static final Pattern S2_PLAY = Pattern.compile("/play/(\\w+)-(\\d+)\\.html");
    private static final Pattern S2_SEARCH = Pattern.compile("/new/video/search/(.+?)(?:-(\\d+))?\\.html");
    private static final Pattern IMAGE = Pattern.compile("/img/(\\w+)\\.jpg");

    private final List<Entry> entries = new ArrayList<>();
    private final Map<String, String> settings = new HashMap<>();
    private final byte[] cover;
    private final int pageSize;
    private final HttpServer server;

    private SiteServer(Path catalogue) throws IOException {
        for (String line : Files.readAllLines(catalogue, StandardCharsets.UTF_8)) {
            if (line.isBlank() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\t");
            if (f[0].equals("set")) {
                settings.put(f[1], f[2]);
            } else {
                entries.add(new Entry(Integer.parseInt(f[0]), f[1], f[2], f[3], f[4], f[5], f[6],
                        f[7], f[8], f[9], Set.of(f[10].split(",")), f[11].equals("y"),
                        Integer.parseInt(f[12]), f[13].equals("-") ? 0 : Integer.parseInt(f[13]), f[14]));
            }
        }
        pageSize = Integer.parseInt(settings.getOrDefault("pagesize", "3"));
        // Every known id on either site is answered with these same cover.png bytes, sent as
        // image/png even though the links end in .jpg, so all titles show one picture; the sites
        // being imitated give each title its own poster.
        cover = Files.readAllBytes(catalogue.resolveSibling("cover.png"));
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", this::handle);
    }

    /** Loads the catalogue (cover.png sits next to it), binds 127.0.0.1 on a free port and serves. */
    public static SiteServer start(Path catalogue) throws IOException {
        SiteServer s = new SiteServer(catalogue);
        s.server.start();
        return s;
    }

    public String address() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    // ------------------------------------------------------------------ dispatch

    private void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = route(exchange.getRequestURI());
        } catch (RuntimeException e) {
            reply = new Reply(500, "text/plain; charset=utf-8", e.toString().getBytes(StandardCharsets.UTF_8));
        }
        if (reply == null) {
            reply = new Reply(404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type());
        exchange.sendResponseHeaders(reply.code(), reply.body().length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(reply.body());
        }
    }

    private Reply route(URI uri) {
        String raw = uri.getRawPath();
        int slash = raw.indexOf('/', 1);
        String host = slash < 0 ? raw.substring(1) : raw.substring(1, slash);
        String path = slash < 0 ? "/" : raw.substring(slash);
        Map<String, String> query = query(uri.getRawQuery());
        switch (host) {
            case SITE1:
                return site1(path, query);
            case SITE2:
                return site2(path, query);
            case UPDATES:
                if (!path.equals("/codes/latest/raw")) {
                    return null;
                }
                String doc = "【" + settings.get("version") + "】『" + settings.get("notes") + "』「"
                        + settings.get("download") + "」";
                return new Reply(200, "text/plain; charset=utf-8", doc.getBytes(StandardCharsets.UTF_8));
            default:
                return null;
        }
    }

    // ------------------------------------------------------------------ source 1

    private Reply site1(String path, Map<String, String> q) {
        Matcher m;
        if (path.equals("/l/1.html")) {
            StringBuilder b = new StringBuilder();
            b.append("<div class=\"container\"><div class=\"row\"><div class=\"stui-pannel clearfix\">")
                    .append("<div class=\"stui-banner col-pd clearfix\"><mip-carousel>");
            for (Entry e : entries) {
                if (e.source() == 1 && e.banner()) {
                    b.append("<a title=\"").append(esc(e.title())).append("\" href=\"/v/").append(e.id())
                            .append(".html\"><mip-img src=\"").append(img1(e)).append("\"></mip-img></a>");
                }
            }
            b.append("</mip-carousel></div></div></div></div>");
            return html("首页", b.toString());
        }
        if (path.equals("/search.php")) {
            int page = page(q);
            List<Entry> found;
            if (q.containsKey("searchword")) {
                found = search(1, q.get("searchword"));
            } else if (q.containsKey("tid")) {
                found = inCategory(1, q.get("tid"));
            } else {
                return null;
            }
            StringBuilder b = new StringBuilder();
            b.append("<div class=\"container\"><div class=\"row\"><div class=\"stui-pannel clearfix\">")
                    .append("<ul class=\"stui-vodlist clearfix\">");
            if (found.isEmpty() && q.containsKey("searchword")) {
                b.append("对不起，没有找到任何记录,您可以<a href=\"/\">返回首页</a>");
            }
            for (Entry e : slice(found, page)) {
                String link = "href=\"/v/" + e.id() + ".html\" title=\"" + esc(e.title()) + "\"";
                b.append("<li><a ").append(link).append("><mip-img src=\"").append(img1(e))
                        .append("\"></mip-img><span class=\"pic-text text-right\">").append(esc(e.note()))
                        .append("</span></a><h4><a ").append(link).append(">").append(esc(e.title()))
                        .append("</a></h4></li>");
            }
            b.append("</ul>");
            if (pages(found) > 1) {
                b.append("<ul class=\"stui-page text-center clearfix\"><li class=\"active visible-xs\"><span>")
                        .append(page).append('/').append(pages(found)).append("</span></li></ul>");
            }
            b.append("</div></div></div>");
            return html("搜索", b.toString());
        }
        if ((m = S1_DETAIL.matcher(path)).matches()) {
            Entry e = find(1, m.group(1));
            return e == null ? null : detail1(e);
        }
        if ((m = S1_PLAY.matcher(path)).matches()) {
            Entry e = find(1, m.group(1));
            int ep = Integer.parseInt(m.group(2));
            if (e == null || ep < 1 || ep > e.episodes()) {
                return null;
            }
            // The player and m3u8 links point back at the site host, but this server has no
            // /player/ or /m3u8/ route, so following them through Route gives 404; on the imitated
            // site this page leads to the episode's video.
            String player = "https://" + SITE1 + "/player/?url=https://" + SITE1 + "/m3u8/" + e.id() + "/" + ep + "/index.m3u8";
            return html(e.title() + " 第" + ep + "集", "<div class=\"container\"><div class=\"stui-player\">"
                    + "<iframe src=\"" + player + "\" width=\"100%\" height=\"100%\"></iframe></div></div>");
        }
        return image(1, path);
    }

    private Reply detail1(Entry e) {
        StringBuilder b = new StringBuilder();
        b.append("<div class=\"container\"><div class=\"row\">")
                .append("<div class=\"stui-pannel clearfix\"><div class=\"stui-content col-pd clearfix\">")
                .append("<div class=\"stui-content__thumb\"><a href=\"/v/").append(e.id()).append(".html\">")
                .append("<mip-img src=\"").append(img1(e)).append("\"></mip-img></a></div>")
                .append("<div class=\"stui-content__detail\"><h1>").append(esc(e.title())).append("</h1>")
                .append("<p>类型：").append(esc(e.type()))
                .append(e.region().equals("-") ? "" : " 地区：" + esc(e.region()))
                .append(e.year().equals("-") ? "" : " 年份：" + esc(e.year())).append("</p>")
                .append("<p>导演：<a href=\"#\">")
                .append(esc(e.director())).append("</a></p>")
                .append("<p>更新：").append(esc(e.updated())).append("</p>")
                .append("<p>语言：").append(esc(e.language())).append("</p>")
                .append("</div></div></div>")
                .append("<div class=\"stui-pannel active clearfix\"><div class=\"stui-pannel-box\"><mip-vd-tabs>")
                .append("<ul class=\"nav\"><li class=\"active\">播放源</li></ul><ul class=\"stui-content__playlist\">");
        for (int ep = 1; ep <= e.episodes(); ep++) {
            b.append("<li><a title=\"第").append(ep).append("集\" href=\"/p/").append(e.id()).append('-')
                    .append(ep).append(".html\">第").append(ep).append("集</a></li>");
        }
        b.append("</ul></mip-vd-tabs></div></div>")
                .append("<div class=\"stui-pannel clearfix\" id=\"desc\"><div class=\"col-pd clearfix\"><div>")
                .append(esc(e.plot())).append("</div></div></div></div></div>");
        return html(e.title(), b.toString());
    }

    // ------------------------------------------------------------------ source 2

    private Reply site2(String path, Map<String, String> q) {
        Matcher m;
        if (path.equals("/")) {
            StringBuilder b = new StringBuilder();
            b.append("<div class=\"header\"></div><div class=\"nav\"></div>")
                    .append("<div class=\"container\"><div class=\"row\"><div class=\"notice\"></div><div class=\"menu\"></div>")
                    .append("<div class=\"banner\"><div class=\"col-lg-7 col-md-6 col-sm-12\"><div class=\"swiper-container\">")
                    .append("<div class=\"swiper-wrapper\">");
            for (Entry e : entries) {
                if (e.source() == 2 && e.banner()) {
                    b.append("<div class=\"swiper-slide\"><div class=\"item\"><a title=\"").append(esc(e.title()))
                            .append("\" href=\"/detail/").append(e.id()).append(".html\" style=\"background: url(")
                            .append(img2(e)).append(")  no-repeat; background-size: cover;\"></a></div></div>");
                }
            }
            b.append("</div></div></div></div></div></div>");
            return html("首页", b.toString());
        }
        if (path.equals("/search.php")) {
            if (!q.containsKey("tid")) {
                return null;
            }
            int page = page(q);
            List<Entry> found = inCategory(2, q.get("tid"));
            StringBuilder b = new StringBuilder();
            b.append("<div class=\"header\"></div><div class=\"list-page\"><div class=\"container\">")
                    .append("<div class=\"hy-layout clearfix\"><div class=\"hy-video-list\"><div class=\"item\"><ul class=\"clearfix\">");
            for (Entry e : slice(found, page)) {
                b.append("<li class=\"col-md-2 col-sm-3 col-xs-4\"><a title=\"").append(esc(e.title()))
                        .append("\" href=\"/detail/").append(e.id()).append(".html\" data-original=\"").append(img2(e))
                        .append("\"><span class=\"note textbg\">").append(esc(e.note())).append("</span></a></li>");
            }
            b.append("</ul></div><div class=\"hy-page\"><span class=\"num\">").append(page).append('/')
                    .append(pages(found)).append("</span></div></div></div></div></div>");
            return html("列表", b.toString());
        }
        if ((m = S2_SEARCH.matcher(path)).matches()) {
            List<Entry> found = search(2, decode(m.group(1)));
            int page = m.group(2) == null ? 1 : Math.max(1, Integer.parseInt(m.group(2)));
            StringBuilder b = new StringBuilder();
            b.append("<div class=\"header\"></div><div class=\"content\"><div class=\"container\"><div class=\"row\">")
                    .append("<div class=\"panel-max\"><p>共有<span class=\"text-primary\">").append(found.size())
                    .append("</span>个视频</p><ul class=\"list\">");
            for (Entry e : slice(found, page)) {
                b.append("<li><a class=\"thumbnail\" href=\"/detail/").append(e.id()).append(".html\"><img alt=\"")
                        .append(esc(e.title())).append("\" data-original=\"").append(img2(e)).append("\"><span>")
                        .append(esc(e.note())).append("</span></a></li>");
            }
            b.append("</ul></div></div></div></div><div class=\"main\"><div class=\"ui-vpages\"><strong>")
                    .append(page).append('/').append(pages(found)).append("</strong></div></div>");
            return html("搜索", b.toString());
        }
        if ((m = S2_DETAIL.matcher(path)).matches()) {
            Entry e = find(2, m.group(1));
            return e == null ? null : detail2(e);
        }
        if ((m = S2_PLAY.matcher(path)).matches()) {
            Entry e = find(2, m.group(1));
            int ep = Integer.parseInt(m.group(2));
            if (e == null || ep < 1 || ep > e.episodes()) {
                return null;
            }
            // Only the catalogue's noAddress episode gets player_data with no url. Every other
            // episode gets an m3u8 address that this server does not serve, so no video is ever
            // returned for it.
            String data = ep == e.noAddress() ? "{\"from\":\"none\",\"link_next\":\"\"}"
                    : "{\"from\":\"m3u8\",\"url\":\"https:\\/\\/" + SITE2 + "\\/m3u8\\/" + e.id() + "\\/" + ep
                    + "\\/index.m3u8\"}";
            return html(e.title() + " 第" + ep + "集", "<div class=\"content\"><div id=\"player\"></div>"
                    + "<script type=\"text/javascript\">var player_data=" + data + ";</script></div>");
        }
        return image(2, path);
    }

    private Reply detail2(Entry e) {
        StringBuilder b = new StringBuilder();
        b.append("<div class=\"header\"></div><div class=\"content\"><div class=\"container\">")
                .append("<div class=\"col-md-9\"><div class=\"detail clearfix\">")
                .append("<div class=\"detail-poster\"><a href=\"/detail/").append(e.id()).append(".html\"><img src=\"")
                .append(img2(e)).append("\" alt=\"").append(esc(e.title())).append("\"></a></div>")
                .append("<div class=\"detail-info\"><h1>").append(esc(e.title())).append("</h1><ul>")
                .append("<li>导演：<a href=\"#\">").append(esc(e.director())).append("</a></li>")
                .append("<li>主演：未知</li>")
                .append("<li><p><a href=\"#\">").append(esc(e.type())).append("</a></p><p>更新：").append(esc(e.updated()))
                .append("</p><p>语言：").append(esc(e.language())).append("</p></li>")
                .append("<li><p>地区：</p><p>").append(esc(e.region())).append("</p></li>")
                .append("<li class=\"intro hidden-xs\"><p>").append(esc(e.plot())).append("</p></li>")
                .append("</ul></div></div></div>")
                .append("<div id=\"detail-content\"><ul class=\"playlist\">");
        for (int ep = 1; ep <= e.episodes(); ep++) {
            b.append("<li><a href=\"/play/").append(e.id()).append('-').append(ep).append(".html\">第").append(ep)
                    .append("集</a></li>");
        }
        b.append("</ul></div></div></div>");
        return html(e.title(), b.toString());
    }

    // ------------------------------------------------------------------ helpers

    private Reply image(int source, String path) {
        Matcher m = IMAGE.matcher(path);
        if (!m.matches() || find(source, m.group(1)) == null) {
            return null;
        }
        return new Reply(200, "image/png", cover);
    }

    private static Reply html(String title, String body) {
        String page = "<!DOCTYPE html>\n<html><head><meta charset=\"utf-8\"><title>" + esc(title)
                + "</title></head><body>" + body + "</body></html>\n";
        return new Reply(200, HTML, page.getBytes(StandardCharsets.UTF_8));
    }

    private Entry find(int source, String id) {
        for (Entry e : entries) {
            if (e.source() == source && e.id().equals(id)) {
                return e;
            }
        }
        return null;
    }

    private List<Entry> inCategory(int source, String tid) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : entries) {
            if (e.source() == source && e.tids().contains(tid)) {
                out.add(e);
            }
        }
        return out;
    }

    private List<Entry> search(int source, String keyword) {
        List<Entry> out = new ArrayList<>();
        for (Entry e : entries) {
            if (e.source() == source && !keyword.isEmpty() && e.title().contains(keyword)) {
                out.add(e);
            }
        }
        return out;
    }

    /** Page n (from 1) of the list; empty past the end. */
    private List<Entry> slice(List<Entry> all, int n) {
        int from = (n - 1) * pageSize;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + pageSize));
    }

    private int pages(List<Entry> all) {
        return Math.max(1, (all.size() + pageSize - 1) / pageSize);
    }

    private static int page(Map<String, String> q) {
        try {
            return Math.max(1, Integer.parseInt(q.getOrDefault("page", "1").trim()));
        } catch (NumberFormatException e) {
            return 1;
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> out = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return out;
    }

    /** Decodes a percent-encoded path segment as UTF-8 ("+" stays a plus sign). */
    private static String decode(String segment) {
        return URLDecoder.decode(segment.replace("+", "%2B"), StandardCharsets.UTF_8);
    }

    private static String img1(Entry e) {
        return "https://" + SITE1 + "/img/" + e.id() + ".jpg";
    }

    private static String img2(Entry e) {
        return "https://" + SITE2 + "/img/" + e.id() + ".jpg";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
