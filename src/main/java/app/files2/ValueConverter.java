/*
 * Groups unrelated small functions in one class: a conversion chosen by the int type, a listener
 * dispatch also chosen by type, a check for a true element in a list, and key construction and
 * serialization for Tink's AES-GCM-HKDF streaming encryption. Only convert and invoke read type;
 * the other instance methods ignore it. Each method casts its argument to the type its branch
 * expects, so a wrong argument fails with ClassCastException.
 */
package app.files2;

import androidx.camera.core.impl.SurfaceCombination;
import androidx.camera.core.impl.SurfaceConfig;
import com.google.crypto.tink.Key;

import com.google.crypto.tink.Parameters;

import app.util.Predicate;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.cytadex.app.useraccount.manager.favorites.FavoriteStop;
import com.cytadex.gallery.EmbeddedGalleryImage;
import com.cytadex.network.model.ServerId;
import com.cytadex.payment.confirmation.summary.discounts.Discount;
import com.cytadex.ticketing.activation.TicketActivationOption;
import com.cytadex.ticketing.purchase.station.PurchaseStation;
import com.cytadex.ticketing.ticket.Ticket;
import com.cytadex.ticketing.ticket.TicketId;
import com.cytadex.tripplanner.TripPlannerIntermediateLocation;
import com.cytadex.tripplanner.TripPlannerRouteSequence;
import com.telmezo.cytadex.protocol.ticketingV2.MVTicket;
import com.telmezo.cytadex.protocol.tripplanner.MVTaxiLegCustomDeepLinkParameter;

import app.collections3.ThrowingFunction;

import app.payment.certificate.DiscardCertificatesDialogFragment;
import app.converters.HkdfParamsConverter;

import callbacks.Invoker;

import events.EventNotifier;

import java.io.File;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import com.google.crypto.tink.internal.PrimitiveConstructor;
import com.google.crypto.tink.internal.ProtoParametersSerialization;
import serialization.KeyManagerRegistry;

import kotlin.collections.CollectionsKt;
import kotlin.sequences.SequencesKt;

import com.google.crypto.tink.proto.KeyTemplate;
import com.google.crypto.tink.proto.AesGcmHkdfStreamingParams;
import com.google.crypto.tink.proto.AesGcmHkdfStreamingKeyFormat;

import planner.RouteLegSelector;

import com.google.crypto.tink.subtle.AesGcmHkdfStreaming;

import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingParameters;
import com.google.crypto.tink.streamingaead.AesGcmHkdfStreamingKey;

public final class ValueConverter implements app.collections3.Converter, ThrowingFunction, PrimitiveConstructor.PrimitiveConstructionFunction, KeyManagerRegistry.KeyTemplateCallback, Predicate, Invoker {

	public final int type;

	public ValueConverter(int type) {
		this.type = type;
	}

	/**
	 * Returns prefix followed by the decimal value, e.g. prefix "n" and 42 give "n42".
	 */
	public static String appendLong(long value, String prefix) {
		StringBuilder sb = new StringBuilder(prefix);
		sb.append(value);
		return sb.toString();
	}

	public static String appendFile(File file, String prefix) {
		StringBuilder sb = new StringBuilder(prefix);
		sb.append(file);
		return sb.toString();
	}

	public static void addSurfaceConfigs(SurfaceConfig.ConfigType configType, SurfaceConfig.ConfigSize configSize, SurfaceCombination combination, SurfaceConfig.ConfigType configType2, SurfaceConfig.ConfigSize configSize2) {
		combination.addSurfaceConfig(SurfaceConfig.create(configType, configSize));
		combination.addSurfaceConfig(SurfaceConfig.create(configType2, configSize2));
	}

	/**
	 * Appends the count, letter and plate with no separator, e.g. 2, "B" and "X1" give "2BX1".
	 */
	public static void appendParts(StringBuilder sb, int additionalCodesSize, String letter, String plate) {
		sb.append(additionalCodesSize);
		sb.append(letter);
		sb.append(plate);
	}

	@Override
	public Object convert(Object obj) {
		Object result;
		switch (this.type) {
			case 0: {
				// Keeps the route steps accepted by RouteLegSelector.INSTANCE, casts each kept
				// step to TripPlannerIntermediateLocation and returns their locations as a list in
				// step order.
				return SequencesKt.toList(SequencesKt.map(SequencesKt.filter(CollectionsKt.asSequence(((TripPlannerRouteSequence) obj).steps),
						RouteLegSelector.INSTANCE), step -> ((TripPlannerIntermediateLocation) step).getLocation()));
			}
			case 1: {
				Map.Entry entry = (Map.Entry) obj;
				result = MVTaxiLegCustomDeepLinkParameter.STRUCT_DESC;
				String key = (String) entry.getKey();
				String value = (String) entry.getValue();
				// Turns one map entry, whose key and value must both be strings, into a deep-link
				// parameter.
				return new MVTaxiLegCustomDeepLinkParameter(key, value);
			}
			case 2:
			case 4:
			case 5:
			case 7:
			case 8:
			case 10:
			case 12:
			case 13:
			case 14:
			case 16:
			// Every type without its own case, the listed ones and any unlisted value alike,
			// builds a TicketId from the MVTicket's provider id, agency key and id.
			default: {
				MVTicket ticket = (MVTicket) obj;
				result = TicketId.CREATOR;
				return new TicketId(new ServerId(ticket.providerId), ticket.agencyKey, ticket.id);
			}
			case 3: {
				return ((PurchaseStation) obj).id;
			}
			case 6: {
				return ((Discount) obj).id;
			}
			case 9: {
				TicketActivationOption option = (TicketActivationOption) obj;
				// Joins title and subtitle, each followed by one space when present: title "Day"
				// and subtitle "Zone 1" give "Day Zone 1 ", and both null give an empty string.
				StringBuilder sb = new StringBuilder();
				String title = option.title;
				if (title != null) {
					sb.append(title);
					sb.append(' ');
				}
				String subtitle = option.subtitle;
				if (subtitle != null) {
					sb.append(subtitle);
					sb.append(' ');
				}
				return sb.toString();
			}
			case 11: {
				return ((FavoriteStop) obj).id;
			}
			case 15: {
				return ((EmbeddedGalleryImage) obj).filePath;
			}
			case 17: {
				return ((Ticket) obj).ticketId.id;
			}
		}
	}

	@Override
	public Object constructPrimitive(Key key) throws GeneralSecurityException {
		// Only an AesGcmHkdfStreamingKey is accepted; any other key fails the cast before a
		// primitive is built.
		AesGcmHkdfStreamingKey aesGcmHkdfParams = (AesGcmHkdfStreamingKey) key;
		return AesGcmHkdfStreaming.create(aesGcmHkdfParams);
	}

	@Override
	public ProtoParametersSerialization serializeKey(Parameters keyFormat) throws GeneralSecurityException {
		AesGcmHkdfStreamingParameters parameters = (AesGcmHkdfStreamingParameters) keyFormat;
		KeyTemplate.Builder builder = KeyTemplate.newBuilder();
		builder.setTypeUrl("type.googleapis.com/google.crypto.tink.AesGcmHkdfStreamingKey");
		AesGcmHkdfStreamingKeyFormat.Builder formatBuilder = AesGcmHkdfStreamingKeyFormat.newBuilder();
		int keySize = parameters.getKeySizeBytes();
		formatBuilder.setKeySize(keySize);
		AesGcmHkdfStreamingParams params = HkdfParamsConverter.toHkdfParams(parameters);
		formatBuilder.setParams(params);
		// The key size and HKDF parameters are packed as a serialized key format inside the
		// template; the RAW output prefix means ciphertexts carry no key-id prefix.
		builder.setValue(formatBuilder.build().toByteString());
		builder.setOutputPrefixType(OutputPrefixType.RAW);
		return ProtoParametersSerialization.create(builder.build());
	}

	@Override
	public boolean invoke(Object obj) {
		switch (this.type) {
			// Any type other than 7 is taken as a discard listener; both branches report the call
			// as handled by returning true.
			default: {
				((DiscardCertificatesDialogFragment.DiscardListener) obj).onDiscard();
				return true;
			}
			case 7: {
				((EventNotifier.Listener) obj).onEvent();
				return true;
			}
		}
	}

	@Override
	public Object test(Object obj) {
		// Returns a boxed boolean that is true when the list holds an element equal to
		// Boolean.TRUE; an empty list gives false.
		return ((List) obj).contains(Boolean.TRUE);
	}

	/**
	 * Fixes type at 7, so invoke dispatches to an EventNotifier listener and convert falls to the
	 * ticket branch.
	 */
	public ValueConverter(ArrayList list) {
		this.type = 7;
	}
}
