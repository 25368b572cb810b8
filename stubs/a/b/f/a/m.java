package a.b.f.a;

/**
 * Stand-in, under its short name, for the support library's fragment host callbacks
 * (FragmentHostCallback): what a fragment's {@code u} field holds while it is attached.
 */
public abstract class m {
}
