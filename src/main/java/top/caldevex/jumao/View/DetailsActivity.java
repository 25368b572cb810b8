/*
 * Shows the details of one video. onCreate reads the page url and name from the Intent, binds the
 * views and queues DetailsFetchTask on the app's downloader. parseHtml turns the fetched HTML into
 * a poster address, region, type, director, plot and episode links, and posts the view binding to
 * the UI thread. The CSS selectors depend on sourceType, read from MyApplication.getSwitchMark, so
 * each site has its own branch. Parsed values sit in public fields that the static accessors
 * expose to listener and task classes in other packages. Episodes gather in pendingEpisodes, while
 * episodes is the list given to the SharpnessAdapter.
 */
package top.caldevex.jumao.View;

import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.jsoup.select.Elements;
import tasks.EmptyCallback;
import tasks.TaskExecutor;

import app.anime.ui.BackClickListener;
import app.anime.ui.CollectClickListener;
import app.anime.ui.DetailsBindTask;
import app.anime.ui.DetailsFetchTask;
import app.anime.ui.DetailsViewUpdater;
import app.anime.ui.SortToggleListener;
import app.home.adapter.SharpnessAdapter;
import app.home.core.model.KeyValue;
import top.caldevex.jumao.MyApplication;
import top.caldevex.jumao.R;
import top.caldevex.jumao.Util.Utils;

public class DetailsActivity extends AppCompatActivity {
    /**
     * For sourceType 2, onCreate prefixes the site root before any other use, so both isCollected
     * and the fetch see the full address.
     */
    public String url;
    public String name;
    public List<KeyValue> episodes = new ArrayList<>();
    /** Episodes parsed off the UI thread, which EpisodeCountUpdater moves into episodes. */
    public List<KeyValue> pendingEpisodes = new ArrayList<>();
    public String director;
    public String region;
    public String classification;
    public TextView directorView;
    public TextView languageView;
    public TextView timeView;
    public TextView loveView;
    public TextView classificationView;
    public String plot;
    public TextView plotView;
    public Toolbar toolbar;
    public TextView nameView;
    public ImageView posterView;
    public String posterUrl;

    public String sharpness;


    public LinearLayoutManager layoutManager;
    public SharpnessAdapter adapter;

    public Document document;
    public Elements contentElement;
    public Elements links;
    public TextView positiveSequenceView;
    public RecyclerView recyclerView;

    /**
     * Written only through setLoaded and read through isLoaded. It starts false for each new
     * activity.
     */
    public boolean loaded = false;


    public TextView playSourceView;


    public ImageView collectionIcon;//收藏图标
    //爬取来源标记，取值1或2，分别对应两个视频网站
    public int sourceType;

    //提取爬取的数据给各控件并显示到ui界面
    public static void parseHtml(DetailsActivity activity, String html) {
        // Any sourceType other than 1 or 2 parses nothing and posts no UI task, so this method
        // never fills the detail views in that case.
        switch (activity.sourceType) {
            case 1:
                activity.document = Jsoup.parse(html);
                // Case 1 narrows to the detail block once and reads poster, region, type, director
                // and language relative to it. Plot and episode links are selected from the whole
                // document instead.
                activity.contentElement = activity.document.select("body > div.container > div > div:nth-child(1) > div");
                activity.posterUrl = activity.contentElement.select("div.stui-content__thumb > a > mip-img").attr("src");
                activity.posterUrl = activity.posterUrl.replace("https", "http");
                // updateDay and language are locals, not fields, so they reach the views only as
                // arguments to the posted task.
                String updateDay = activity.contentElement.select("div.stui-content__detail > p:nth-child(4)").text();
                activity.region = activity.contentElement.select("div.stui-content__detail > p:nth-child(2)").text();
                // Keeps the text from the region label up to just before " 年份", or to the end
                // without it. For example, "类型：剧情 地区：美国 年份：…" gives "地区：美国". Without the
                // region label it is empty.
                int regionAt = activity.region.indexOf("地区："), yearAt = activity.region.indexOf(" 年份");
                activity.region = regionAt < 0 ? "" : activity.region.substring(regionAt, yearAt > regionAt ? yearAt : activity.region.length());
                // Reads the same paragraph as region, which is why yearAt, found in the region
                // text, also marks where the year label starts here.
                activity.classification = activity.contentElement.select("div.stui-content__detail > p:nth-child(2)").text();
                // indexOf("") is 0, so this keeps the paragraph from its start up to just before "
                // 地区", else " 年份", else its end. For example, the text above gives "类型：剧情".
                int typeEnd = activity.classification.indexOf(" 地区") >= 0 ? activity.classification.indexOf(" 地区") : yearAt >= 0 ? yearAt : activity.classification.length();
                activity.classification = activity.classification.substring(activity.classification.indexOf(""), typeEnd);
                activity.director = activity.contentElement.select("div.stui-content__detail > p:nth-child(3) > a").text();
                String language = activity.contentElement.select("div.stui-content__detail > p:nth-child(5)").text();
                activity.plot = activity.document.select("#desc > div.col-pd.clearfix > div").text();
                activity.links = activity.document.select("body > div.container > div > div.stui-pannel.active.clearfix > div > mip-vd-tabs > ul:nth-child(2) > li > a");
                // Each anchor becomes one KeyValue, in page order, with its title attribute as key
                // and the absolute address as value.
                for (Node element : activity.links) {
                    String name = element.attr("title");
                    String url = element.attr("href");
                    // The href is joined to the site root as plain text, so a path such as
                    // "/v/1.html" gives the root followed by "/v/1.html".
                    url = "https://www.mahuaba.com" + url;
                    KeyValue episode = new KeyValue();
                    episode.value = url;
                    episode.key = name;
                    // Kept off the adapter's list, episodes, until EpisodeCountUpdater moves it there
                    // on the UI thread.
                    activity.pendingEpisodes.add(episode);
                }
                // runOnUiThread makes the binding run on the main thread whichever thread
                // parseHtml was called on. Case 1 posts DetailsBindTask and case 2 posts
                // DetailsViewUpdater.
                activity.runOnUiThread(new DetailsBindTask(activity,updateDay,language));
                break;
            case 2:
                activity.document = Jsoup.parse(html);
                // Case 2 reads the same facts from different markup. Here region is the whole
                // paragraph text and is not cut out of a longer line.
                activity.contentElement = activity.document.select("body > div.content > div > div:nth-child(1) > div.detail.clearfix");
                activity.posterUrl = activity.contentElement.select("div.detail-poster > a > img").attr("src");
                activity.posterUrl = activity.posterUrl.replace("https", "http");
                updateDay = activity.contentElement.select("div.detail-info > ul > li:nth-child(3) > p:nth-child(2)").text();
                activity.region = activity.contentElement.select("div.detail-info > ul > li:nth-child(4) > p:nth-child(2)").text();
                activity.classification =  activity.contentElement.select("div.detail-info > ul > li:nth-child(3) > p:nth-child(1) > a").text();
                // This site gives only the link text, so the label is prefixed here; for example
                // "剧情" becomes "类型：剧情", the same form as case 1's example.
                activity.classification ="类型："+ activity.classification;
                activity.director = activity.contentElement.select("div.detail-info > ul > li:nth-child(1) > a").text();
                language = activity.contentElement.select("div.detail-info > ul > li:nth-child(3) > p:nth-child(3)").text();
                activity.plot = activity.contentElement.select("div.detail-info > ul > li.intro.hidden-xs > p").text();
                // Takes every anchor under the first list in #detail-content. The episode name is
                // the anchor's text rather than a title attribute, and a relative href is joined
                // to this site's root.
                activity.links = activity.document.select("#detail-content > ul:nth-child(1) a");
                for (Element element : activity.links) {
                    String name = element.text();
                    String url = element.attr("href");
                    url = "https://www.meiju.net" + url;
                    KeyValue episode = new KeyValue();
                    episode.value = url;
                    episode.key = name;
                    activity.pendingEpisodes.add(episode);
                }
                activity.runOnUiThread(new DetailsViewUpdater(activity,updateDay,language));
                break;
                default:
                    break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);

        // Read first, because both the url completion below and parseHtml's choice of branch
        // depend on it.
        sourceType = MyApplication.getSwitchMark();//获得当前切换模式的标记
        Intent intent = getIntent();//获取附加的键值对地址
        url = intent.getStringExtra("url");//视频详情页的连接地址，含有每一集的url信息

        if(sourceType == 2){//第二个来源需要补全地址
            // This must happen before isCollected and the fetch, which both use url; for example
            // an extra of "/detail/5.html" becomes the root followed by "/new/detail/5.html".
            url = "https://www.meiju.net/new" + url;
        }
        name = intent.getStringExtra("name");//获得名称
        // The extra is read under the key "sharpnes" exactly as spelled here, so a sender using
        // any other key gets the default below.
        sharpness = intent.getStringExtra("sharpnes");//获得清晰度
        if (sharpness == null) {//清晰度不存在设置为默认的
            sharpness = "emmm~";
        }
        toolbar = findViewById(R.id.toolbar);
        loveView = findViewById(R.id.tv_details_love);

        positiveSequenceView = findViewById(R.id.tv_details_positivesequence);

        playSourceView = findViewById(R.id.tv_details_playsource);

        nameView = findViewById(R.id.tv_details_name);//获得当前所获取到视频的名字
        nameView.setText(name);

        classificationView = findViewById(R.id.tv_details_classification);
        directorView = findViewById(R.id.tv_details_director);
        languageView = findViewById(R.id.tv_details_language);
        timeView = findViewById(R.id.tv_details_time);
        plotView = findViewById(R.id.tv_details_plot);//简介内容
        posterView = findViewById(R.id.iv_details_img);//封面图片
        collectionIcon = findViewById(R.id.iv_collection);


        recyclerView = findViewById(R.id.rv_hor);

        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL,false);
        // This call overrides the VERTICAL given to the constructor, so the episode list scrolls
        // horizontally.
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(layoutManager);//设置列表的布局样式

        // collection_1 is shown when Utils.isCollected(url) returns true, and collection
        // otherwise; CollectClickListener handles later clicks on the icon.
        if(Utils.isCollected(url)){
            collectionIcon.setImageResource(R.mipmap.collection_1);
        } else {
            collectionIcon.setImageResource(R.mipmap.collection);
        }

        collectionIcon.setOnClickListener(new CollectClickListener(this));//收藏图标点击监听
        // setFlags replaces the paint's whole flag set with the underline flag alone, which is why
        // anti-aliasing is turned back on in the next line.
        positiveSequenceView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);// 下划线
        positiveSequenceView.getPaint().setAntiAlias(true);// 抗锯齿
        positiveSequenceView.setOnClickListener(new SortToggleListener(this));//排序图标点击监听
        toolbar.setNavigationOnClickListener(new BackClickListener(this));//返回图标点击监听

        // The fetch uses the shared downloader from MyApplication. Its name and callback are set
        // on task.next() before execute queues DetailsFetchTask.
        TaskExecutor task = MyApplication.getInstance().getDownloader();
        task.next().name = "影片详情数据";
        EmptyCallback callback = new EmptyCallback();
        task.next().callback = callback;
        task.execute(new DetailsFetchTask(this));
        // The adapter wraps the episodes list, into which EpisodeCountUpdater moves what
        // parseHtml finds, although it is created after the fetch has been queued.
        adapter = new SharpnessAdapter(R.layout.details_item, episodes);
        recyclerView.setAdapter(adapter);

    }

    /**
     * Each static accessor below reads or writes a single field. setLoaded returns the value it
     * stores, so it can be used inside an expression.
     */
    public static String getUrl(DetailsActivity activity) {
        return activity.url;
    }

    public static boolean setLoaded(DetailsActivity activity, boolean loaded) {
        activity.loaded = loaded;
        return loaded;
    }

    public static ImageView getCollectionIcon(DetailsActivity activity) {
        return activity.collectionIcon;
    }

    public static List getEpisodes(DetailsActivity activity) {
        return activity.episodes;
    }

    public static TextView getPlaySourceView(DetailsActivity activity) {
        return activity.playSourceView;
    }

    public static ImageView getPosterView(DetailsActivity activity) {
        return activity.posterView;
    }

    public static String getClassification(DetailsActivity activity) {
        return activity.classification;
    }

    public static TextView getClassificationView(DetailsActivity activity) {
        return activity.classificationView;
    }

    public static TextView getDirectorView(DetailsActivity activity) {
        return activity.directorView;
    }

    public static String getDirector(DetailsActivity activity) {
        return activity.director;
    }

    public static TextView getLanguageView(DetailsActivity activity) {
        return activity.languageView;
    }

    public static TextView getTimeView(DetailsActivity activity) {
        return activity.timeView;
    }

    public static String getPlot(DetailsActivity activity) {
        return activity.plot;
    }

    public static String getPosterUrl(DetailsActivity activity) {
        return activity.posterUrl;
    }

    public static TextView getPlotView(DetailsActivity activity) {
        return activity.plotView;
    }

    public static String getRegion(DetailsActivity activity) {
        return activity.region;
    }

    public static TextView getLoveView(DetailsActivity activity) {
        return activity.loveView;
    }

    public static String getName(DetailsActivity activity) {
        return activity.name;
    }

    public static String getSharpness(DetailsActivity activity) {
        return activity.sharpness;
    }

    public static boolean isLoaded(DetailsActivity activity) {
        return activity.loaded;
    }

    public static TextView getPositiveSequenceView(DetailsActivity activity) {
        return activity.positiveSequenceView;
    }

    public static LinearLayoutManager getLayoutManager(DetailsActivity activity) {
        return activity.layoutManager;
    }

    public static SharpnessAdapter getAdapter(DetailsActivity activity) {
        return activity.adapter;
    }

}
