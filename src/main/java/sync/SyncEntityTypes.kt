package sync

import app.sync.MetroEntityTypeMapper
import com.cytadex.data.gtfs.metroentitiy.MetroEntityType
import com.telmezo.cytadex.protocol.sync.MVSyncEntityType

/** The sync type the entities endpoints name this kind by (MetroEntityTypeMapper's mapping). */
fun MetroEntityType.toSyncEntityType(): MVSyncEntityType = MetroEntityTypeMapper.toSyncEntityType(this)
