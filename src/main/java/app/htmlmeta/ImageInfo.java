/*
 * A mutable holder with one public url field that stays null until a caller assigns it.
 */
package app.htmlmeta;

// An image found in a page's meta tags.

public class ImageInfo {
    public String url;
}
