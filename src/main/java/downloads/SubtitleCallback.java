/*
 * Opens the zip at the given path and copies its first entry to subs.srt in the same folder; read
 * and write errors are logged and not passed on.
 */
package downloads;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipInputStream;

import controls.PlayerScreen;
import timber.log.Timber;

// Unzips a downloaded subtitle archive into subs.srt beside it.
public class SubtitleCallback {
    public SubtitleCallback(PlayerScreen.Listener listener, String link) {
    }

    public void onDownloaded(String zipPath) {
        File zip = new File(zipPath);
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            // An archive with no entries returns here, so no subs.srt is written.
            if (in.getNextEntry() == null) {
                return;
            }
            try (FileOutputStream out = new FileOutputStream(new File(zip.getParentFile(), "subs.srt"))) {
                byte[] buffer = new byte[8192];
                int n;
                // read returns -1 at the end of the current entry, so only the first entry is
                // copied even when the archive holds more.
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            }
        } catch (IOException e) {
            Timber.e(e, "unzip failed");
        }
    }
}
