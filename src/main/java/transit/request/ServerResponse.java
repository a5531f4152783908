/*
 * Response type paired with ServerRequest; it adds no members to the base response.
 */
package transit.request;

public class ServerResponse extends BaseServerResponse<ServerRequest, ServerResponse> {
}
