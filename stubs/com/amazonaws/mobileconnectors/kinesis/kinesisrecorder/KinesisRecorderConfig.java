package com.amazonaws.mobileconnectors.kinesis.kinesisrecorder;

/*
 * Stand-in for the AWS Mobile SDK's Kinesis recorder configuration
 * (com.amazonaws:aws-android-sdk-kinesis, which no registry here serves): the partition key the
 * records are put under and the most bytes the recorder keeps stored.
 */
public class KinesisRecorderConfig {

    private String partitionKey;
    private long maxStorageSize = 5 * 1024 * 1024;

    public KinesisRecorderConfig withPartitionKey(String partitionKey) {
        this.partitionKey = partitionKey;
        return this;
    }

    public KinesisRecorderConfig withMaxStorageSize(long maxStorageSize) {
        this.maxStorageSize = maxStorageSize;
        return this;
    }

    public String getPartitionKey() {
        return partitionKey;
    }

    public long getMaxStorageSize() {
        return maxStorageSize;
    }
}
