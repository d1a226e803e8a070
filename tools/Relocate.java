/*
 * The jar's entries are copied under OUT_DIR at the same relative paths; class files go through
 * ASM on the way and are rewritten, while every other entry is written unchanged. A single
 * Remapper gives each internal class name its new name. It looks first for an exact outer-class
 * match in NAMES, then for a package prefix in PACKAGES. The layout pass runs only after the whole
 * jar has been written, and only when a third argument names an existing directory. That pass uses
 * NAMES alone, in dotted form, as plain text replacement.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import java.util.zip.*;
import org.objectweb.asm.*;
import org.objectweb.asm.commons.*;

/**
 * Rewrites the support-library and architecture-component names in a jar's classes to their
 * androidx and material names, as Jetifier does in an Android build, and unpacks the result into a
 * class folder; given an AAR's res folder, rewrites the same names in its layouts.
 * Usage: java -cp asm.jar:asm-commons.jar Relocate.java IN.jar OUT_DIR [RES_DIR]
 */
public class Relocate {
    /**
     * Keys and values are JVM internal names with slashes, and each key is an outer class only;
     * nested classes are covered by the suffix logic in map. Map.ofEntries throws when the class
     * loads if a key is repeated.
     */
    static final Map<String, String> NAMES = Map.ofEntries(
            Map.entry("android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat"),
            Map.entry("android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat"),
            Map.entry("android/support/v4/app/Fragment", "androidx/fragment/app/Fragment"),
            Map.entry("android/support/v4/app/FragmentActivity", "androidx/fragment/app/FragmentActivity"),
            Map.entry("android/support/v4/content/ContextCompat", "androidx/core/content/ContextCompat"),
            Map.entry("android/support/v4/content/FileProvider", "androidx/core/content/FileProvider"),
            Map.entry("android/support/v4/content/PermissionChecker", "androidx/core/content/PermissionChecker"),
            Map.entry("android/support/v4/graphics/drawable/DrawableCompat", "androidx/core/graphics/drawable/DrawableCompat"),
            Map.entry("android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat"),
            Map.entry("android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter"),
            Map.entry("android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager"),
            Map.entry("android/support/v7/app/AlertDialog", "androidx/appcompat/app/AlertDialog"),
            Map.entry("android/support/v7/app/AppCompatActivity", "androidx/appcompat/app/AppCompatActivity"),
            Map.entry("android/support/v7/app/AppCompatDelegate", "androidx/appcompat/app/AppCompatDelegate"),
            Map.entry("android/support/v7/view/SupportMenuInflater", "androidx/appcompat/view/SupportMenuInflater"),
            Map.entry("android/support/v7/widget/AppCompatButton", "androidx/appcompat/widget/AppCompatButton"),
            Map.entry("android/support/v7/widget/AppCompatCheckBox", "androidx/appcompat/widget/AppCompatCheckBox"),
            Map.entry("android/support/v7/widget/AppCompatImageView", "androidx/appcompat/widget/AppCompatImageView"),
            Map.entry("android/support/v7/widget/AppCompatRadioButton", "androidx/appcompat/widget/AppCompatRadioButton"),
            Map.entry("android/support/v7/widget/PopupMenu", "androidx/appcompat/widget/PopupMenu"),
            Map.entry("android/support/v7/widget/Toolbar", "androidx/appcompat/widget/Toolbar"),
            Map.entry("android/support/v7/widget/CardView", "androidx/cardview/widget/CardView"),
            Map.entry("android/support/v7/widget/GridLayoutManager", "androidx/recyclerview/widget/GridLayoutManager"),
            Map.entry("android/support/v7/widget/LinearLayoutManager", "androidx/recyclerview/widget/LinearLayoutManager"),
            Map.entry("android/support/v7/widget/RecyclerView", "androidx/recyclerview/widget/RecyclerView"),
            Map.entry("android/support/v7/widget/StaggeredGridLayoutManager", "androidx/recyclerview/widget/StaggeredGridLayoutManager"),
            Map.entry("android/support/design/R", "com/google/android/material/R"),
            Map.entry("android/support/design/widget/AppBarLayout", "com/google/android/material/appbar/AppBarLayout"),
            Map.entry("android/support/design/widget/BottomSheetDialog", "com/google/android/material/bottomsheet/BottomSheetDialog"),
            Map.entry("android/support/design/widget/Snackbar", "com/google/android/material/snackbar/Snackbar"));

    /** Packages whose classes keep their names. */
    static final Map<String, String> PACKAGES = Map.of(
            "android/support/annotation/", "androidx/annotation/",
            "android/arch/lifecycle/", "androidx/lifecycle/");

    public static void main(String[] args) throws IOException {
        // ClassRemapper hands each internal name it meets to map, including those in descriptors
        // and signatures, so this one method covers all the name rewriting.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String name) {
                // a nested class (RecyclerView$Adapter) goes with its outer class
                int nested = name.indexOf('$');
                // For example, android/support/v7/widget/RecyclerView$Adapter gives outer
                // android/support/v7/widget/RecyclerView, which maps to
                // androidx/recyclerview/widget/RecyclerView$Adapter.
                String outer = nested < 0 ? name : name.substring(0, nested);
                String to = NAMES.get(outer);
                if (to != null) return to + name.substring(outer.length());
                // This is a prefix swap, so android/arch/lifecycle/LiveData becomes
                // androidx/lifecycle/LiveData; the two prefixes cannot both match one name, so the
                // order of Map.of does not matter.
                for (Map.Entry<String, String> from : PACKAGES.entrySet()) {
                    if (name.startsWith(from.getKey())) return from.getValue() + name.substring(from.getKey().length());
                }
                // Names found in neither table, including support classes missing from NAMES, pass
                // through as they are.
                return name;
            }
        };
        // Both args[0] and args[1] are required; with fewer arguments the indexing throws before
        // anything is written.
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(args[0]))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Parent folders are made from each file's own path below, so directory entries
                // are not needed.
                if (e.isDirectory()) continue;
                // This reads only the current entry, up to its end.
                byte[] bytes = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // Flags 0 means max stack, max locals and frames are copied as read rather
                    // than recomputed; renaming does not change them, and nothing here needs to
                    // load other classes.
                    ClassWriter out = new ClassWriter(0);
                    new ClassReader(bytes).accept(new ClassRemapper(out, remapper), 0);
                    bytes = out.toByteArray();
                }
                // The output path comes from the entry name in the jar, not from the remapped
                // class name; Files.write overwrites any file already there.
                Path target = Paths.get(args[1], e.getName());
                Files.createDirectories(target.getParent());
                Files.write(target, bytes);
            }
        }
        // RES_DIR is optional, so the tool stops here when it is absent or is not a directory.
        if (args.length < 3 || !Files.isDirectory(Paths.get(args[2]))) return;
        // layouts name their view classes with dots: <android.support.v7.widget.Toolbar ...>
        try (Stream<Path> files = Files.walk(Paths.get(args[2]))) {
            // This picks files whose parent folder name starts with layout, such as layout or
            // layout-land. Casting the stream's iterator to Iterable lets the body throw
            // IOException, which a forEach lambda could not.
            for (Path layout : (Iterable<Path>) files.filter(f -> f.getParent() != null && f.getParent().getFileName() != null && f.getParent().getFileName().toString().startsWith("layout"))::iterator) {
                String xml = Files.readString(layout, StandardCharsets.UTF_8);
                for (Map.Entry<String, String> name : NAMES.entrySet()) {
                    // Pattern.quote makes the dots literal, and \b stops
                    // android.support.v4.app.Fragment from matching inside
                    // android.support.v4.app.FragmentActivity. The replacement text holds only
                    // letters and dots, so replaceAll uses it as it stands.
                    xml = xml.replaceAll(Pattern.quote(name.getKey().replace('/', '.')) + "\\b", name.getValue().replace('/', '.'));
                }
                // Every matched layout is written back, whether or not anything changed.
                Files.writeString(layout, xml, StandardCharsets.UTF_8);
            }
        }
    }
}
