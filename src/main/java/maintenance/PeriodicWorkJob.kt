/*
 * Describes a maintenance job scheduled through WorkManager: each job has a name, builds its
 * worker result and exposes a periodic request builder. Both request helpers target
 * MaintenanceWorker and tag each request with the shared maintenance tag plus the job's workName,
 * so WorkManager can find it by either tag. The one-time request runs only when the network is
 * connected. The file-level suppression lets this code call WorkManager members that are not
 * normally visible, such as the Constraints constructor used below.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package maintenance

import android.content.Context
import androidx.work.NetworkType
import androidx.work.Constraints as d_2
import androidx.work.ListenableWorker as o_2
import androidx.work.OneTimeWorkRequest as r_2
import androidx.work.PeriodicWorkRequest as x_2
import com.cytadex.maintenance.MaintenanceWorker
import util.WorkRequests
import java.util.concurrent.TimeUnit

interface PeriodicWorkJob {

    val workName: String

    @Throws(Exception::class)
    fun createWorker(context: Context):  o_2.Result

    val requestBuilder: x_2

    companion object {
        @JvmStatic
        fun PeriodicWorkJob.createPeriodicRequest(interval: Long, interval_unit: TimeUnit, flex_interval: Long): x_2.Builder {
            // Periodic and one-time requests both run MaintenanceWorker with the same
            // "maintenance_job" string and workName. The flex window is in hours.
            return (x_2.Builder(MaintenanceWorker::class.java, interval, interval_unit, flex_interval, TimeUnit.HOURS).addTag("maintenance_job") as x_2.Builder)
                .addTag(workName)
        }
    }

    /**
     * The four false flags drop the charging, idle, battery and storage requirements, while the -1
     * delays and the empty URI set mean no content triggers.
     */
    fun createOneTimeRequest(): r_2 {
        val networkType = NetworkType.CONNECTED
        return (r_2.Builder(MaintenanceWorker::class.java)
            .addTag("maintenance_job") as r_2.Builder)
            .addTag(workName)
            .setConstraints(
                d_2(
                    WorkRequests.networkRequest(networkType, "networkType", null),
                    networkType,
                    false,
                    false,
                    false,
                    false,
                    -1L,
                    -1L,
                    emptySet()
                )
            )
            .build() as r_2
    }
}
