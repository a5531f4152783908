/*
 * Describes a purchase step that shows a web page, storing a payment context, URL, request headers
 * and a Google Pay flag alongside the base step data. perform shows a
 * PurchaseWebTicketStepFragment whose arguments hold only the step id. The step travels as a
 * Parcelable through a version 0 serializer. detail is not part of the serialized body, so a step
 * read back always has a null detail.
 */
package com.cytadex.ticketing.purchase.web

import android.os.Bundle
import android.os.Parcel
import android.os.Parcelable
import com.cytadex.ticketing.purchase.PurchaseStep
import com.cytadex.ticketing.purchase.PurchaseTicketActivity
import app.serialization.DataReader
import app.serialization.DataWriter
import app.serialization.ParcelCodecReader
import app.serialization.ParcelCodecWriter
import app.serialization.Serializer
import app.serialization.VersionedSerializer
import app.util.Preconditions2

open class PurchaseWebStep(
    contextId: String,
    analyticKey: String,
    detail: String?,
    paymentContext: String,
    url: String,
    headers: Map<String, String>,
    gpayEnabled: Boolean
) : PurchaseStep(contextId, analyticKey, detail) {
    val paymentContext: String = paymentContext.also { Preconditions2.checkNotNull(it, "paymentContext") }
    val url: String = url.also { Preconditions2.checkNotNull(it, "url") }
    val headers: Map<String, String>
    val gpayEnabled: Boolean

    /**
     * headers is null-checked as it is stored; gpayEnabled decides in the fragment whether the
     * JavaScript bridges are attached.
     */
    init {
        this.headers = headers.also { Preconditions2.checkNotNull(it, "headers") }
        this.gpayEnabled = gpayEnabled
    }

    /**
     * None of the step's own fields are put in the arguments; only stepId under the "stepId" key,
     * and Bundle(1) is sized for that single entry.
     */
    override fun perform(
        activity: PurchaseTicketActivity,
        stepId: String
    ) {
        activity.showStepFragment(PurchaseWebTicketStepFragment().apply {
            arguments = Bundle(1).apply {
                putString("stepId", stepId)
            }
        })
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        ParcelCodecWriter.writeToParcel(dest, this, serializer)
    }

    /**
     * Only version 0 is accepted by isSupportedVersion.
     */
    internal object PurchaseWebStepSerializer :
        VersionedSerializer<PurchaseWebStep>(0, PurchaseWebStep::class.java) {
        override fun isSupportedVersion(version: Int): Boolean {
            return version == 0
        }

        /**
         * Follows writeBody's order and passes null for detail, which writeBody never writes.
         * Headers are decoded into a new HashMap with string serializers for keys and values.
         */
        override fun readBody(reader: DataReader, version: Int): PurchaseWebStep {
            return PurchaseWebStep(
                reader.readString(),
                reader.readString(),
                null,
                reader.readString(),
                reader.readString(),
                reader.readMap(
                    Serializer.STRING,
                    Serializer.STRING,
                    HashMap<String, String>()
                ),
                reader.readBoolean()
            )
        }

        /**
         * The fields are written in the order contextId, analyticKey, paymentContext, url,
         * headers, gpayEnabled, which readBody relies on.
         */
        override fun writeBody(value: PurchaseWebStep, writer: DataWriter) {
            writer.writeString(value.contextId)
            writer.writeString(value.analyticKey)
            writer.writeString(value.paymentContext)
            writer.writeString(value.url)
            writer.writeMap(value.headers, Serializer.STRING, Serializer.STRING)
            writer.writeBoolean(value.gpayEnabled)
        }
    }

    companion object {
        @JvmField
        val serializer: VersionedSerializer<PurchaseWebStep> = PurchaseWebStepSerializer

        /**
         * Static CREATOR field, found by name when Android recreates the step from a Parcel.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<PurchaseWebStep> =
            object : Parcelable.Creator<PurchaseWebStep> {
                override fun createFromParcel(parcel: Parcel): PurchaseWebStep =
                    ParcelCodecReader.readFromParcel(parcel, serializer) as PurchaseWebStep

                override fun newArray(size: Int): Array<PurchaseWebStep?> = arrayOfNulls(size)
            }
    }
}
