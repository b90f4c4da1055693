/*
 * Builds the path of the unzipped subtitle file and hands it to DialogActionClickListener as if
 * its row were tapped.
 */
package tasks;

import android.net.Uri;
import android.os.Environment;

import java.io.File;

import ads.DialogActionClickListener;
import controls.PlayerScreen;
import subtitles.StreamInfo;

// Applies the unzipped subtitle through the subtitle row's own path (mode 4, type 0).
public class PlayerRunnable implements Runnable {
    private final PlayerScreen.Listener listener;
    private final String link;
    private final String name;

    public PlayerRunnable(PlayerScreen.Listener listener, String link, String name) {
        this.listener = listener;
        this.link = link;
        this.name = name;
    }

    @Override
    public void run() {
        // The folder name given to getExternalFilesDir is the data directory's path, and the file
        // name is always subs.srt.
        File subs = new File(listener.this$0.context.getExternalFilesDir(Environment.getDataDirectory().getAbsolutePath()), "subs.srt");
        // A blank StreamInfo and a null view are passed, and onClick runs directly on the current
        // thread.
        new DialogActionClickListener(listener, new StreamInfo(), link, name, Uri.fromFile(subs).toString()).onClick(null);
    }
}
