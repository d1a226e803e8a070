// Stand-in for the big-image viewer library (cc.shinichi.library): image type checks.
package cc.shinichi.library.tool.image;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;

public final class ImageUtil {
    private ImageUtil() {
    }

    /**
     * True when the local file at this path (or file:// uri) starts with a GIF header; for other
     * addresses, when the name ends in ".gif".
     */
    public static boolean isGifImageWithUrl(String url) {
        if (url == null || url.isEmpty()) {
            return false;
        }
        String path = url.startsWith("file://") ? url.substring("file://".length()) : url;
        File file = new File(path);
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                byte[] head = new byte[3];
                return in.read(head) == 3 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F';
            } catch (IOException e) {
                return false;
            }
        }
        String lower = url.toLowerCase(Locale.ROOT);
        int q = lower.indexOf('?');
        if (q >= 0) {
            lower = lower.substring(0, q);
        }
        return lower.endsWith(".gif");
    }
}
