package app.bridge;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.core.MetroContext;
import app.request.ThriftProtocols;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;
import com.cytadex.request.RequestContext;
import com.cytadex.core.common.util.ApplicationBugException;
import com.cytadex.metroentities.EntityIdsCollection;
import com.cytadex.metroentities.MetroEntitiesRepository;
import com.cytadex.metroentities.MetroEntityIndex;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.net.HttpURLConnection;

import org.apache.thrift.TBase;
import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.transport.TTransportException;

/**
 * Base handler that reads a Thrift response of type RO, collects entity IDs, fetches metro
 * entities and passes both to onResult.
 * <p>
 * RO is bounded by the raw TBase: most protocol structs implement TBase raw, and most handlers
 * extend this class raw and override with TBase parameters, so the bound must accept raw structs
 * and erase to TBase (a Kotlin TBase&lt;*, *&gt; bound refuses raw structs to Java subclasses).
 */
@SuppressWarnings({"SpellCheckingInspection", "rawtypes"})
public abstract class AbstractThriftHandler<RQ extends ProtocolContext<RQ, RS>, RS extends AbstractThriftHandler<RQ, RS, RO>, RO extends TBase>
        extends ApiResponseParser<RQ, RS> {

    @NonNull
    private final Class<RO> responseClass;

    /**
     * The last parsed value of this handler
     */
    @Nullable
    private RO result;

    public AbstractThriftHandler(@NonNull Class<RO> responseClass) {
        this.responseClass = responseClass;
    }

    @NonNull
    /** The request context of the request whose answer this handler reads. */
    public final RequestContext getRequestContext() {
        return request.requestContext;
    }

    public final Class<RO> getResponseClass() {
        return responseClass;
    }

    @Nullable
    public final RO getResult() {
        return result;
    }

    public final void setResult(@Nullable RO result) {
        this.result = result;
    }

    /**
     * Read the response object of the request from the connection
     *
     * @param request             The request
     * @param connection          The connection of the request
     * @param bufferedInputStream The response body as buffered stream
     */
    @Override
    public final void readBody(RQ request, HttpURLConnection connection, BufferedInputStream bufferedInputStream) throws IOException, BadResponseException, ServerException {
        // Transport failures become IOException, so they are treated as I/O; any other Thrift
        // error becomes BadResponseException.
        try {
            parseResponse(request, connection, ThriftProtocols.readProtocol(connection, bufferedInputStream));
        } catch (TTransportException e) {
            throw new IOException(e);
        } catch (TException e) {
            throw new BadResponseException(e);
        }
    }

    /**
     * Collect IDs from the response which may be used to fetch metro entities
     *
     * @param request    The request
     * @param connection The connection of the request
     * @param result     The result parsed by the handler
     */
    @Nullable
    public EntityIdsCollection collectIds(RQ request, HttpURLConnection connection, RO result) {
        return null;
    }

    /**
     * Build metro entity cache
     *
     * @param request       The request
     * @param path          The path requested
     * @param idsCollection A collection of entity IDs to fetch
     */
    @NonNull
    public MetroEntityIndex buildMetroEntities(RQ request, String path, EntityIdsCollection idsCollection) throws ServerException, IOException {
        return MetroEntitiesRepository.fetchMetroEntities(request.requestContext, path, MetroContext.get(request.context).metroInfo, idsCollection, true);
    }

    /**
     * Called when the response parsed by client so client code can process or store data from response.
     */
    public void onResponseParsed(RQ request, RO result) throws IOException, BadResponseException, ServerException {
    }

    public void processResponse(RQ request, HttpURLConnection connection, RO result) throws IOException, BadResponseException, ServerException {
        EntityIdsCollection ids = collectIds(request, connection, result);
        // A remote fetch is made only for a non-empty ID collection; otherwise the shared EMPTY
        // index is passed on.
        MetroEntityIndex entitiesResult = ids != null && !ids.idsByType.isEmpty()
                ? buildMetroEntities(request, connection.getURL().getPath(), ids)
                : MetroEntityIndex.EMPTY;
        // Actually process the response
        onResult(request, result, entitiesResult);
    }

    public void onResult(RQ request, RO result, @NonNull MetroEntityIndex entityIndex) throws IOException, BadResponseException, ServerException {
        onResponseParsed(request, result);
    }

    /**
     * Gives an empty string until a response has been parsed.
     */
    @NonNull
    @Override
    public String toString() {
        return result != null ? result.toString() : "";
    }

    /**
     * Parse response from the given protocol.
     *
     * @param protocol The protocol to extract data from
     */
    public final void parseResponse(RQ request, HttpURLConnection connection, TProtocol protocol) throws IOException, TException, BadResponseException, ServerException {
        // responseClass needs an accessible no-arg constructor; reflection failures are reported
        // as ApplicationBugException.
        try {
            // Extract data from protocol
            RO result = responseClass.newInstance();
            result.read(protocol);
            processResponse(request, connection, result);
            // result is stored only after processResponse returns, so a failed parse keeps the
            // previous value.
            this.result = result;
        } catch (InstantiationException e) {
            throw new ApplicationBugException("Unable to instantiate " + responseClass, e);
        } catch (IllegalAccessException e) {
            throw new ApplicationBugException("Unable to access" + responseClass, e);
        }
    }
}
