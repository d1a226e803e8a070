import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites the support-library names in a jar's classes to their androidx names, as Jetifier does
 * in an Android build, and unpacks the result into a class folder.
 * Usage: java -cp asm.jar:asm-commons.jar Relocate.java IN.jar OUT_DIR
 */
public class Relocate {
    static final Map<String, String> NAMES = Map.of(
            "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
            "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
            "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment");

    public static void main(String[] args) throws IOException {
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                String to = NAMES.get(name);
                if (to != null) return to;
                return name.startsWith("android/support/annotation/")
                        ? "androidx/annotation/" + name.substring(27) : name;
            }
        };
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                if (e.isDirectory()) continue;
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    ClassWriter out = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(out, remapper), 0);
                    bytes = out.toByteArray();
                }
                Path target = Paths.get(args[1], e.getName());
                Files.createDirectories(target.getParent());
                Files.write(target, bytes);
            }
        }
    }
}
