package maintenance

import android.content.Context
import androidx.work.NetworkType
import androidx.work.d_2
import androidx.work.o_2
import androidx.work.r_2
import androidx.work.x_2
import com.cytadex.maintenance.MaintenanceWorker
import util.WorkRequests
import java.util.concurrent.TimeUnit

interface PeriodicWorkJob {

    val workName: String

    @Throws(Exception::class)
    fun createWorker(context: Context):  o_2.a_2

    val requestBuilder: x_2

    companion object {
        fun PeriodicWorkJob.createPeriodicRequest(interval: Long, interval_unit: TimeUnit, flex_interval: Long): x_2.a_2 {
            // Periodic and one-time requests both run MaintenanceWorker with the same
            // "maintenance_job" string and workName.
            return (x_2.a_2(MaintenanceWorker::class.java, interval, interval_unit, flex_interval).a("maintenance_job") as x_2.a_2)
                .a(workName)
        }
    }

    fun createOneTimeRequest(): r_2 {
        // The one-time request is limited to a connected network. Other flags are false and both
        // limits are -1.
        val networkType = NetworkType.CONNECTED
        return (r_2.a_2(MaintenanceWorker::class.java)
            .a("maintenance_job") as r_2.a_2)
            .a(workName)
            .f(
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
            .b() as r_2
    }
}
