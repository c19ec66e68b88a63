/*
 * Decodes a reply whose "result" holds a "txid" array and joins those ids into one comma-separated
 * string.
 */
package app.exchange.response;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class TradeIdsResponse extends BaseResponse {
	@SerializedName(value = "result")
	private TradeIdList result;

	/**
	 * Joins with commas and no spaces, so ["A","B"] gives "A,B". A missing result or list gives
	 * "". The local result shadows the field, hence this.result.
	 */
	public String joinTxids() {
		String result = "";
		if (this.result != null) {
			ArrayList<String> txids = this.result.getTxids();
			if (txids != null) {
				int count = 0;
				for (String id : txids) {
					if (count > 0) {
						result = result + ",";
					}
					result = result + id;
					count++;
				}
			}
		}
		return result;
	}

	public class TradeIdList {
		@SerializedName(value = "txid")
		ArrayList<String> txids;

		public ArrayList<String> getTxids() {
			return txids;
		}
	}
}
