/*
 * Stand-in for all of the app's servers (not part of the app, which has no server of its own here):
 * an HTTP server on 127.0.0.1 at a free port that computes nothing and answers each request from a
 * folder of answer files. Each server key (app, secureApp, cdn, search, resources, offlineResources,
 * tvm, tvmNew, sdk, weather) has the base address http://127.0.0.1:PORT/KEY/, and the request
 * GET|POST /KEY/REST?query (REST URL-decoded) is answered by the first of these files that is there:
 * FOLDER/KEY/REST@name=value@name=value....thrift.json with several pairs that the query all has (most first),
 * FOLDER/KEY/REST@name=value.thrift.json, then REST@name=value with the plain file's extension (for
 * each name=value of the query, in its order), then FOLDER/KEY/REST.thrift.json, then FOLDER/KEY/REST;
 * else 404; each request is kept in asked. A .thrift.json file holds one Thrift message, or several one after another, in libthrift's
 * TJSONProtocol form; the lines at its top that start with # are comments, and whitespace outside
 * strings is dropped. It goes as application/vnd.apache.thrift.json to the older request layer, and
 * to the Ktor client (whose Accept names application/octet) transcoded to Thrift binary as
 * application/octet, field by field with no struct class (a binary field stays its base64 text).
 * A bare number before the messages is a list resource's count, sent to the Ktor client as 4 bytes.
 * Other files go as they are. Each request prints one line.
 */
package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TSet;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.transport.TIOStreamTransport;

public final class AppServerStandIn {

    /** Each request as it came, METHOD /REST and its body when it has one (what a test looks for). */
    public final List<String> asked = Collections.synchronizedList(new ArrayList<>());
    private final HttpServer server;
    private final Path folder;

    /** Starts the server answering from folder. */
    public AppServerStandIn(Path folder) throws IOException {
        this.folder = folder;
        server = create();
        server.createContext("/", this::handle);
        server.start();
    }

    /** The base address of the server key: http://127.0.0.1:PORT/KEY/ */
    public String base(String key) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/" + key + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** A server on the loopback address at a free port, not started yet. */
    public static HttpServer create() throws IOException {
        return HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
    }

    /** Answers the exchange with code and body (no body when null). */
    public static void send(HttpExchange exchange, int code, String contentType, byte[] body) throws IOException {
        if (contentType != null) {
            exchange.getResponseHeaders().add("Content-Type", contentType);
        }
        exchange.sendResponseHeaders(code, body == null ? -1 : body.length);
        if (body != null) {
            exchange.getResponseBody().write(body);
        }
        exchange.close();
    }

    private void handle(HttpExchange exchange) throws IOException {
        byte[] sent;
        try (InputStream body = exchange.getRequestBody()) {
            sent = body.readAllBytes();
        }
        String rest = exchange.getRequestURI().getPath().substring(1);
        String query = exchange.getRequestURI().getRawQuery();
        asked.add(exchange.getRequestMethod() + " /" + rest + (sent.length > 0 ? " " + new String(sent, StandardCharsets.UTF_8) : ""));
        List<String> names = new ArrayList<>();
        int dot = rest.lastIndexOf('.');
        boolean hasExtension = dot > rest.lastIndexOf('/');
        List<String> variants = new ArrayList<>();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] nameValue = pair.split("=", 2);
            String variant = "@" + decode(nameValue[0]) + "=" + (nameValue.length > 1 ? decode(nameValue[1]) : "");
            variants.add(variant);
            names.add(rest + variant + ".thrift.json");
            names.add(hasExtension ? rest.substring(0, dot) + variant + rest.substring(dot) : rest + variant);
        }
        names.addAll(0, namesWithPairs(rest, variants));
        names.add(rest + ".thrift.json");
        names.add(rest);
        String line = "stand-in: " + exchange.getRequestMethod() + " /" + rest + (query == null ? "" : "?" + query) + " -> ";
        for (String name : names) {
            Path file = folder.resolve(name);
            if (!name.isEmpty() && Files.isRegularFile(file)) {
                System.out.println(line + "200 " + name);
                byte[] content = Files.readAllBytes(file);
                if (!name.endsWith(".thrift.json")) {
                    String type = URLConnection.getFileNameMap().getContentTypeFor(name);
                    send(exchange, 200, type == null ? "application/octet-stream" : type, content);
                } else if (acceptsBinary(exchange)) {
                    send(exchange, 200, "application/octet", toBinary(thriftJson(content)));
                } else {
                    send(exchange, 200, "application/vnd.apache.thrift.json", thriftJson(content));
                }
                return;
            }
        }
        System.out.println(line + "404");
        send(exchange, 404, null, null);
    }

    /**
     * The answer files REST@name=value@name=value....thrift.json whose every pair the query has, most pairs first:
     * one path that answers by several parameters (a map tile by its x and y).
     */
    private List<String> namesWithPairs(String rest, List<String> variants) throws IOException {
        Path dir = folder.resolve(rest).getParent();
        String prefix = rest.substring(rest.lastIndexOf('/') + 1) + "@";
        List<String> names = new ArrayList<>();
        if (dir != null && Files.isDirectory(dir)) {
            try (Stream<Path> files = Files.list(dir)) {
                for (Path file : (Iterable<Path>) files::iterator) {
                    String name = file.getFileName().toString();
                    if (name.startsWith(prefix) && name.endsWith(".thrift.json")) {
                        List<String> pairs = Arrays.asList(name.substring(prefix.length() - 1, name.length() - 12).split("(?=@)"));
                        if (pairs.size() > 1 && variants.containsAll(pairs)) {
                            names.add(rest.substring(0, rest.lastIndexOf('/') + 1) + name);
                        }
                    }
                }
            }
        }
        names.sort(Comparator.comparingInt(name -> -name.split("@").length));
        return names;
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private static boolean acceptsBinary(HttpExchange exchange) {
        for (String accept : exchange.getRequestHeaders().getOrDefault("Accept", List.of())) {
            for (String type : accept.split(",")) {
                if (type.split(";")[0].trim().equals("application/octet")) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The file's TJSON less its # lines at the top and the whitespace outside strings. */
    private static byte[] thriftJson(byte[] file) {
        int start = 0;
        while (start < file.length && file[start] == '#') {
            while (start < file.length && file[start] != '\n') {
                start++;
            }
            start++;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        boolean inString = false;
        for (int i = start; i < file.length; i++) {
            byte b = file[i];
            if (inString || !Character.isWhitespace(b)) {
                out.write(b);
            }
            if (inString && b == '\\') {
                out.write(file[++i]);
            } else if (b == '"') {
                inString = !inString;
            }
        }
        return out.toByteArray();
    }

    /** The TJSON messages written again, one after another, with the binary protocol. */
    private static byte[] toBinary(byte[] json) throws IOException {
        ByteArrayInputStream in = new ByteArrayInputStream(json);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        TProtocol reader = new TJSONProtocol(new TIOStreamTransport(in));
        TProtocol writer = new TBinaryProtocol(new TIOStreamTransport(out));
        try {
            while (in.available() > 0) {
                // A number before the messages is a list resource's count (4 bytes, as DataInputStream reads it).
                in.mark(1);
                boolean count = Character.isDigit(in.read());
                in.reset();
                copy(count ? TType.I32 : TType.STRUCT, reader, writer);
            }
        } catch (TException e) {
            throw new IOException(e);
        }
        return out.toByteArray();
    }

    private static void copy(byte type, TProtocol in, TProtocol out) throws TException {
        switch (type) {
            case TType.BOOL: out.writeBool(in.readBool()); break;
            case TType.BYTE: out.writeByte(in.readByte()); break;
            case TType.I16: out.writeI16(in.readI16()); break;
            case TType.I32: out.writeI32(in.readI32()); break;
            case TType.I64: out.writeI64(in.readI64()); break;
            case TType.DOUBLE: out.writeDouble(in.readDouble()); break;
            case TType.STRING: out.writeString(in.readString()); break;
            case TType.STRUCT:
                out.writeStructBegin(in.readStructBegin());
                for (TField field = in.readFieldBegin(); field.type != TType.STOP; field = in.readFieldBegin()) {
                    out.writeFieldBegin(field);
                    copy(field.type, in, out);
                    in.readFieldEnd();
                    out.writeFieldEnd();
                }
                out.writeFieldStop();
                in.readStructEnd();
                out.writeStructEnd();
                break;
            case TType.MAP:
                TMap map = in.readMapBegin();
                out.writeMapBegin(map);
                for (int i = 0; i < map.size; i++) {
                    copy(map.keyType, in, out);
                    copy(map.valueType, in, out);
                }
                in.readMapEnd();
                out.writeMapEnd();
                break;
            case TType.SET:
                TSet set = in.readSetBegin();
                out.writeSetBegin(set);
                for (int i = 0; i < set.size; i++) {
                    copy(set.elemType, in, out);
                }
                in.readSetEnd();
                out.writeSetEnd();
                break;
            case TType.LIST:
                TList list = in.readListBegin();
                out.writeListBegin(list);
                for (int i = 0; i < list.size; i++) {
                    copy(list.elemType, in, out);
                }
                in.readListEnd();
                out.writeListEnd();
                break;
            default:
                throw new TProtocolException("Unknown Thrift type " + type);
        }
    }
}
