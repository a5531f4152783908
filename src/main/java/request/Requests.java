package request;

import com.cytadex.commons.request.BadResponseException;
import com.cytadex.commons.request.ServerException;

import java.io.IOException;

/**
 * Several requests sent as one: runMulti sends them and gives back what they answered.
 */
public abstract class Requests {

    public abstract Object runMulti() throws IOException, BadResponseException, ServerException;
}
