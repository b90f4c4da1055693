/*
 * Read-only subtitle entry; nothing here sets its fields, so a new instance holds type 0 and null
 * strings.
 */
package subtitles;

// One subtitle choice.

public class StreamInfo {
    private int type;
    private String url;
    private String language;

    public int getType() { return type; }
    public String getUrl() { return url; }
    public String getLanguage() { return language; }
}
