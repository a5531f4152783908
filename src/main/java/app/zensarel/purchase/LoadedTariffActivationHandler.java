/*
 * Turns a ticket into an activation result through visitor dispatch. Zensarel ticket references
 * are passed through with their ticket id. Detailed tickets get a full activation built by
 * createActivation. Code and plain tickets are rejected with ZensarelTicketingException.
 * createActivation reads the payment account from the PaymentAccountManager singleton and then
 * asks the ZensarelManager singleton for the loaded tariff. When the ticket is already in use, it
 * also asks for the in-use tariff.
 */
package app.zensarel.purchase;

import android.content.Context;

import androidx.annotation.NonNull;

import app.collections3.CollectionUtils2;
import app.home.clicks.PaymentAccountManager;
import app.util.Preconditions2;

import activation.DetailedTicket;
import activation.MultipleActivationsInfo;
import activation.PlainTicket;
import activation.Ticket2;
import activation.TicketWithCode;

import com.cytadex.zensarel.ZensarelManager;
import com.cytadex.payment.registration.AccountType;
import com.cytadex.ticketing.activation.zensarel.ZensaRelTicketReference;
import com.cytadex.ticketing.activation.zensarel.ZensaRelActivation;
import com.cytadex.ticketing.providers.zensarel.ZensarelTicketingException;
import com.cytadex.ticketing.ticket.TicketId;

import eu.zensarel.sdkticketing.nam.domain.entities.tariff.LoadedTariff;

import java.util.Arrays;

import ticketing.requests.ActivationResult;

/**
 * Implementation of {@link activation.Ticket2.TicketVisitor} for activating loaded tariff.
 */
public final class LoadedTariffActivationHandler implements Ticket2.TicketVisitor {

    @NonNull
    public final Context context;


    public LoadedTariffActivationHandler(@NonNull Context context) {
        Preconditions2.checkNotNull(context, "context");
        this.context = context;
    }

    /**
     * Code tickets cannot be activated by this visitor, so it always throws and never returns a
     * result.
     */
    @Override
    public Object visitCodeTicket(@NonNull TicketWithCode ticket) throws Exception {
        throw new ZensarelTicketingException("Unsupported request info type: " + TicketWithCode.class.getSimpleName());
    }

    /**
     * Builds the activation from the tariff stored for this ticket: tariff id, serial number,
     * first validation mode and passenger count. Any missing piece throws
     * ZensarelTicketingException instead of producing a partial activation.
     */
    @NonNull
    public ZensaRelActivation createActivation(@NonNull TicketId ticketId, MultipleActivationsInfo multipleActivationsInfo) throws ZensarelTicketingException {

        String accountId = PaymentAccountManager.getInstance().getPaymentAccountId();
        AccountType accountType = PaymentAccountManager.getInstance().getAccountType();
        // The anonymous flag is passed to both ZensarelManager lookups and lets an anonymous
        // account continue without an account id.
        boolean accountTypeCondition = AccountType.ANONYMOUS.equals(accountType);

        // A null account id is accepted only for anonymous accounts. For example, id null with
        // type ANONYMOUS goes on to the lookup, while id null with any other type throws here.
        if (accountId == null && !accountTypeCondition) {
            throw new ZensarelTicketingException("Couldn't find the payment account id");
        }

        // The ticket's id serves both as the lookup key for the loaded tariff and, below, as the
        // contract serial number.
        LoadedTariff loadedTariff = ZensarelManager.INSTANCE.getLoadedTariff(context, accountId, ticketId.id, accountTypeCondition);
        String tariffId = loadedTariff.getTariff().getTariffId();
        if (tariffId == null) {
            throw new ZensarelTicketingException("Tariff id doesn't exist.");
        }

        String contractSerialNumber = ticketId.id;
        String contractTariffProvider = loadedTariff.getTariff().getContractTariffProvider();

        // Only the first of the tariff's validation modes is used; a null first mode aborts the
        // activation.
        Integer validationModeInteger = CollectionUtils2.first(Arrays.asList(loadedTariff.getTariff().getValidationModes()));
        if (validationModeInteger == null) {
            throw new ZensarelTicketingException("Validation mode doesn't exist.");
        }


        int numberOfPassengers;

        // The in-use branch makes a second ZensarelManager call with the same account, ticket and
        // anonymous arguments.
        if (loadedTariff.getInUseIndicator()) {
            // Ticket already in use: take the passenger count from the in-use tariff
            numberOfPassengers = ZensarelManager.INSTANCE
                    .getInUseTariff(context, accountId, ticketId.id, accountTypeCondition).getNumberOfPassengers();
        } else {
            // For a ticket not yet in use, the count comes from the requested activations. For
            // example, info asking for 3 activations gives 3 passengers, and null info gives 1.
            numberOfPassengers = multipleActivationsInfo != null ? multipleActivationsInfo.getNumberOfActivations() : 1;
        }

        return new ZensaRelActivation(tariffId, contractSerialNumber,
                validationModeInteger, numberOfPassengers);
    }

    /**
     * A reference already names its ticket, so it is wrapped by id with no tariff lookup or
     * account check.
     */
    @Override
    public Object visitZensaRelTicket(@NonNull ZensaRelTicketReference ticketReference) throws Exception {
        return new ActivationResult(ticketReference.ticketId);
    }

    /**
     * The ticket's details act as the multiple-activations info, so a detailed ticket without
     * details activates for one passenger unless the tariff is already in use.
     */
    @Override
    public Object visitDetailedTicket(@NonNull DetailedTicket ticket) throws Exception {
        ZensaRelActivation activation = createActivation(ticket.ticketId, ticket.details);
        return new ActivationResult(activation);
    }

    /**
     * Plain tickets carry nothing to build an activation from and are always rejected.
     */
    @Override
    public Object visitPlainTicket(@NonNull PlainTicket ticket) throws Exception {
        throw new ZensarelTicketingException("Unsupported request info type: " + PlainTicket.class.getSimpleName());
    }
}
