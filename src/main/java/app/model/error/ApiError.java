/*
 * Error value carrying a code and a message, both defaulting to empty strings. The no-argument
 * constructor sets the code to ERROR_CODE_0000, and only the message can change after
 * construction.
 */
package app.model.error;

public class ApiError {

    private String code = "";

    private String description = "";

    private String message = "";

    public String getCode() {
        return code;
    }


    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public ApiError() {
        this.code = "ERROR_CODE_0000";
    }

    public ApiError(String code) {
        this.code = code;
        this.description = "";
        this.message = "";
    }

    public ApiError(String code, String message) {
        this.code = code;
        this.description = "";
        this.message = message;
    }
}
