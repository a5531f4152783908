/*
 * An empty class: no fields or methods, only Java's implicit no-argument constructor.
 */
package com.belsavik.talrovo.sdk.models.data_migration;

public class MigrationData {
}
