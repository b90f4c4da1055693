/*
 * Holds the StreamLoader it was made for in outer, plus a StreamLink list that starts empty;
 * nothing here adds to it.
 */
package sources;

import java.util.ArrayList;

import app.htmlmeta.DialogCloseListener;
import extractor.StreamLoader;
import links.StreamLink;

// Collects the links of one StreamLoader.load and leads back to its loader.
public class ResultCallbackAdapter implements DialogCloseListener {
    public final StreamLoader outer;
    public final ArrayList<StreamLink> links = new ArrayList<>();

    public ResultCallbackAdapter(StreamLoader outer) {
        this.outer = outer;
    }
}
