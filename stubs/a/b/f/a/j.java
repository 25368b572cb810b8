package a.b.f.a;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

/**
 * Stand-in, under its short name, for the support library's fragment-hosting activity
 * (FragmentActivity). It builds on AppCompatActivity so that a.b.g.a.m gets the AppCompat screen.
 */
public class j extends AppCompatActivity {

    /** Starts an activity on behalf of a fragment of this activity. */
    public void a(h_2 fragment, Intent intent, int requestCode, Bundle options) {
        startActivityFromFragment(fragment, intent, requestCode, options);
    }

    /** Host callbacks of this activity; {@code this$0} is the activity. */
    public static class a_2 extends m {
        public final j this$0;

        public a_2(j activity) {
            this$0 = activity;
        }
    }
}
