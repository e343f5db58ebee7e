/*
 * Static helpers for platform and file-system calls: the configuration colour mode, one-level
 * directory walks, relative paths, a short vibration and a job battery constraint.
 */
package app.util;

import android.app.job.JobInfo;
import android.content.res.Configuration;
import android.os.VibrationEffect;

import java.nio.file.FileVisitOption;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Set;

public abstract class SystemUtils {

    public static void setColorMode(Configuration configuration, int color) {
        configuration.colorMode = color;
    }

    public static void walkTree(Path path, Set<FileVisitOption> set, FileVisitor visitor) {
        try {
            // A depth of 1 visits only the start path and its direct entries. Any IOException or
            // other throwable leaves through sneakyThrow without being declared.
            Files.walkFileTree(path, set, 1, visitor);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static Path parentPath(String[] strings) {
        // The segments are joined under the parent directory, so {"a", "b"} gives ../a/b with the
        // default separator.
        return Paths.get("..", strings);
    }

    public static Path currentPath(String[] strings) {
        return Paths.get("", strings);
    }

    public static VibrationEffect shortVibrationEffect() {
        // This gives a single 20 ms pulse; -1 is VibrationEffect.DEFAULT_AMPLITUDE, the device's
        // default strength.
        return VibrationEffect.createOneShot(20, -1);
    }

    public static void requireBatteryNotLow(JobInfo.Builder builder) {
        builder.setRequiresBatteryNotLow(true);
    }

    // Rethrows any throwable, checked or not, without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to the erased T never fails, so the original throwable propagates as is. The
        // method never returns, and its RuntimeException return type lets callers write throw in
        // front of the call so the compiler sees that path end.
        throw (T) thrown;
    }
}
