/*
 * Adds a product type to the BillingStatus code and gives that code purchase-check names.
 * getStatus and setStatus are only getCode and setCode under other names, so the status and the
 * code can never differ.
 */
package app.billing.model;

/**
 * A purchase check result: its status (VALID when the purchase's signature checks out) and the
 * kind of product it is for. The status is the BillingStatus code, so SessionManager's billing
 * setters read it as they read any BillingStatus.
 */
public class BillingResult extends BillingStatus {

    /**
     * VALID is BillingStatus.OK, and the five aliases below all equal VALID, so a test against any
     * of them is the same test.
     */
    public static final String VALID = OK;
    public static final String INVALID = "INVALID";
    public static final String STATUS_OK = VALID;
    public static final String STATUS_SUCCESS = VALID;
    public static final String STATUS_ACTIVE = VALID;
    public static final String ACTIVE_STATUS = VALID;
    public static final String CODE_TRADING = "trading";
    public static final String TYPE_TRADING = CODE_TRADING;

    private String type = "";

    /**
     * A new result starts INVALID, so a result that no check ever updates never reads as valid.
     */
    public BillingResult() {
        setCode(INVALID);
    }

    public String getStatus() {
        return getCode();
    }

    public void setStatus(String status) {
        setCode(status);
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        // A null type is stored as the empty string, so getType never returns null.
        this.type = type == null ? "" : type;
    }
}
