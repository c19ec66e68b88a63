/*
 * Decodes a "result" object that holds "count" and "pending" as strings into a PendingCounts
 * instance.
 */
package app.exchange.response;

import com.google.gson.annotations.SerializedName;

public class PendingCountResponse extends BaseResponse {

	@SerializedName(value = "result")
	private PendingCounts result;
	
	public class PendingCounts {
	
		@SerializedName(value = "count")
		String count;
		
		@SerializedName(value = "pending")
	    String pending;
		
	}
}
