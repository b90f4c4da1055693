/*
 * Mutable pair of a link URL and its quality label.
 */
package links;

// One resolved quality link.

public class StreamLink {
    public String url;
    public String quality;
}
