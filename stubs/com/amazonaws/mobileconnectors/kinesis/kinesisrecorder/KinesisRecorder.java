package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

import com.amazonaws.AmazonClientException;
import com.amazonaws.auth.AWSCredentialsProvider;
import com.amazonaws.regions.Regions;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

/*
 * Stand-in for the AWS Mobile SDK's Kinesis recorder (com.amazonaws:aws-android-sdk-kinesis, which
 * no registry here serves). Records are kept on disk in the given directory until
 * submitAllRecords(); the Kinesis service itself cannot be had, so submitting hands each stored
 * record to a local stream file (streams/<stream name>, one length-prefixed record after another)
 * and empties the store. A record that would take the store past the configured size is refused.
 */
public class KinesisRecorder {

    private final File directory;
    private final KinesisRecorderConfig config;

    public KinesisRecorder(File directory, Regions region, AWSCredentialsProvider credentialsProvider, KinesisRecorderConfig config) {
        this.directory = directory;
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
            out.writeUTF(streamName);
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            throw new AmazonClientException("Error saving record", e);
        }
    }

    /** Hands every stored record to its stream and empties the store. */
    public synchronized void submitAllRecords() {
        File store = store();
        if (!store.exists()) {
            return;
        }
        File streams = new File(directory, "streams");
        streams.mkdirs();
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
                try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(streams, streamName), true))) {
                    out.writeInt(data.length);
                    out.write(data);
                }
            }
        } catch (IOException e) {
            throw new AmazonClientException("Error submitting records", e);
        }
        store.delete();
    }
}
