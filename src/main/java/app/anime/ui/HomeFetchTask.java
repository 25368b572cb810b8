/*
 * Scrapes the home page's banner carousel for the current mode and hands it to HomeFragment. run
 * fetches and parses the page with Jsoup, stores the document and the matched anchors on the
 * fragment, and appends an image, a title and a link for each anchor. It then posts message 0 so
 * HomeHandler loads the images and titles into the banner and starts it. Any exception while
 * fetching or parsing returns before posting, and the lists keep whatever entries were added
 * before the failure.
 */
package app.anime.ui;

import org.jsoup.Connection;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import sites.Route;

/**
 * Fills three lists on HomeFragment in step: image links into getBannerImages, titles into
 * getBannerTitles and page links into getBannerLinks. Index i in each belongs to the same entry,
 * and HomeItemClickListener relies on that.
 */
public class HomeFetchTask implements Runnable {

    public final HomeFragment fragment;

    public HomeFetchTask(HomeFragment f) { this.fragment = f; }

    @Override
    public void run() {
        try {
            // A mode other than 1 or 2 fetches nothing, yet message 0 is still posted and the
            // banner starts with whatever the lists hold.
            switch (HomeFragment.getMode(fragment)) {
                case 1:
                    // Jsoup's get() blocks until the page is downloaded and parsed, so this runs
                    // on the executor thread.
                    HomeFragment.setDoc(fragment, Jsoup.connect(Route.of("https://www.mahuaba.com/l/1.html")).get());
                    HomeFragment.setVodItems(fragment, HomeFragment.getDoc(fragment).select("div.container div.row div.stui-pannel.clearfix div.stui-banner.col-pd.clearfix mip-carousel a"));
                    for (Element item : HomeFragment.getVodItems(fragment)) {
                        String image = item.select("mip-img").attr("src").replace("https", "http");
                        String bannerTitle = item.attr("title");
                        String href = item.attr("href");
                        // The href is relative, so the site root is prefixed.
                        String url = "https://www.mahuaba.com" + href;
                        HomeFragment.getBannerImages(fragment).add(image);
                        HomeFragment.getBannerTitles(fragment).add(bannerTitle);
                        HomeFragment.getBannerLinks(fragment).add(url);
                    }
                    break;
                case 2:
                    Connection connection = Jsoup.connect(Route.of("https://www.meiju.net/"));
                    // Only mode 2 sends a desktop browser User-Agent.
                    connection.userAgent("Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/74.0.3729.131 Safari/537.36");
                    HomeFragment.setDoc(fragment, connection.get());
                    HomeFragment.setVodItems(fragment, HomeFragment.getDoc(fragment).select("body > div:nth-child(3) > div > div:nth-child(3) > div.col-lg-7.col-md-6.col-sm-12 > div > div.swiper-wrapper > div div a"));
                    for (Element item : HomeFragment.getVodItems(fragment)) {
                        String style = item.attr("style");
                        // The image sits inside the inline style: for "url(img.jpg)  no-repeat"
                        // the substring runs from "url(" up to, but not including, ")  no", giving
                        // "url(img.jpg", and removing "url(" leaves "img.jpg". If either marker is
                        // missing, indexOf returns -1, substring throws, and run returns before
                        // posting.
                        String image = style.substring(style.indexOf("url("), style.indexOf(")  no")).replace("url(", "").replace("https", "http");
                        String bannerTitle = item.attr("title");
                        String url = item.attr("href");
                        HomeFragment.getBannerImages(fragment).add(image);
                        HomeFragment.getBannerTitles(fragment).add(bannerTitle);
                        HomeFragment.getBannerLinks(fragment).add(url);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        try {
            // Reached only when the whole switch finished without an exception.
            fragment.handler.sendEmptyMessage(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
