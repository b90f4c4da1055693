/*
 * Returns i minus the resume position as an int; for i 120 and position 45 it gives 75.
 */
package ads;

import com.pluszplayerevo.data.model.media.Resume;

public final class ResumeUtils {
    public static int remainingSeconds(Resume resume, int i) {
        return i - resume.getPosition().intValue();
    }
}
