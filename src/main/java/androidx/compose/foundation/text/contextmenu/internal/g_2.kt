/*
 * Runs one of five tasks chosen by a, using three captured values b, c and d. Branch 0 starts an
 * ActionMode on the View held by an f_2 and records it in that f_2's h field. The other branches
 * hand their values to static helpers or pick one of two runnables by session state.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.content.Context
import camera.CaptureSession
import com.dorrono.ecsdk.api.model.event.ECEventBaseData
import com.dorrono.ecsdk.database.ECDBLoader
import com.google.firebase.perf.session.PerfSession
import com.google.firebase.perf.session.SessionManager
import com.vungle.ads.internal.downloader.AssetDownloader
import com.vungle.ads.internal.downloader.DownloadRequest

class g_2(
    @JvmField val b: Any?,
    @JvmField val c: Any?,
    @JvmField val d: Any?,
    @JvmField val a: Int,
) : Runnable {
    override fun run() {
        when (a) {
            0 -> {
                val toolbar = b as f_2
                val callback = c as b0_2
                val closeHandle = d as f_2.b_2
                // The value 1 is ActionMode.TYPE_FLOATING. The callback is wrapped in x_2 before
                // the mode starts.
                val mode = toolbar.a.startActionMode(x_2(callback), 1)
                toolbar.h = mode
                // When no mode could be started, the close handle fires at once, so the close
                // signal is still sent although no menu appeared.
                if (mode == null) {
                    closeHandle.close()
                }
                return
            }
            1 -> {
                ECDBLoader.c(b as ECDBLoader, c as Context, d as ECEventBaseData)
                return
            }
            2 -> {
                AssetDownloader.a(b as DownloadRequest, c as AssetDownloader, d as com.vungle.ads.internal.downloader.a_2)
                return
            }
            3 -> {
                val session = b as CaptureSession
                val whenActive = c as Runnable
                val otherwise = d as Runnable
                // isActive is read when the task runs, not when it was built, so the choice
                // follows the session's state at run time.
                if (session.isActive) {
                    whenActive.run()
                } else {
                    otherwise.run()
                }
                return
            }
            else -> {
                // Any a other than 0 to 3 goes here.
                SessionManager.d(b as SessionManager, c as Context, d as PerfSession)
                return
            }
        }
    }
}
