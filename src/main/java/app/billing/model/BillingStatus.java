/*
 * Holds one outcome code that is never null: it starts empty, and setCode turns null into the
 * empty string.
 */
package app.billing.model;

/**
 * The outcome code of a billing check, as SessionManager's setLast*Billing* setters read it.
 */
public class BillingStatus {

    public static final String OK = "OK";

    private String code = "";

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code == null ? "" : code;
    }
}
