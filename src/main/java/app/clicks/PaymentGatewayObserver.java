/*
 * Observes Boolean LiveData values for the payment gateway screen: mode 0 mirrors the value onto
 * the terms-of-use checkbox, and any other mode enables or disables both payment buttons together.
 */
package app.clicks;

import androidx.lifecycle.Observer;

import com.cytadex.payment.gateway.PaymentGatewayFragment;

public final class PaymentGatewayObserver implements Observer {
  public final int mode;
  
  public final PaymentGatewayFragment fragment;
  
  public PaymentGatewayObserver(PaymentGatewayFragment fragment, int mode) {
    this.mode = mode;
    this.fragment = fragment;
  }
  
  @Override
  public final void onChanged(Object value) {
    Boolean enabled = (Boolean) value;
    switch (mode) {
      case 0:
        // Boolean.TRUE.equals treats a null value as unchecked instead of failing.
        this.fragment.termsOfUseItemView.setChecked(Boolean.TRUE.equals(enabled));
        return;
      default: {
        // Unboxing here throws NullPointerException on a null value, unlike mode 0.
        boolean booleanValue = enabled;
        this.fragment.purchaseButton.setEnabled(booleanValue);
        this.fragment.googlePayButton.setEnabled(booleanValue);
        return;
      }
    } 
  }
}
