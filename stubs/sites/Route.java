// Route: part of the stand-in for the two video sites and the update document (see SiteServer),
// used by the app's start and tests. It points the app's site urls at the stand-in server.
package sites;

public final class Route {

    private Route() {}

    /**
     * With the system property sites.address set (e.g. http://127.0.0.1:43210), turns
     * http(s)://HOST/PATH?QUERY into ADDRESS/HOST/PATH?QUERY. Without it, or for a null or
     * non-http(s) url, returns the url unchanged.
     */
    public static String of(String url) {
        String address = System.getProperty("sites.address");
        if (address == null || address.isEmpty() || url == null) {
            return url;
        }
        String rest;
        if (url.startsWith("http://")) {
            rest = url.substring("http://".length());
        } else if (url.startsWith("https://")) {
            rest = url.substring("https://".length());
        } else {
            return url;
        }
        if (address.endsWith("/")) {
            address = address.substring(0, address.length() - 1);
        }
        return address + "/" + rest;
    }
}
