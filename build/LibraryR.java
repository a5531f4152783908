// Run by build/prepare.sh: writes the R class of each library package with just the resources that the
// library's own R.txt names, at the values that aapt gave them in the app's merged resource table.
// Arguments: the merged R.txt, the output folder, then one package=path/to/R.txt per library.
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class LibraryR {
    public static void main(String[] args) throws IOException {
        Map<String, String> merged = new HashMap<>();
        for (String line : Files.readAllLines(Path.of(args[0]))) {
            String[] p = line.split(" ", 4);
            if (p.length == 4) merged.put(p[1] + " " + p[2], line);
        }
        // prepare.sh drops android:lStar from the libraries' resources (Android 10's aapt lacks it), so a
        // styleable that names it (androidx.core's ColorStateListItem) gets it back here, in id order,
        // with the id that Android 12 and later give it: the libraries read its index on those versions.
        for (int i = 2; i < args.length; i++) {
            for (String line : Files.readAllLines(Path.of(args[i].substring(args[i].indexOf('=') + 1)))) {
                String[] p = line.split(" ", 4);
                if (p.length == 4 && p[2].endsWith("_android_lStar") && !merged.containsKey("styleable " + p[2])) {
                    addLStar(merged, p[2].substring(0, p[2].length() - "_android_lStar".length()));
                }
            }
        }
        for (int i = 2; i < args.length; i++) {
            String pkg = args[i].substring(0, args[i].indexOf('='));
            Map<String, StringBuilder> types = new TreeMap<>();
            List<String> lines = Files.readAllLines(Path.of(args[i].substring(pkg.length() + 1)));
            for (String line : lines) {
                String[] p = line.split(" ", 4);
                if (p.length < 4) continue;
                String have = merged.get(p[1] + " " + p[2]);
                if (have == null) continue;
                String[] m = have.split(" ", 4);
                String value = m[0].equals("int[]") ? "{" + m[3].substring(1, m[3].length() - 1) + "}" : m[3];
                types.computeIfAbsent(p[1], t -> new StringBuilder())
                        .append("    public static final ").append(m[0]).append(' ').append(p[2])
                        .append(" = ").append(value).append(";\n");
            }
            StringBuilder out = new StringBuilder("package " + pkg + ";\n\npublic final class R {\n");
            types.forEach((type, fields) -> out.append("  public static final class ").append(type)
                    .append(" {\n").append(fields).append("  }\n"));
            out.append("}\n");
            Path file = Path.of(args[1], pkg.replace('.', '/'), "R.java");
            Files.createDirectories(file.getParent());
            Files.writeString(file, out);
        }
    }

    private static void addLStar(Map<String, String> merged, String styleable) {
        String array = merged.get("styleable " + styleable);
        if (array == null) return;
        String body = array.substring(array.indexOf('{') + 1, array.lastIndexOf('}')).trim();
        List<Integer> ids = new ArrayList<>();
        for (String id : body.split(",")) ids.add(Integer.decode(id.trim()));
        int lStar = 0x01010647;
        int index = 0;
        while (index < ids.size() && Integer.compareUnsigned(ids.get(index), lStar) < 0) index++;
        ids.add(index, lStar);
        StringBuilder values = new StringBuilder();
        for (int id : ids) values.append(values.length() == 0 ? "" : ", ").append(String.format("0x%08x", id));
        merged.put("styleable " + styleable, "int[] styleable " + styleable + " { " + values + " }");
        for (Map.Entry<String, String> e : merged.entrySet()) {
            String[] p = e.getValue().split(" ", 4);
            if (p[0].equals("int") && p[1].equals("styleable") && p[2].startsWith(styleable + "_")
                    && Integer.parseInt(p[3]) >= index) {
                e.setValue("int styleable " + p[2] + " " + (Integer.parseInt(p[3]) + 1));
            }
        }
        merged.put("styleable " + styleable + "_android_lStar", "int styleable " + styleable + "_android_lStar " + index);
    }
}
