/*
 * Checks what CreateReportKinesisRequest writes to its stream. `sent` writes one request into
 * memory, reads the bytes back as an MVServerMessage with the Thrift binary protocol, and takes
 * the MVCreateReportRequest out of the message's union value. One test covers a stop report with
 * every field filled in. The other covers a line report with no id, text, name or index.
 */
package com.cytadex.app.reports.requests

import com.cytadex.app.reports.service.CreateReportRequestData
import com.cytadex.app.reports.service.ReportEntityType
import com.cytadex.commons.geo.LatLonE6
import com.cytadex.metro.ReportCategoryType
import com.cytadex.network.model.ServerId
import com.telmezo.cytadex.protocol.Reports4_0.MVCreateReportRequest
import com.telmezo.cytadex.protocol.common.MVEntityType
import com.telmezo.cytadex.protocol.common.MVUserReportLineCategoryType
import com.telmezo.cytadex.protocol.common.MVUserReportStopCategoryType
import com.telmezo.cytadex.protocol.kinesis.MVServerMessage
import java.io.ByteArrayOutputStream
import kotlinx.coroutines.runBlocking
import org.apache.thrift.protocol.TBinaryProtocol
import org.apache.thrift.transport.TMemoryInputTransport
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CreateReportKinesisRequestTest {

    private val context = RuntimeEnvironment.getApplication()

    /** The message as the server reads it from the bytes the request writes on the Kinesis stream. */
    private fun sent(data: CreateReportRequestData): MVCreateReportRequest {
        val out = ByteArrayOutputStream()
        // writeTo suspends, so runBlocking waits until all bytes are written before they are
        // decoded; the email given here is the one the first test expects back.
        runBlocking { CreateReportKinesisRequest(context, data, "a@b.c", "extra").writeTo(out) }
        val message = MVServerMessage().apply { read(TBinaryProtocol(TMemoryInputTransport(out.toByteArray()))) }
        // The cast fails if the message holds any other kind of value.
        return message.fieldValue as MVCreateReportRequest
    }

    @Test
    fun aStopReportGoesOutWithItsEntityCategoryAndPlace() {
        val request = sent(CreateReportRequestData(ReportEntityType.STOP, ServerId(42), LatLonE6(32085300, 34781800),
            ReportCategoryType.STOP_STATION_CLOSED, "closed today", "Central", 2))

        assertEquals(MVEntityType.Stop, request.entityId.entityType)
        assertEquals(42, request.entityId.id)
        // STOP_STATION_CLOSED is sent as the stop category STATION_CLOSED, in the
        // secondaryCategory slot.
        assertEquals(MVUserReportStopCategoryType.STATION_CLOSED, request.data.categoryUnionType.secondaryCategory)
        assertEquals(32085300, request.reportLocationLatLon.latitude)
        assertEquals("closed today", request.data.text)
        assertEquals("Central", request.data.reportLocationName)
        assertEquals("a@b.c", request.data.email)
        assertTrue(request.data.isSetIndex)
        assertEquals(2, request.data.index)
        // The data gives no time, so the request sets one itself; only its sign is checked because
        // it comes from the clock.
        assertTrue(request.data.creationTime > 0)
    }

    @Test
    fun aLineReportWithoutIdOrIndexSendsIdZeroAndNoIndex() {
        val request = sent(CreateReportRequestData(ReportEntityType.LINE, null, LatLonE6(0, 0),
            ReportCategoryType.LINE_LINE_DIDNT_STOP, null, null, null))

        assertEquals(MVEntityType.Line, request.entityId.entityType)
        // A null ServerId goes out as id 0.
        assertEquals(0, request.entityId.id)
        assertEquals(MVUserReportLineCategoryType.LINE_DIDNT_STOP, request.data.categoryUnionType.primaryCategory)
        // A null index leaves the Thrift field unset rather than writing a default.
        assertFalse(request.data.isSetIndex)
    }
}
