package d.e.a;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import a.b.g.a.C;

/**
 * Stand-in for the banner library's view (not served): shows each image with its title in turn,
 * moving on every few seconds, and tells its listener the position tapped. Images load through the
 * app's own loader, a.b.g.a.C.
 */
public class a extends FrameLayout {
    private static final long DELAY = 3000;

    /** Banner click listener. */
    public interface a_2 {
        void a(int position);
    }

    private final ImageView imageView;
    private final TextView titleView;
    private List images = new ArrayList();
    private List titles = new ArrayList();
    private a_2 listener;
    private int current;
    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            show((current + 1) % images.size());
            postDelayed(this, DELAY);
        }
    };

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        titleView.setBackgroundColor(0x80000000);
        titleView.setPadding(24, 8, 24, 8);
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setOnClickListener(view -> {
            if (listener != null && !images.isEmpty()) {
                listener.a(current);
            }
        });
    }

    public a b(List images) {
        this.images = images;
        return this;
    }

    public a a(List titles) {
        this.titles = titles;
        return this;
    }

    public a a(a_2 listener) {
        this.listener = listener;
        return this;
    }

    /** Starts showing the images. */
    public a b() {
        removeCallbacks(next);
        if (!images.isEmpty()) {
            show(0);
            postDelayed(next, DELAY);
        }
        return this;
    }

    private void show(int position) {
        current = position;
        C.a(getContext(), (String) images.get(position), imageView);
        titleView.setText(position < titles.size() ? String.valueOf(titles.get(position)) : "");
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }
}
