package app.zalririx

/**
 * Settings needed to connect the Zalririx SDK, built from the server response.
 */
data class ZalririxSdkConnectionInfo(
    val appDomain: String,
    val appName: String,
    val clientId: String,
    val apiBaseUrl: String,
    val idpHint: String
)
