package payments;

import app.bridge.ProtocolContext;
import app.request.ThriftProtocols;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.Request2;
import com.cytadex.commons.request.Response2;
import com.cytadex.commons.request.ServerException;
import com.cytadex.core.common.util.ApplicationBugException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.transport.TTransportException;

/**
 * The answer of a payment server request: reads the Thrift response RO of the request RQ and hands
 * both to onResponseParsed.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class PaymentServerResponse<RQ extends ProtocolContext<RQ, ?>, RO extends TBase<?, ?>> extends Response2 {

    public final Class<RO> responseClass;

    /** The last parsed response; null until one has been read. */
    public RO result;

    public PaymentServerResponse(Class<RO> responseClass) {
        this.responseClass = responseClass;
    }

    @Override
    public final void readBody(Request2 request, HttpURLConnection connection, BufferedInputStream bufferedInputStream) throws IOException, BadResponseException, ServerException {
        RO response;
        try {
            response = responseClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new ApplicationBugException("Unable to instantiate " + responseClass, e);
        }
        try {
            response.read(ThriftProtocols.readProtocol(connection, bufferedInputStream));
        } catch (TTransportException e) {
            throw new IOException(e);
        } catch (TException e) {
            throw new BadResponseException(e);
        }
        onResponseParsed((RQ) request, response);
        result = response;
    }

    /** Called with each parsed response, so the subclass can keep what it needs of it. */
    public void onResponseParsed(RQ request, RO response) throws IOException, BadResponseException, ServerException {
    }
}
