// Run by build/prepare.sh: writes the R class of each library package with just the resources that the
// library's own R.txt names, at the values that aapt gave them in the app's merged resource table.
// Arguments: the merged R.txt, the output folder, then one package=path/to/R.txt per library.
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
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
}
