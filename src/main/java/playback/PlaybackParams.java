/*
 * Keeps the start values in one array read by slot index; get throws
 * ArrayIndexOutOfBoundsException past the end, and getUrl turns slot 5 into a String, keeping
 * null.
 */
package playback;

// What one player start needs: 26 positional values.

import java.io.Serializable;

public class PlaybackParams implements Serializable {
    private final Object[] values;

    private PlaybackParams(Object[] values) {
        this.values = values;
    }

    public static PlaybackParams create(Object... values) {
        return new PlaybackParams(values);
    }

    public Object get(int slot) {
        return values[slot];
    }

    public String getUrl() {
        return values[5] == null ? null : String.valueOf(values[5]);
    }
}
