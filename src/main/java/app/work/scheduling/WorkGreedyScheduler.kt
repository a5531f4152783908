/*
 * Runs WorkSpecEntry items inside this process: e() sorts each ENQUEUED spec into a delayed run
 * through delayScheduler, a constraint-tracking job, or an immediate start. Immediate starts and
 * satisfied constraints reported to c() both create a token in workTokens, arm
 * DelayedWorkTracker's 90-minute timer and call workLauncher.b. a() cancels by spec id, and b()
 * releases a token, its timer and any constraint job. activeJobs and attempts are shared across
 * these calls and touched only under lock, and both e() and a() check isAllowed and register with
 * processor before any work.
 */
package app.work.scheduling

import android.content.Context
import android.text.TextUtils

import androidx.work.WorkInfo
import androidx.work.impl.constraints.WorkConstraintsTracker
import androidx.work.impl.constraints.f_2
import androidx.work.impl.constraints.g_2
import androidx.work.impl.j0_2
import androidx.work.impl.r_2
import androidx.work.impl.v_2
import androidx.work.impl.w_2
import androidx.work.impl.x_2
import androidx.work.p_2

import constrainttracking.ConstraintTrackerSet

import workexecutor.WorkTaskExecutor

import workmodel.GenerationalWorkId
import workmodel.WorkSpecEntry
import workmodel.WorkSpecIds

import java.util.HashMap
import java.util.HashSet
import java.util.Objects

import kotlin.math.max

import kotlinx.coroutines.a2_2
import kotlinx.coroutines.l1_2

class WorkGreedyScheduler(context: Context, val configuration: androidx.work.a_2, trackers: ConstraintTrackerSet, val processor: androidx.work.impl.p_2, val workLauncher: j0_2, val taskExecutor: WorkTaskExecutor) : r_2, f_2, androidx.work.impl.c_2 {
    /**
     * Holds a spec's runAttemptCount and the wall-clock time when e() first saw its generational
     * id; the entry stays until b() is called with isCancelled false.
     */
    class Attempt(val runCount: Int, val lastRunMillis: Long)

    val context: Context
    val delayScheduler: DelayedWorkScheduler
    val constraintsTracker: WorkConstraintsTracker
    val delayedWorkTracker: DelayedWorkTracker
    val activeJobs: HashMap<GenerationalWorkId, l1_2> = HashMap()
    val workTokens = x_2(w_2())
    val lock = Any()
    val attempts = HashMap<GenerationalWorkId, Attempt>()
    var registered = false
    /**
     * Null until the first e() or a() call, then cached for the life of the scheduler.
     */
    var isAllowed: Boolean? = null

    init {
        this.context = context
        val runnableScheduler: androidx.work.impl.b_2 = configuration.g
        delayScheduler = DelayedWorkScheduler(this, runnableScheduler, configuration.d)
        delayedWorkTracker = DelayedWorkTracker(runnableScheduler, workLauncher)
        constraintsTracker = WorkConstraintsTracker(trackers)
    }

    override fun d(): Boolean {
        return false
    }

    override fun e(vararg workSpecs: WorkSpecEntry) {
        if (isAllowed == null) {
            isAllowed = androidx.work.impl.utils.n_2.a(context, configuration)
        }
        if (isAllowed!! == false) {
            p_2.a()
            return
        }
        if (registered == false) {
            processor.a(this)
            registered = true
        }
        val constrainedWorkSpecs = HashSet<WorkSpecEntry>()
        val constrainedWorkSpecIds = HashSet<String>()
        for (workSpec in workSpecs) {
            val id = WorkSpecIds.generationalId(workSpec)
            // Specs that already hold a token are skipped, so repeated e() calls do not launch the
            // same generation twice.
            if (workTokens.a(id)) {
                continue
            }
            val lastRunAttemptTime: Long
            synchronized(lock) {
                val attemptId = WorkSpecIds.generationalId(workSpec)
                var attempt = attempts[attemptId]
                if (attempt == null) {
                    attempt = Attempt(workSpec.runAttemptCount, System.currentTimeMillis())
                    attempts[attemptId] = attempt
                }
                // Specs retried more than five times since first seen are pushed back 30 s per extra attempt
                lastRunAttemptTime = max(workSpec.runAttemptCount - attempt.runCount - 5, 0) * 30000L + attempt.lastRunMillis
            }
            // Example: first seen at runCount 2 and time T, now at runAttemptCount 9, gives (9 − 2
            // − 5) × 30000 = 60000, so the spec cannot start before T + 60 s even if nextRunTime
            // is earlier; with 7 or fewer attempts the floor is just T.
            val scheduleTime = max(workSpec.nextRunTime(), lastRunAttemptTime)
            val now = System.currentTimeMillis()
            // Specs in any other state are ignored.
            if (workSpec.state == WorkInfo.State.ENQUEUED) {
                if (now < scheduleTime) {
                    val scheduler = delayScheduler
                    // Any pending delayed runnable for the same spec id is unscheduled first,
                    // leaving at most one per id; the delay is measured against
                    // delayScheduler.clock.
                    val previous = scheduler.runnables.remove(workSpec.id) as Runnable?
                    if (previous != null) {
                        scheduler.runnableScheduler.a(previous)
                    }
                    val delayedRunnable = DelayedWorkRunnable(scheduler, workSpec)
                    scheduler.runnables[workSpec.id] = delayedRunnable
                    scheduler.runnableScheduler.b(delayedRunnable, scheduleTime - scheduler.clock.n())
                } else if (workSpec.hasConstraints()) {
                    // Specs whose constraints report d or b() are neither tracked nor launched
                    // here.
                    if (workSpec.constraints.d) {
                        p_2.a()
                        workSpec.toString()
                    } else if (workSpec.constraints.b()) {
                        p_2.a()
                        workSpec.toString()
                    } else {
                        constrainedWorkSpecs.add(workSpec)
                        constrainedWorkSpecIds.add(workSpec.id)
                    }
                } else if (!workTokens.a(WorkSpecIds.generationalId(workSpec))) {
                    p_2.a()
                    val newWorkSpec = workTokens.d(WorkSpecIds.generationalId(workSpec))
                    delayedWorkTracker.scheduleExecution(newWorkSpec)
                    workLauncher.b(newWorkSpec)
                }
            }
        }
        // Constraint jobs are created under the lock, one per generational id, and any job already
        // active is kept; this scheduler is passed as the callback.
        synchronized(lock) {
            if (constrainedWorkSpecs.isNotEmpty()) {
                TextUtils.join(",", constrainedWorkSpecIds)
                p_2.a()
                for (w in constrainedWorkSpecs) {
                    val id = WorkSpecIds.generationalId(w)
                    if (!activeJobs.containsKey(id)) {
                        val job: a2_2 = g_2.a(constraintsTracker, w, taskExecutor.taskDispatcher(), this)
                        activeJobs[id] = job
                    }
                }
            }
        }
    }

    /**
     * Cancels by plain spec id: drops the pending delayed runnable, then for every token that
     * workTokens.c returns for that id, stops its DelayedWorkTracker timer and calls
     * workLauncher.d.
     */
    override fun a(workSpecId: String) {
        if (isAllowed == null) {
            isAllowed = androidx.work.impl.utils.n_2.a(context, configuration)
        }
        if (isAllowed!! == false) {
            p_2.a()
            return
        }
        if (registered == false) {
            processor.a(this)
            registered = true
        }
        p_2.a()
        val runnable = delayScheduler.runnables.remove(workSpecId) as Runnable?
        if (runnable != null) {
            delayScheduler.runnableScheduler.a(runnable)
        }
        for (v in workTokens.c(workSpecId)) {
            delayedWorkTracker.cancelExecution(v)
            workLauncher.d(v)
        }
    }

    /**
     * Releases the token and its timer and cancels any constraint job; when isCancelled is true
     * the attempts entry is kept, so a later e() reuses the original count and time for the
     * backoff floor.
     */
    override fun b(workSpecId: GenerationalWorkId, isCancelled: Boolean) {
        workTokens.b(workSpecId)?.let { delayedWorkTracker.cancelExecution(it) }
        val job: l1_2?
        synchronized(lock) {
            job = activeJobs.remove(workSpecId)
        }
        if (job != null) {
            p_2.a()
            Objects.toString(workSpecId)
            job.cancel(null)
        }
        if (!isCancelled) {
            synchronized(lock) {
                attempts.remove(workSpecId)
            }
        }
    }

    /**
     * A b_2.a_2 state starts the spec through the same token, timer and launch path as e(), unless
     * a token already exists. Any other state releases a held token, stops its timer and passes
     * the state's a value to workLauncher.c; without a token nothing happens.
     */
    override fun c(workSpec: WorkSpecEntry, state: androidx.work.impl.constraints.b_2) {
        val workSpecId = WorkSpecIds.generationalId(workSpec)
        if (state is androidx.work.impl.constraints.b_2.a_2) {
            if (workTokens.a(workSpecId)) {
                return
            }
            p_2.a()
            workSpecId.toString()
            val newWorkSpec = workTokens.d(workSpecId)
            delayedWorkTracker.scheduleExecution(newWorkSpec)
            workLauncher.b(newWorkSpec)
        } else {
            p_2.a()
            workSpecId.toString()
            workTokens.b(workSpecId)?.let {
                delayedWorkTracker.cancelExecution(it)
                workLauncher.c(it, (state as androidx.work.impl.constraints.b_2.b_3).a)
            }
        }
    }

    companion object {
        init {
            p_2.b("GreedyScheduler")
        }
    }
}
