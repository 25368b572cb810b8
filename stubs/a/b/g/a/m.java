package a.b.g.a;

import a.b.f.a.j;
import a.b.f.a.n;
import a.b.f.a.u;

/**
 * Stand-in, under its short name, for the support library's AppCompatActivity, the base of every
 * screen: {@link #d()} gives the screen's fragment manager.
 */
public class m extends j {
    private u fragments;

    public n d() {
        if (fragments == null) {
            fragments = new u(this);
        }
        return fragments;
    }

    @Override
    protected void onDestroy() {
        if (fragments != null) {
            fragments.x = true;
            fragments.q = null;
        }
        super.onDestroy();
    }
}
