/*
 * Each saved record is appended to one file in the directory as the stream name, the data length
 * and the bytes. A submit reads the file back, grouping records by stream in first-seen order, and
 * sends each group in a single request. After the first request that throws, no further stream is
 * sent. The file is then rewritten with the records that were not accepted.
 */
package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.DefaultRequest;
import com.amazonaws.auth.AWS4Signer;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.http.HttpMethodName;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/*
 * Stand-in for the AWS Mobile SDK's Kinesis recorder (com.amazonaws:aws-android-sdk-kinesis, which
 * no registry here serves). Records are kept on disk in the given directory until
 * submitAllRecords(), which puts them to their streams through the Kinesis service's PutRecords
 * call: a JSON POST to the region's Kinesis endpoint (from the AWS core's region table, which its
 * com.amazonaws.regions.RegionUtils.fileOverride setting can point elsewhere), signed with the
 * given credentials unless they are anonymous. Records the service refuses stay stored, and the
 * refusal is thrown. A record that would take the store past the configured size is refused.
 */
public class KinesisRecorder {

    private final File directory;
    private final Regions region;
    private final AWSCredentialsProvider credentialsProvider;
    private final KinesisRecorderConfig config;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider, KinesisRecorderConfig config) {
        this.directory = directory;
        this.region = region;
        this.credentialsProvider = credentialsProvider;
        this.config = config;
        directory.mkdirs();
    }

    public KinesisRecorderConfig getKinesisRecorderConfig() {
        return config;
    }

    private File store() {
        return new File(directory, "records");
    }

    /** Keeps the record for the named stream until the next submitAllRecords(). */
    public synchronized void saveRecord(byte[] data, String streamName) {
        File store = store();
        long size = store.length() + streamName.length() * 3L + data.length + 8;
        if (size > config.getMaxStorageSize()) {
            throw new AmazonClientException("Error saving record: the record store is full");
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(store, true))) {
            write(out, streamName, data);
        } catch (IOException e) {
            throw new AmazonClientException("Error saving record", e);
        }
    }

    private static void write(DataOutputStream out, String streamName, byte[] data) throws IOException {
        out.writeUTF(streamName);
        out.writeInt(data.length);
        out.write(data);
    }

    /** Puts every stored record to its stream; what the service does not take stays stored. */
    public synchronized void submitAllRecords() {
        File store = store();
        if (!store.exists()) {
            return;
        }
        Map<String, List<byte[]>> streams = new LinkedHashMap<>();
        try (DataInputStream in = new DataInputStream(new FileInputStream(store))) {
            while (true) {
                String streamName;
                try {
                    streamName = in.readUTF();
                } catch (EOFException end) {
                    break;
                }
                byte[] data = new byte[in.readInt()];
                in.readFully(data);
                streams.computeIfAbsent(streamName, name -> new ArrayList<>()).add(data);
            }
        } catch (IOException e) {
            throw new AmazonClientException("Error reading stored records", e);
        }
        Map<String, List<byte[]>> kept = new LinkedHashMap<>();
        AmazonClientException failure = null;
        for (Map.Entry<String, List<byte[]>> stream : streams.entrySet()) {
            List<byte[]> refused = stream.getValue();
            if (failure == null) {
                try {
                    refused = putRecords(stream.getKey(), stream.getValue());
                } catch (AmazonClientException e) {
                    failure = e;
                }
            }
            if (!refused.isEmpty()) {
                kept.put(stream.getKey(), refused);
            }
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(store))) {
            for (Map.Entry<String, List<byte[]>> stream : kept.entrySet()) {
                for (byte[] data : stream.getValue()) {
                    write(out, stream.getKey(), data);
                }
            }
        } catch (IOException e) {
            throw new AmazonClientException("Error keeping unsent records", e);
        }
        if (kept.isEmpty()) {
            store.delete();
        }
        if (failure != null) {
            throw failure;
        }
        if (!kept.isEmpty()) {
            throw new AmazonClientException("Some records were refused and kept for the next submit");
        }
    }

    /** Sends one stream's records; returns those the service answered with an error. */
    private List<byte[]> putRecords(String streamName, List<byte[]> records) {
        Region kinesisRegion = Region.getRegion(region);
        String host = kinesisRegion.getServiceEndpoint("kinesis");
        if (host == null) {
            host = "kinesis." + kinesisRegion.getName() + "." + kinesisRegion.getDomain();
        }
        boolean https = kinesisRegion.hasHttpsEndpoint("kinesis") || !kinesisRegion.hasHttpEndpoint("kinesis");
        URI endpoint = URI.create((https ? "https://" : "http://") + host + "/");
        try {
            // All of a stream's stored records go into this one request. The Kinesis PutRecords
            // call accepts at most 500 records per request, so a larger group is refused whole
            // here and stays stored.
            JSONArray entries = new JSONArray();
            for (byte[] data : records) {
                entries.put(new JSONObject().put("Data", Base64.getEncoder().encodeToString(data)).put("PartitionKey", config.getPartitionKey()));
            }
            byte[] body = new JSONObject().put("StreamName", streamName).put("Records", entries).toString().getBytes(StandardCharsets.UTF_8);

            DefaultRequest<Void> request = new DefaultRequest<>("AmazonKinesis");
            request.setEndpoint(endpoint);
            request.setHttpMethod(HttpMethodName.POST);
            request.addHeader("X-Amz-Target", "Kinesis_20131202.PutRecords");
            request.addHeader("Content-Type", "application/x-amz-json-1.1");
            request.setContent(new ByteArrayInputStream(body));
            AWS4Signer signer = new AWS4Signer();
            signer.setServiceName("kinesis");
            signer.setRegionName(kinesisRegion.getName());
            signer.sign(request, credentialsProvider.getCredentials());

            HttpURLConnection connection = (HttpURLConnection) endpoint.toURL().openConnection();
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new AmazonClientException("PutRecords to " + streamName + " refused: HTTP " + status);
            }
            String answer;
            try (InputStream in = connection.getInputStream()) {
                answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
            List<byte[]> refused = new ArrayList<>();
            JSONArray results = new JSONObject(answer).optJSONArray("Records");
            for (int i = 0; results != null && i < results.length() && i < records.size(); i++) {
                if (results.getJSONObject(i).has("ErrorCode")) {
                    refused.add(records.get(i));
                }
            }
            return refused;
        } catch (IOException | JSONException e) {
            throw new AmazonClientException("Error putting records to " + streamName, e);
        }
    }
}
