/*
 * Base for responses whose body is a serialized Thrift struct of the class given to the
 * constructor. readBody gets a protocol over the connection's stream from ThriftProtocols.
 * onThriftProtocol creates an empty instance of that class by reflection and fills it from the
 * protocol. The subclass then receives the filled object in onThriftObject.
 */
package app.request;

import androidx.annotation.NonNull;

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
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

public abstract class ThriftResponse<RQ extends Request2<RQ, RS>,
        RS extends ThriftResponse<RQ, RS, RO>, RO extends TBase<?, ?>> extends Response2<RQ, RS> {

    public final Class<RO> thriftClass;

    public ThriftResponse(Class<RO> thriftClass) {
        this.thriftClass = thriftClass;
    }

    @Override
    public final void readBody(RQ request, HttpURLConnection connection, BufferedInputStream is) throws IOException, BadResponseException, ServerException {
        try {
            onThriftProtocol(request, connection, ThriftProtocols.readProtocol(connection, is));
        } catch (TTransportException e) {
            // TTransportException extends TException, so it must be caught first to be reported as
            // an I/O failure rather than as a bad response.
            throw new IOException(e);
        } catch (TException e) {
            // Any other Thrift error means the bytes arrived but did not decode, hence a bad
            // response.
            throw new BadResponseException(e);
        }
    }

    public abstract void onThriftObject(RQ request, HttpURLConnection connection, RO response) throws IOException, BadResponseException;

    public final void onThriftProtocol(RQ request, HttpURLConnection connection, TProtocol protocol) throws IOException, TException, BadResponseException {
        Class<RO> thriftClass = this.thriftClass;
        RO result;
        try {
            // newInstance needs an accessible no-argument constructor, which generated Thrift
            // structs have; a failure here points to a wrong class rather than to bad data.
            result = thriftClass.newInstance();
        } catch (InstantiationException e) {
            throw new ApplicationBugException("Unable to instantiate " + thriftClass, e);
        } catch (IllegalAccessException e) {
            throw new ApplicationBugException("Unable to access" + thriftClass, e);
        }
        // The struct reads its own fields from the protocol; onThriftObject is called only after
        // the read succeeds.
        result.read(protocol);
        onThriftObject(request, connection, result);
    }

    @NonNull
    @Override
    public final String toString() {
        return "";
    }
}
