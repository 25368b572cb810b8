package a.b.g.a;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import org.jsoup.Jsoup;
import org.litepal.Operator;

import g.a.a.d_2;
import g.a.c.h_2;
import sites.Route;
import top.caldevex.jumao.Bean.CollectionBean;

/**
 * The app's helper: toasts, the version name, image loading, non-null checks, HTML fetching and
 * parsing, and the favourite check.
 */
public class C {

    /** Shows a short toast; from a worker thread it is posted to the main thread. */
    public static void a(final Context context, final String text) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> a(context, text));
            return;
        }
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /** The app's version name. */
    public static String a(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Loads the image at url into the view, whether or not the screen that asked is still there. */
    public static void a(Context context, String url, ImageView view) {
        Glide.with(context.getApplicationContext()).load(Route.of(url)).into(view);
    }

    public static void b(Object value) {
        if (value == null) {
            throw new NullPointerException();
        }
    }

    public static void b(Object value, String message) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    /** Opens an HTML fetch of url. */
    public static Object b(String url) {
        return new d_2(url);
    }

    /** Whether a favourite with this url is saved. */
    public static boolean c(String url) {
        return !Operator.where("url = ?", url).find(CollectionBean.class).isEmpty();
    }

    public static h_2 g(String html) {
        return new h_2(Jsoup.parse(html));
    }
}
