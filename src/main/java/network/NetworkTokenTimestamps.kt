package network

import com.cytadex.auth.model.AuthenticationToken

/**
 * The device access token last fetched from the network, with its lifetime on the elapsed-realtime
 * clock: from [issuedAtTimestamp] (when it was fetched) to [expirationTimestamp].
 */
data class NetworkTokenTimestamps(
    val authToken: AuthenticationToken,
    val issuedAtTimestamp: Long,
    val expirationTimestamp: Long
)
