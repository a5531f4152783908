package com.cytadex.app.mot.model

import android.os.Parcel
import android.os.Parcelable
import com.cytadex.database.DbEntityRef
import com.cytadex.network.model.ServerId
import com.cytadex.transit.TransitAgency
import com.cytadex.transit.TransitStop
import kotlinx.parcelize.Parceler

/**
 * An activation's entity references travel as their server id and entity, as TransitStop writes its
 * line references; one comes back resolved when its entity was at hand.
 */
private fun <T : Parcelable> Parcel.writeRef(ref: DbEntityRef<T>?, flags: Int) {
    writeParcelable(ref?.serverId, flags)
    if (ref != null) writeParcelable(ref.get(), flags)
}

private fun <T : Parcelable> Parcel.readRef(type: Class<T>): DbEntityRef<T>? =
    readParcelable<ServerId>(ServerId::class.java.classLoader)?.let { DbEntityRef(it, readParcelable<T>(type.classLoader)) }

internal object AgencyRefParceler : Parceler<DbEntityRef<TransitAgency>?> {
    override fun create(parcel: Parcel) = parcel.readRef(TransitAgency::class.java)

    override fun DbEntityRef<TransitAgency>?.write(parcel: Parcel, flags: Int) = parcel.writeRef(this, flags)
}

internal object StopRefParceler : Parceler<DbEntityRef<TransitStop>> {
    override fun create(parcel: Parcel) = parcel.readRef(TransitStop::class.java)!!

    override fun DbEntityRef<TransitStop>.write(parcel: Parcel, flags: Int) = parcel.writeRef(this, flags)
}
