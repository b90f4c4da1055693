// stand-in for the video engine (not served): records the URL, position and subtitle it was given.
package renderer;

public class VideoRenderer {

    private String url;
    private String subtitle;
    private long position;
    private Runnable onEnded;

    public void play(String url) {
        this.url = url;
        this.position = 0L;
    }

    public void seekTo(long positionMs) {
        this.position = positionMs;
    }

    public void setSubtitle(String uri) {
        this.subtitle = uri;
    }

    public void setOnEndedListener(Runnable r) {
        this.onEnded = r;
    }

    /** What an engine does at the end of the media: runs the ended listener. */
    public void end() {
        if (onEnded != null) {
            onEnded.run();
        }
    }

    public void release() {
        url = null;
        onEnded = null;
    }

    public String getUrl() {
        return url;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public long getPosition() {
        return position;
    }
}
