/*
 * Reads a response body as one Thrift struct and turns it into a typed result: readBody fills a
 * new thriftClass instance from the stream through ThriftProtocols, then stores what the
 * subclass's parseResponse returns in result.
 */
package app.bridge;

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
 * The answer of a {@link UriServerRequest} whose body is one Thrift struct T, which parseResponse
 * turns into the result.
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public abstract class ThriftResponseRequest<T extends TBase, R> extends Response2 {

    // Needs an accessible no-argument constructor, since readBody creates each struct from it by
    // reflection.
    public final Class<T> thriftClass;

    /** What parseResponse gave for the body; null until a body is read. */
    public R result;

    public ThriftResponseRequest(Class<T> thriftClass) {
        this.thriftClass = thriftClass;
    }

    @Override
    public void readBody(Request2 request, HttpURLConnection connection, BufferedInputStream in) throws IOException, BadResponseException, ServerException {
        T response;
        try {
            // A new struct for each body, so no fields carry over from an earlier read.
            response = thriftClass.newInstance();
        } catch (InstantiationException | IllegalAccessException e) {
            throw new ApplicationBugException("Unable to instantiate " + thriftClass, e);
        }
        try {
            response.read(ThriftProtocols.readProtocol(connection, in));
        } catch (TTransportException e) {
            throw new IOException(e);
        } catch (TException e) {
            throw new BadResponseException(e);
        }
        // Reached only after a full read, so a failed read leaves result unchanged.
        result = parseResponse(response);
    }

    public abstract R parseResponse(T response) throws BadResponseException;
}
