package com.cytadex.app.reports.service

import android.os.Parcelable
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.metro.ReportCategoryType
import com.cytadex.network.model.ServerId
import kotlinx.parcelize.Parcelize

/**
 * A report the user is about to send: the line or stop it is about, where the user stands, its
 * category, text and place name, and the option picked in the category's list when it has one.
 */
@Parcelize
class CreateReportRequestData(
    @JvmField val entityType: ReportEntityType,
    @JvmField val entityId: ServerId?,
    @JvmField val location: LatLonE6,
    @JvmField val category: ReportCategoryType,
    @JvmField val text: String?,
    @JvmField val locationName: String?,
    @JvmField val index: Int?,
) : Parcelable
