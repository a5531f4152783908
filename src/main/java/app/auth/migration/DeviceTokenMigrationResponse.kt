/*
 * Reads the Thrift MVDeviceTokenMigrationResponse body of the migration request. It maps the
 * body's authentication info through AuthenticationInfoMapper into the authenticationInfo field,
 * which DeviceAuthMigration.migrate then reads.
 */
package app.auth.migration

import app.auth.convert.AuthenticationInfoMapper
import app.request.ThriftResponse
import com.cytadex.auth.model.AuthenticationInfo
import com.telmezo.cytadex.protocol.userauth.MVDeviceTokenMigrationResponse
import java.net.HttpURLConnection

class DeviceTokenMigrationResponse : ThriftResponse<SecuredMigrationRequest, DeviceTokenMigrationResponse, MVDeviceTokenMigrationResponse>(MVDeviceTokenMigrationResponse::class.java) {
    /**
     * Stays null until onThriftObject runs; migrate treats null as a failed migration.
     */
    @JvmField
    var authenticationInfo: AuthenticationInfo? = null

    override fun onThriftObject(request: SecuredMigrationRequest, connection: HttpURLConnection, response: MVDeviceTokenMigrationResponse) {
        val mvAuthenticationInfo = response.authenticationInfo
        authenticationInfo = AuthenticationInfoMapper.toAuthenticationInfo(mvAuthenticationInfo)
    }
}
