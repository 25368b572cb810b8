/*
 * Two public strings and no methods; the details page keeps its episodes as these, the episode
 * name in key.
 */
package app.home.core.model;

/**
 * A name and its value, such as an episode's name and play page.
 */
public class KeyValue {
    public String key;
    public String value;
}
