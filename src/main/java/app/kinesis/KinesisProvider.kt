/*
 * Exposes a KinesisManager through one read-only property.
 */
package app.kinesis

import com.cytadex.core.aws.kinesis.KinesisManager

interface KinesisProvider {
    val kinesisClient: KinesisManager
}
