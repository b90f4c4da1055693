/*
 * Read-only data for one stream: link, server, language, header and user agent, and the int fields
 * serverType, embed and needsResolve; ActionsHolder reads the server and user agent of a media's
 * first stream.
 */
package episodes;

// One stream entry of a movie or an episode.

import java.io.Serializable;

public class EpisodeItem2 implements Serializable {
    private String name;
    private String link;
    private String server;
    private String language;
    private int serverType;
    private String header;
    private String userAgent;
    private int embed;
    private int needsResolve;

    public String getName() { return name; }
    public String getLink() { return link; }
    public String getServer() { return server; }
    public String getLanguage() { return language; }
    public int getServerType() { return serverType; }
    public String getHeader() { return header; }
    public String getUserAgent() { return userAgent; }
    public int getEmbed() { return embed; }
    public int getNeedsResolve() { return needsResolve; }
}
