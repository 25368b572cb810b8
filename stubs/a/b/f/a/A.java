package a.b.f.a;

/**
 * Stand-in, under its short name, for the support library's FragmentTransaction:
 * {@link #a(h_2)} attaches a fragment.
 */
public abstract class A {
    public abstract A a(h_2 fragment);
}
