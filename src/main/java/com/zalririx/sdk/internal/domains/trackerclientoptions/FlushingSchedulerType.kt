/*
 * Lists the scheduler kinds used for flushing, each printed by its own name, with AlarmManager as
 * the default.
 */
package com.zalririx.sdk.internal.domains.trackerclientoptions

enum class FlushingSchedulerType(private val schedulerName: String) {
    WorkManager("WorkManager"),
    AlarmManager("AlarmManager");

    override fun toString(): String = schedulerName

    companion object {
        val default: FlushingSchedulerType = AlarmManager
    }
}
