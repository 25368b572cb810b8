package e;

/**
 * Stand-in, under its short name, for OkHttp's Call; the calls are {@link E}.
 */
public interface i {
}
