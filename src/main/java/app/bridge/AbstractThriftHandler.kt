package app.bridge

import app.core.MetroContext
import app.request.ThriftProtocols
import com.cytadex.commons.request.BadResponseException
import com.cytadex.commons.request.Request2
import com.cytadex.commons.request.ServerException
import com.cytadex.core.common.util.ApplicationBugException
import com.cytadex.metroentities.EntityIdsCollection
import com.cytadex.metroentities.MetroEntitiesRepository
import com.cytadex.metroentities.MetroEntityIndex
import org.apache.thrift.TBase
import org.apache.thrift.TException
import org.apache.thrift.protocol.TProtocol
import org.apache.thrift.transport.TTransportException
import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection

/**
 * Base handler that reads a Thrift response of type RO, collects entity IDs, fetches metro
 * entities and passes both to onResult.
 */
@Suppress("SpellCheckingInspection", "JoinDeclarationAndAssignment")
abstract class AbstractThriftHandler<RQ : ProtocolContext<RQ, RS>, RS : AbstractThriftHandler<RQ, RS, RO>, RO : TBase<*, *>>(
    val responseClass: Class<RO>
) : ApiResponseParser<RQ, RS>() {
    /**
     * The last parsed value of this handler
     */
    var result: RO? = null

    /**
     * Read the response object of the request from the connection
     *
     * @param request               The request
     * @param connection            The connection of the request
     * @param bufferedInputStream   The response body as buffered stream
     */
    @Throws(IOException::class, BadResponseException::class, ServerException::class)
    final override fun readBody(request: RQ, connection: HttpURLConnection, bufferedInputStream: BufferedInputStream) {
        // Unchecked cast; the caller must pass a request of type RQ or a ClassCastException is
        // thrown later on first typed use.
        @Suppress("UNCHECKED_CAST") val castRequest = request as RQ

        // Transport failures become IOException, so they are treated as I/O; any other Thrift
        // error becomes BadResponseException.
        try {
            parseResponse(castRequest, connection, ThriftProtocols.readProtocol(connection, bufferedInputStream))
        } catch (e: TTransportException) {
            throw IOException(e)
        } catch (e: TException) {
            throw BadResponseException(e)
        }
    }

    /**
     * Collect IDs from the response which may be used to fetch metro entities
     *
     * @param request    The request
     * @param connection The connection of the request
     * @param result     The result parsed by the handler
     */
    open fun collectIds(request: RQ, connection: HttpURLConnection, result: RO) : EntityIdsCollection? =
        null

    /**
     * Build metro entity cache
     *
     * @param request       The request
     * @param path          The path requested
     * @param idsCollection A collection of entity IDs to fetch
     */
    @Throws(ServerException::class, IOException::class)
    open fun buildMetroEntities(request: RQ, path: String, idsCollection: EntityIdsCollection): MetroEntityIndex =
        MetroEntitiesRepository.fetchMetroEntities(request.requestContext, path, MetroContext.get(request.context).metroInfo, idsCollection, true)

    /**
     * Called when the response parsed by client so client code can process or store data from response.
     */
    @Throws(IOException::class, BadResponseException::class, ServerException::class)
    open fun onResponseParsed(request: RQ, result: RO) {}

    @Throws(IOException::class, BadResponseException::class, ServerException::class)
    open fun processResponse(request: RQ, connection: HttpURLConnection, result: RO) {
        val ids = collectIds(request, connection, result)
        // A remote fetch is made only for a non-empty ID collection; otherwise the shared EMPTY
        // index is passed on.
        val entitiesResult = if (ids != null && !ids.idsByType.isEmpty()) {
            buildMetroEntities(request, connection.url.path, ids)
        } else {
            MetroEntityIndex.EMPTY
        }
        // Actually process the response
        onResult(request, result, entitiesResult)
    }

    @Throws(IOException::class, BadResponseException::class, ServerException::class)
    open fun onResult(request: RQ, result: RO, entityIndex: MetroEntityIndex) {
        onResponseParsed(request, result)
    }

    /**
     * Gives an empty string until a response has been parsed.
     */
    override fun toString(): String {
        return result?.toString() ?: ""
    }

    /**
     * Parse response from the given protocol.
     *
     * @param protocol              The protocol to extract data from
     */
    @Throws(IOException::class, TException::class, BadResponseException::class, ServerException::class)
    fun parseResponse(request: RQ, connection: HttpURLConnection, protocol: TProtocol) {
        // responseClass needs an accessible no-arg constructor; reflection failures are reported
        // as ApplicationBugException.
        try {
            // Extract data from protocol
            val result = responseClass.newInstance()
            result.read(protocol)
            processResponse(request, connection, result)
            // result is stored only after processResponse returns, so a failed parse keeps the
            // previous value.
            this.result = result
        } catch (e: InstantiationException) {
            throw ApplicationBugException("Unable to instantiate " + responseClass, e)
        } catch (e: IllegalAccessException) {
            throw ApplicationBugException("Unable to access" + responseClass, e)
        }
    }
}
