package app.request;

import androidx.annotation.NonNull;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;

import org.apache.thrift.protocol.TBinaryProtocol;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TJSONProtocol;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TIOStreamTransport;

/**
 * The Thrift protocols of the app's requests and responses. Requests are written with the binary
 * protocol (Content-Type application/x-thrift); a response is read with the protocol that its
 * Content-Type names (Thrift's media types for the compact and JSON protocols), binary otherwise.
 */
public final class ThriftProtocols {

    public static final String CONTENT_TYPE = "application/x-thrift";

    private ThriftProtocols() {
    }

    @NonNull
    public static TProtocol readProtocol(@NonNull HttpURLConnection connection, @NonNull InputStream in) {
        TIOStreamTransport transport = new TIOStreamTransport(in);
        String contentType = connection.getContentType();
        if (contentType != null && contentType.startsWith("application/vnd.apache.thrift.compact")) {
            return new TCompactProtocol(transport);
        }
        if (contentType != null && contentType.startsWith("application/vnd.apache.thrift.json")) {
            return new TJSONProtocol(transport);
        }
        return new TBinaryProtocol(transport);
    }

    @NonNull
    public static TProtocol writeProtocol(@NonNull OutputStream out) {
        return new TBinaryProtocol(new TIOStreamTransport(out));
    }
}
