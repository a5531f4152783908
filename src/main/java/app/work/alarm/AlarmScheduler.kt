package app.work.alarm

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent

import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.background.systemalarm.SystemAlarmService
import androidx.work.impl.o0_2
import androidx.work.impl.utils.IdGenerator

import app.work.model.SystemIdInfo
import app.work.model.SystemIdInfoDao
import app.work.model.WorkGenerationalId

object AlarmScheduler {
    private val TAG = Logger.tagWithPrefix("Alarms")
    const val NO_FLAGS = 0
    fun setDelayMetAlarm(
        context: Context, workDatabase: WorkDatabase,
        id: WorkGenerationalId, triggerAt: Long
    ) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val sdDao: SystemIdInfoDao = workDatabase.systemIdInfoDao()
        val systemIdInfo: SystemIdInfo? = sdDao.getSystemIdInfo(id)
        val alarmId: Int
        // A stored system id is reused, and its pending alarm is cancelled before a new one is
        // set, so one work id keeps one alarm.
        if (systemIdInfo != null) {
            alarmId = systemIdInfo.systemId
            cancelExactAlarmIntent(context, id, alarmId)
        } else {
            // No id stored yet: a new one is generated inside a database transaction and saved
            // against this work id and generation.
            val idGenerator = IdGenerator(workDatabase)
            alarmId = (workDatabase.runInTransaction(o0_2(idGenerator, 1)) as Number).toInt()
            val systemIdInfo2 = SystemIdInfo(id.workSpecId, id.generation, alarmId)
            sdDao.insertSystemIdInfo(systemIdInfo2)
        }
        val setAlarmIntent: PendingIntent =
            getAlarmIntent(context, id, alarmId)
        // Without an alarm manager nothing is scheduled, but a newly generated id has still been
        // saved.
        alarmManager?.setExact(AlarmManager.RTC_WAKEUP, triggerAt, setAlarmIntent)
    }

    /**
     * Cancels the delay-met alarm with the given alarm id, if one is scheduled.
     *
     * @param context A context to access system services
     * @param id The [WorkGenerationalId] the alarm was created for
     * @param alarmId The alarm id
     */
    fun cancelExactAlarmIntent(context: Context, id: WorkGenerationalId, alarmId: Int) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        val alarmIntent: PendingIntent?
        alarmIntent = PendingIntent.getService(
            context,
            alarmId,
            createDelayMetIntent(context, id),
            PendingIntent.FLAG_NO_CREATE or PendingIntent.FLAG_IMMUTABLE
        )
        if (alarmIntent != null && alarmManager != null) {
            alarmManager.cancel(alarmIntent)
        }
    }

    /**
     * Creates a [PendingIntent] that delivers the delay-met intent for the given work.
     *
     * @param context A context to access system services
     * @param id A [WorkGenerationalId] to create the alarm with
     * @param alarmId The alarm id
     * @return the [PendingIntent] representing the work alarm
     */
    private fun getAlarmIntent(context: Context, id: WorkGenerationalId, alarmId: Int): PendingIntent {
        val alarmIntent = createDelayMetIntent(context, id)
        // The request code is alarmId and FLAG_UPDATE_CURRENT replaces extras, so this matches the
        // intent that cancelExactAlarmIntent looks up.
        return PendingIntent.getService(
            context,
            alarmId,
            alarmIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    private fun createDelayMetIntent(context: Context, id: WorkGenerationalId): Intent {
        // The cancel lookup only matches when the action, target service and alarm id are
        // identical to those used when scheduling.
        val intent = Intent(context, SystemAlarmService::class.java)
        intent.action = "ACTION_DELAY_MET"
        CommandHandler.writeWorkGenerationalId(intent, id)
        return intent
    }
}
