/*
 * Pairs an activation start value with optional geolocation data in an immutable object. It can be
 * built directly or through the Builder, which collects geolocation first and takes
 * activationStart only in build. equals and hashCode cover both fields.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.internal.models.geolocation.GeolocationData;

import java.util.Objects;

public class TicketActivationSyncData {

	private final long activationStart;
	private final GeolocationData geolocation;

	public TicketActivationSyncData(final long activationStart,
			final GeolocationData geolocation) {
		this.activationStart = activationStart;
		this.geolocation = geolocation;
	}

	/**
	 * The Builder's geolocation starts null, so if setGeolocation is never called, build produces
	 * data with a null geolocation.
	 */
	public static Builder builder() {
		return new Builder();
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			return false;
		}
		final TicketActivationSyncData data = (TicketActivationSyncData) o;
		return activationStart == data.activationStart && Objects.equals(
				geolocation, data.geolocation);
	}

	public long getActivationStart() {
		return activationStart;
	}

	public GeolocationData getGeolocation() {
		return geolocation;
	}

	@Override
	public int hashCode() {
		return Objects.hash(activationStart, geolocation);
	}

	public static class Builder {

		private GeolocationData geolocation;

		/**
		 * activationStart is an argument here rather than a builder field, so every build call
		 * must supply it. One builder can build several instances that share the same geolocation.
		 */
		public TicketActivationSyncData build(final long activationStart) {
			return new TicketActivationSyncData(activationStart, geolocation);
		}

		public Builder setGeolocation(final GeolocationData geolocation) {
			this.geolocation = geolocation;
			return this;
		}
	}
}
