package a.b.f.a;

/**
 * Stand-in, under its short name, for the support library's FragmentManager: {@link #a()} begins a
 * transaction, {@link #a(String)} finds a fragment by tag.
 */
public abstract class n {
    public abstract A a();

    public abstract h_2 a(String tag);
}
