package app.bridge;

import androidx.annotation.NonNull;

import app.request.ThriftProtocols;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.passportparking.mobile.transit.jta.R;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.List;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;

/**
 * A request to the app's server whose body is a Thrift struct, protocolRequest, which the subclass
 * or its caller sets before the request runs. Requests that name no server go to the app server.
 */
@SuppressWarnings("rawtypes")
public abstract class ServerRequest<RQ extends ServerRequest<RQ, RS, RT>, RS extends Response2, RT extends TBase> extends ProtocolContext<RQ, RS> {

    public RT protocolRequest;

    public ServerRequest(RequestContext requestContext, int apiPathResId, boolean hasBody, Class responseClass) {
        this(requestContext, R.string.server_path_app_server_url, apiPathResId, hasBody, responseClass);
    }

    public ServerRequest(RequestContext requestContext, int serverPathResId, int apiPathResId, boolean hasBody, Class responseClass) {
        super(requestContext, serverPathResId, apiPathResId, hasBody, responseClass);
    }

    /** The protocol request under the name that Kotlin callers set it by ({@code body = ...}). */
    public RT getBody() {
        return protocolRequest;
    }

    public void setBody(RT body) {
        protocolRequest = body;
    }

    /** The protocol request under the other names that Kotlin callers set it by. */
    public RT getRequestBody() {
        return protocolRequest;
    }

    public void setRequestBody(RT body) {
        protocolRequest = body;
    }

    public RT getRequestObject() {
        return protocolRequest;
    }

    public void setRequestObject(RT body) {
        protocolRequest = body;
    }

    public RT getRequestMessage() {
        return protocolRequest;
    }

    public void setRequestMessage(RT body) {
        protocolRequest = body;
    }

    @Override
    public void prepareConnection(@NonNull HttpURLConnection connection) throws IOException {
        super.prepareConnection(connection);
        if (hasBody) {
            connection.setRequestProperty("Content-Type", ThriftProtocols.CONTENT_TYPE);
        }
    }

    @Override
    public void writeBody(HttpURLConnection connection, BufferedOutputStream os) throws IOException {
        RT request = protocolRequest;
        if (request == null) {
            throw new IOException("No protocol request set for " + getClass().getName());
        }
        try {
            request.write(ThriftProtocols.writeProtocol(os));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    /**
     * Sends the request and reads its body as a run of Thrift responses, one RS for each.
     */
    public List<RS> sendAndReadMultiResponse() throws IOException, BadResponseException, ServerException {
        return sendAndRead(true);
    }
}
