package com.cytadex.app.actions.notifications

class TripNotificationSnapshotProvider(provider: () -> TripNotificationStopAndLines
) : AbstractItemMapper<TripNotificationStopAndLines>(provider) {
    /**
     * The key joins the stop id and line ids with underscores, for example stop 12 with lines 3
     * and 7 gives "12_3_7". Line order changes the key.
     */
    private fun buildKey(data: TripNotificationStopAndLines) =
        buildString {
            append(data.stop.serverId.toString())
            append('_')
            append(data.lines.map { it.serverId }.joinToString("_"))
        }

    override fun toLabel(data: TripNotificationStopAndLines) = buildKey(data)

    /**
     * The snapshot key is built the same way as toLabel, so the two always match.
     */
    override fun toSnapshot(data: TripNotificationStopAndLines) = TripNotificationSnapshot(
        key = buildKey(data),
        stopId = data.stop.serverId,
        lineIds = data.lines.map { it.serverId }
    )
}
