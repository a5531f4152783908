/*
 * Bundles a ticket's details and state with the generators, predicate and display settings used to
 * show that ticket, in one immutable object. The constructor takes every value and the getters
 * hand each one back unchanged, with no validation or derivation in between. equals and hashCode
 * both cover every field, so two bundles match only if their details, state, generators and
 * settings all match.
 */
package com.belsavik.talrovo.sdk.internal.models.ticket;

import com.belsavik.talrovo.sdk.internal.generators.TicketStateGenerator;
import com.belsavik.talrovo.sdk.internal.generators.UsagePeriodInfoGenerator;
import com.belsavik.talrovo.sdk.jobs.barcode.BarcodeInternalGenerator;
import com.belsavik.talrovo.sdk.jobs.ticket.state.SelectedForValidationPredicate;
import com.belsavik.talrovo.sdk.jobs.visval.VisualValidationColoursGenerator;
import com.belsavik.talrovo.sdk.models.ticket.TicketDetails;

import java.util.Objects;

public class TicketDisplayBundle {

	private final TicketDetails ticketDetails;
	private final TicketState ticketState;

	/**
	 * These two generators are the only reference fields compared with Objects.equals, so they may
	 * be null without breaking equals. The other reference fields are dereferenced there.
	 */
	private final BarcodeInternalGenerator barcodeGenerator;
	private final VisualValidationColoursGenerator visualValidationColoursGenerator;

	private final TicketStateGenerator ticketStateGenerator;
	private final UsagePeriodInfoGenerator usagePeriodInfoGenerator;

	/**
	 * Stored independently of ticketDetails. The constructor does not check that this string
	 * matches ticketDetails, so callers must pass values that agree.
	 */
	private final String ticketDetailsJsonString;
	private final String ticketFaceTemplateId;
	private final TicketDisplayConfiguration ticketDisplayConfiguration;

	private final SelectedForValidationPredicate selectedForValidationPredicate;
	private final String brandName;

	private final boolean customTicketFaceEnabled;

	/**
	 * Stores each parameter as given, with no null checks. Because equals calls equals on
	 * ticketDetails, ticketStateGenerator, usagePeriodInfoGenerator, ticketDetailsJsonString,
	 * ticketFaceTemplateId, ticketDisplayConfiguration, selectedForValidationPredicate and
	 * brandName, those must be non-null for comparisons to work.
	 */
	public TicketDisplayBundle(final TicketDetails ticketDetails,
			final TicketState ticketState,
			final BarcodeInternalGenerator barcodeGenerator,
			final VisualValidationColoursGenerator visualValidationColoursGenerator,
			final TicketStateGenerator ticketStateGenerator,
			final UsagePeriodInfoGenerator usagePeriodInfoGenerator,
			final String ticketDetailsJsonString,
			final String ticketFaceTemplateId,
			final TicketDisplayConfiguration ticketDisplayConfiguration,
			final SelectedForValidationPredicate selectedForValidationPredicate,
			final String brandName,
			final boolean customTicketFaceEnabled) {
		this.ticketDetails = ticketDetails;
		this.ticketState = ticketState;
		this.barcodeGenerator = barcodeGenerator;
		this.visualValidationColoursGenerator = visualValidationColoursGenerator;
		this.ticketStateGenerator = ticketStateGenerator;
		this.usagePeriodInfoGenerator = usagePeriodInfoGenerator;
		this.ticketDetailsJsonString = ticketDetailsJsonString;
		this.ticketFaceTemplateId = ticketFaceTemplateId;
		this.ticketDisplayConfiguration = ticketDisplayConfiguration;
		this.selectedForValidationPredicate = selectedForValidationPredicate;
		this.brandName = brandName;
		this.customTicketFaceEnabled = customTicketFaceEnabled;
	}

	@Override
	public boolean equals(final Object o) {
		if (this == o) {
			return true;
		}
		if (o == null || getClass() != o.getClass()) {
			// Uses getClass rather than instanceof, so a subclass instance never equals a plain
			// bundle.
			return false;
		}
		final TicketDisplayBundle bundle = (TicketDisplayBundle) o;
		// The primitive flag is checked first, so a mismatch there ends the comparison before any
		// object is touched. ticketState is compared with ==, so it matches only when both bundles
		// hold the same object. The generators and predicate are compared through their own
		// equals; where a type does not override it, two bundles match only if they share the same
		// instances.
		return customTicketFaceEnabled == bundle.customTicketFaceEnabled && ticketDetails.equals(
				bundle.ticketDetails)
				&& ticketState == bundle.ticketState && Objects.equals(barcodeGenerator,
				bundle.barcodeGenerator) && Objects.equals(
				visualValidationColoursGenerator, bundle.visualValidationColoursGenerator)
				&& ticketStateGenerator.equals(bundle.ticketStateGenerator)
				&& usagePeriodInfoGenerator.equals(bundle.usagePeriodInfoGenerator)
				&& ticketDetailsJsonString.equals(bundle.ticketDetailsJsonString)
				&& ticketFaceTemplateId.equals(bundle.ticketFaceTemplateId)
				&& ticketDisplayConfiguration
				.equals(bundle.ticketDisplayConfiguration)
				&& selectedForValidationPredicate
				.equals(bundle.selectedForValidationPredicate)
				&& brandName.equals(bundle.brandName);
	}

	public BarcodeInternalGenerator getBarcodeGenerator() {
		return barcodeGenerator;
	}

	public String getBrandName() {
		return brandName;
	}

	public SelectedForValidationPredicate getSelectedForValidationPredicate() {
		return selectedForValidationPredicate;
	}

	public TicketDetails getTicketDetails() {
		return ticketDetails;
	}

	public String getTicketDetailsJsonString() {
		return ticketDetailsJsonString;
	}

	public TicketDisplayConfiguration getTicketDisplayConfiguration() {
		return ticketDisplayConfiguration;
	}

	public String getTicketFaceTemplateId() {
		return ticketFaceTemplateId;
	}

	public TicketState getTicketState() {
		return ticketState;
	}

	public TicketStateGenerator getTicketStateGenerator() {
		return ticketStateGenerator;
	}

	public UsagePeriodInfoGenerator getUsagePeriodInfoGenerator() {
		return usagePeriodInfoGenerator;
	}

	public VisualValidationColoursGenerator getVisualValidationColoursGenerator() {
		return visualValidationColoursGenerator;
	}

	@Override
	public int hashCode() {
		// Hashes the same fields that equals compares, so equal bundles hash alike. Objects.hash
		// accepts null for the two nullable generators.
		return Objects.hash(ticketDetails, ticketState, barcodeGenerator, visualValidationColoursGenerator,
				ticketStateGenerator, usagePeriodInfoGenerator, ticketDetailsJsonString,
				ticketFaceTemplateId, ticketDisplayConfiguration,
				selectedForValidationPredicate, brandName,
				customTicketFaceEnabled);
	}

	/**
	 * The flag is a primitive, so this never returns null. It is part of equals and hashCode, so
	 * bundles that differ only in this flag are not equal.
	 */
	public boolean isCustomTicketFaceEnabled() {
		return customTicketFaceEnabled;
	}
}
