package app.billing.purchase;
public class BillingBridge {
    public BillingBridge(rx.Scheduler a, rx.Scheduler b, android.content.Context c) {}
}
