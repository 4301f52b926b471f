// Build helper (JDK only, run by the JDK's single-file source launcher from the pom):
// unpacks AARs, puts their classes on the class path, patches their resources for aapt1, then runs aapt.
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Runs a build step in three phases: it parses the options, unpacks every AAR into --out and
 * copies its jar classes into --classes while patching its resources, and then, if a command
 * follows "--", runs that command with one "-S" per resource folder and an "--extra-packages"
 * list. --aars, --out and --classes must all be given, because a null path fails at the first
 * Files call that uses it.
 */
public class AarTool {
    public static void main(String[] args) throws Exception {
        Path aars = null, out = null, classes = null;
        List<Path> mkdirs = new ArrayList<>();
        List<String> cmd = new ArrayList<>();
        for (int i = 0; i < args.length; i++) {
            switch (args[i]) {
                case "--aars": aars = Paths.get(args[++i]); break;
                case "--out": out = Paths.get(args[++i]); break;
                case "--classes": classes = Paths.get(args[++i]); break;
                case "--mkdir": mkdirs.add(Paths.get(args[++i])); break;
                // Everything after "--" is taken as the aapt command word for word, and setting i
                // to args.length ends the loop. An option given without a value throws
                // ArrayIndexOutOfBoundsException at args[++i].
                case "--": cmd.addAll(Arrays.asList(args).subList(i + 1, args.length)); i = args.length; break;
                default: throw new IllegalArgumentException(args[i]);
            }
        }
        for (Path d : mkdirs) Files.createDirectories(d);
        // The --out folder is wiped on each run, so folders from AARs that have since been removed
        // never reach "-S". The classes folder is not wiped, so files extracted earlier stay, and
        // a later file with the same path overwrites them.
        delete(out);
        Files.createDirectories(classes);
        List<Path> list = new ArrayList<>();
        if (Files.isDirectory(aars)) try (Stream<Path> s = Files.list(aars)) {
            // Sorting fixes the order of the "-S" arguments and of class overwrites. A missing
            // --aars folder gives an empty list, and the command still runs with no "-S".
            s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(list::add);
        }
        List<String> resDirs = new ArrayList<>();
        Set<String> packages = new TreeSet<>();
        Set<String> rRefs = new TreeSet<>();
        Map<String, String> pkgOf = new TreeMap<>();
        for (Path aar : list) {
            // For example, "lib-1.2.aar" unpacks into out/lib-1.2.
            String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
            Path dir = out.resolve(name);
            unzip(aar, dir);
            List<Path> jars = new ArrayList<>();
            if (Files.exists(dir.resolve("classes.jar"))) jars.add(dir.resolve("classes.jar"));
            if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
                s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add);
            }
            // All jars of all AARs go into one classes folder, and a later jar overwrites an entry
            // with the same path.
            for (Path jar : jars) extractClasses(jar, classes, rRefs);
            String pkg = manifestPackage(dir.resolve("AndroidManifest.xml"));
            if (pkg != null) pkgOf.put(name, pkg);
            Path res = dir.resolve("res");
            // An AAR whose res holds only empty folders adds no "-S" and does not add its package
            // here.
            if (Files.isDirectory(res) && hasFiles(res)) {
                patch(res);
                resDirs.add(res.toString());
                if (pkg != null) packages.add(pkg);
            }
        }
        // A package whose AAR has no resources still gets an R class when any extracted class
        // refers to it. For example, manifest package "com.example.lib" matches the collected
        // reference "com/example/lib".
        for (String pkg : pkgOf.values()) if (rRefs.contains(pkg.replace('.', '/'))) packages.add(pkg);
        // With no command, the tool only extracts and patches.
        if (cmd.isEmpty()) return;
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        // The TreeSet keeps the packages unique and sorted, so the result looks like "a.b:c.d".
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        System.out.println("[AarTool] " + String.join(" ", cmd));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        int rc = p.waitFor();
        // A nonzero exit code from aapt becomes this process's own exit code, which fails the
        // build.
        if (rc != 0) { System.err.println("[AarTool] aapt failed: " + rc); System.exit(rc); }
    }

    static boolean hasFiles(Path dir) throws IOException {
        // Only regular files count; directories never do.
        try (Stream<Path> s = Files.walk(dir)) { return s.anyMatch(Files::isRegularFile); }
    }

    static void delete(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Paths are deleted in reverse sorted order, so children go before their parents and
            // each directory is empty when it is deleted.
            for (Path q : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(q);
        }
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path t = dir.resolve(e.getName()).normalize();
                // Entries whose normalized path leaves dir, such as names with "../", are skipped.
                if (!t.startsWith(dir)) continue;
                if (e.isDirectory()) { Files.createDirectories(t); continue; }
                Files.createDirectories(t.getParent());
                // Files.copy reads only the current entry, because ZipInputStream signals end of
                // stream at the end of each entry.
                Files.copy(in, t, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    /**
     * The pattern matches a path of two or more lowercase segments followed by "/R$". For example,
     * "com/example/lib/R$string" yields "com/example/lib".
     */
    static final Pattern R_REF = Pattern.compile("([a-z0-9_]+(?:/[a-z0-9_]+)+)/R\\$");

    static void extractClasses(Path jar, Path classes, Set<String> rRefs) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries under META-INF, such as jar manifests, are not copied into the shared
                // classes folder.
                if (e.isDirectory() || e.getName().startsWith("META-INF")) continue;
                byte[] b = in.readAllBytes();
                if (e.getName().endsWith(".class")) {
                    // ISO-8859-1 maps each byte to exactly one char, so class bytes can be
                    // searched as text without decoding errors.
                    Matcher m = R_REF.matcher(new String(b, "ISO-8859-1"));
                    while (m.find()) rRefs.add(m.group(1));
                }
                Path t = classes.resolve(e.getName());
                Files.createDirectories(t.getParent());
                Files.write(t, b);
            }
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // This takes the first package="..." anywhere in the text, found by regex rather than by
        // parsing the XML.
        Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    /** Rewrites what aapt1 rejects in newer AAR resources. */
    static void patch(Path res) throws IOException {
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(p -> p.toString().endsWith(".xml")).collect(Collectors.toList()); }
        for (Path f : files) {
            String text = Files.readString(f), orig = text;
            // The check also covers qualified folders such as values-v21.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Both the self-closing form and the empty-body form of <id> become an <item
                // type="id">.
                text = text.replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>");
                text = text.replaceAll("<id name=\"([^\"]+)\">\\s*</id>", "<item type=\"id\" name=\"$1\"/>");
                text = dedupeStyleables(text);
            } else {
                // Outside values folders, every quoted "@id/ reference becomes "@+id/", so the id
                // is declared where it is used.
                text = text.replace("\"@id/", "\"@+id/");
            }
            // Only files whose text changed are written back.
            if (!text.equals(orig)) Files.writeString(f, text);
        }
    }

    static final Pattern STYLEABLE = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
    /**
     * The pattern matches a self-closing <attr/> or one with a body. The lazy match stops at the
     * first </attr>.
     */
    static final Pattern ATTR = Pattern.compile("(?s)<attr\\s([^>]*?)(/>|>.*?</attr>)");
    static final Pattern NAME = Pattern.compile("name=\"([^\"]+)\"");

    static String dedupeStyleables(String text) {
        Matcher m = STYLEABLE.matcher(text);
        StringBuffer sb = new StringBuffer();
        while (m.find()) {
            String block = m.group();
            Set<String> seen = new HashSet<>();
            Matcher a = ATTR.matcher(block);
            StringBuffer bb = new StringBuffer();
            while (a.find()) {
                Matcher n = NAME.matcher(a.group(1));
                String name = n.find() ? n.group(1) : "";
                String rep;
                // A repeated name within one declare-styleable block drops every copy after the
                // first. An attr without a name counts as the name "", so only the first unnamed
                // attr in a block is kept.
                if (!seen.add(name)) rep = "";
                else if (name.startsWith("android:")) rep = "<attr name=\"" + name + "\"/>";
                else rep = a.group();
                // quoteReplacement keeps any "$" or "\" in the XML literal.
                a.appendReplacement(bb, Matcher.quoteReplacement(rep));
            }
            a.appendTail(bb);
            m.appendReplacement(sb, Matcher.quoteReplacement(bb.toString()));
        }
        m.appendTail(sb);
        return sb.toString();
    }
}
