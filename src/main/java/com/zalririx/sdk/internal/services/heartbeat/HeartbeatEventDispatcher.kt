package com.zalririx.sdk.internal.services.heartbeat

import com.zalririx.sdk.internal.domains.events.HeartbeatEvent

/** Receives each heartbeat that [HeartbeatScheduler] emits while a tracker runs. */
internal typealias HeartbeatEventDispatcher = (HeartbeatEvent) -> Unit
