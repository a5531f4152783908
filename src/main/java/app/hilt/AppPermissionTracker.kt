/*
 * Keeps one observable granted flag per permission name. Each flag starts from the current
 * permission check and is updated when request results arrive. Both methods lock the same map, so
 * lookup-or-create and result updates do not race.
 */
package app.hilt

import android.content.Context as AppContext
import androidx.collection.SimpleArrayMap as e0_2
import androidx.core.content.ContextCompat as PermissionChecks
import logging.Logger2 as AppLogger
import kotlinx.coroutines.flow.MutableStateFlow

class AppPermissionTracker(val context: AppContext) {

    val permissionFlows: e0_2<String, MutableStateFlow<Boolean>> = e0_2()

    /**
     * Returns the cached flow, or creates one seeded from checkSelfPermission (0 means granted)
     * and caches it, so repeated calls with one name share a single instance.
     */
    fun permissionFlow(permission: String): MutableStateFlow<Boolean> = synchronized(permissionFlows) {
        permissionFlows.get(permission)
            ?: MutableStateFlow(PermissionChecks.checkSelfPermission(context, permission) == 0)
                .also { permissionFlows.put(permission, it) }
    }

    fun onPermissionResult(permissions: Array<out String>, grantResults: IntArray) {
        synchronized(permissionFlows) {
            for ((index, permission) in permissions.withIndex()) {
                // grantResults is read at the index of each permission, so it must be at least as
                // long as permissions.
                val isGranted = grantResults[index] == 0
                AppLogger.log("AppPermissionTracker", "onPermissionResult: permission=$permission, isGranted=$isGranted")
                // permissionFlow takes the same lock again, which JVM monitors allow; an untracked
                // permission gets a flow created and then set to the result.
                permissionFlow(permission).value = isGranted
            }
        }
    }
}
