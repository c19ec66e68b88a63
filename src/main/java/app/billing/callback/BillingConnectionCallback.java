package app.billing.callback;

/**
 * A purchase check's outcome, as the billing connections report it (see PurchaseFlowCallback).
 */
public interface BillingConnectionCallback extends PurchaseFlowCallback {
}
