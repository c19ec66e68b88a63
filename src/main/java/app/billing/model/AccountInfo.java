/*
 * A plain holder for four strings that describe why a purchase check failed, plus constants for
 * the values put into it. Every field starts as the empty string, so a fresh instance has no
 * status, no type and no user.
 */
package app.billing.model;

/**
 * Why a purchase check failed: an order that belongs to another user (MISMATCH, with that user's
 * id), or a plain failure. A check that passes gives no AccountInfo.
 */
public class AccountInfo {

    public static final String MISMATCH = "MISMATCH";
    public static final String STATUS_EMAIL_MATCH = "EMAIL_MATCH";
    public static final String TYPE_EMAIL = "email";

    /**
     * The setters below store their argument exactly as given, null included, unlike
     * BillingStatus.setCode, which turns null into the empty string.
     */
    private String status = "";
    private String type = "";
    private String userId = "";
    private String email = "";

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
