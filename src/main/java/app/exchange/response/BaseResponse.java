/*
 * Base for every response type here: holds the JSON "error" array and extracts a message from its
 * first entry.
 */
package app.exchange.response;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class BaseResponse {
	@SerializedName(value = "error")
	private ArrayList<String> errors;

	public ArrayList<String> getErrors() {
		return errors;
	}
	
	// Returns the first error without its leading category prefix
	public String getErrorDetail() {
		String detail = "";
		if (errors != null && !errors.isEmpty()) {
			String errorInfo = errors.get(0);
			if (errorInfo != null) { 
				// Drops the part before the first colon and rejoins the rest with colons. So
				// "EGeneral:Invalid arguments" gives "Invalid arguments", "A:B:C" gives "B:C", and
				// an entry with no colon gives "".
				String[] errors = errorInfo.split(":");
				if (errors.length > 1) {
					for (int i=1; i < errors.length; i++ ) {
						if (i > 1) {
							detail = detail + ":";
						}
						detail = detail + errors[i];
					}
				}
			}
		}
		return detail;
		
	}	
}
