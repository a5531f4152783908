/*
 * Builds an MVMissingPaymentRegistrationSteps from a Thrift protocol by creating an empty instance
 * and letting its own read method fill it.
 */
package readers;

import com.telmezo.cytadex.protocol.payments.MVMissingPaymentRegistrationSteps;

import org.apache.thrift.TException;
import org.apache.thrift.protocol.TProtocol;

/** Reads the protocol structs that a union holds. */
public final class NavigationAction {
  private NavigationAction() {}

  public static MVMissingPaymentRegistrationSteps readMissingSteps(TProtocol iprot) throws TException {
    MVMissingPaymentRegistrationSteps missingSteps = new MVMissingPaymentRegistrationSteps();
    // read takes the struct's fields from iprot at its current position, and any TException it
    // throws passes straight to the caller.
    missingSteps.read(iprot);
    return missingSteps;
  }
}
