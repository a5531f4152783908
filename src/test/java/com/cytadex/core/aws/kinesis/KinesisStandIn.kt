package com.cytadex.core.aws.kinesis

import com.amazonaws.regions.RegionUtils
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.Base64
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/**
 * A stand-in for the Kinesis service on this machine: it answers PutRecords calls and keeps the
 * records by stream, or refuses them while [refusing]. The AWS core's region table is pointed at it
 * through its override file setting, so the recorders of the region reach it.
 */
class KinesisStandIn(directory: File) : AutoCloseable {

    private val streams = ConcurrentHashMap<String, MutableList<ByteArray>>()

    @Volatile
    var refusing = false

    private val server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0).apply {
        createContext("/") { exchange ->
            val request = JSONObject(String(exchange.requestBody.readBytes()))
            val answer = if (refusing || exchange.requestHeaders.getFirst("X-Amz-Target") != "Kinesis_20131202.PutRecords") {
                JSONObject().put("__type", "ServiceUnavailableException")
            } else {
                val records = request.getJSONArray("Records")
                val stream = streams.computeIfAbsent(request.getString("StreamName")) { mutableListOf() }
                val results = JSONArray()
                for (i in 0 until records.length()) {
                    synchronized(stream) { stream += Base64.getDecoder().decode(records.getJSONObject(i).getString("Data")) }
                    results.put(JSONObject().put("SequenceNumber", "${stream.size}").put("ShardId", "shardId-0"))
                }
                JSONObject().put("FailedRecordCount", 0).put("Records", results)
            }
            val bytes = answer.toString().toByteArray()
            exchange.sendResponseHeaders(if (answer.has("__type")) 503 else 200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        start()
    }

    init {
        val regions = File(directory, "regions.xml")
        regions.parentFile.mkdirs()
        regions.writeText(
            "<XmlResponse><Regions><Region><Name>eu-west-1</Name><Domain>amazonaws.com</Domain><Endpoint>" +
                "<ServiceName>kinesis</ServiceName><Http>true</Http><Https>false</Https>" +
                "<Hostname>127.0.0.1:${server.address.port}</Hostname></Endpoint></Region></Regions></XmlResponse>"
        )
        System.setProperty("com.amazonaws.regions.RegionUtils.fileOverride", regions.path)
        RegionUtils.init()
    }

    /** The records the stream has taken, in order. */
    fun records(stream: String): List<ByteArray> = streams[stream]?.let { synchronized(it) { it.toList() } } ?: emptyList()

    /** The names of the streams that have taken records. */
    fun streamNames(): Set<String> = streams.keys.toSet()

    override fun close() {
        server.stop(0)
        System.clearProperty("com.amazonaws.regions.RegionUtils.fileOverride")
    }
}
