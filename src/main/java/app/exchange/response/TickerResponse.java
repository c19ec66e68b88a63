/*
 * Decodes a ticker reply whose "result" maps a pair key to a TickerInfo. findTicker finds a pair
 * by the asset codes in its key. TickerInfo keeps each statistic as the raw JSON array or string
 * and offers price getters that pick one element.
 */
package app.exchange.response;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class TickerResponse extends BaseResponse {
	@SerializedName(value = "result")
	private Map<String, TickerInfo> tickers;

	/**
	 * Returns the first entry, in iteration order, whose key contains both codes as substrings in
	 * either order, or null when none does. Both arguments must be non-null, because
	 * String.contains throws on null.
	 */
	public TickerInfo findTicker(String baseAsset, String quoteAsset) {
		TickerInfo ticker = null;
		if (tickers != null) {
			for (Map.Entry<String, TickerInfo> entry : tickers.entrySet()) {
				String key = entry.getKey();
				if (key.contains(baseAsset) && key.contains(quoteAsset)) {
					ticker = entry.getValue();
					break;
				}
			}
		}
		return ticker;
	}
	
	public Map<String, TickerInfo> getTickers() {
		return tickers;
	}

	public class TickerInfo {
		
		@SerializedName(value = "a")
		ArrayList<String> ask;	
	
		@SerializedName(value = "b")
		ArrayList<String> bid;
		
		@SerializedName(value = "c")
		ArrayList<String> lastTrade;
		
		@SerializedName(value = "h")
		ArrayList<String> high;
		
		@SerializedName(value = "l")
		ArrayList<String> low;
		
		@SerializedName(value = "o")
		String open;
		
		@SerializedName(value = "p")
		ArrayList<String> vwap;
		
		@SerializedName(value = "v")
		ArrayList<String> volume;
		
		public ArrayList<String> getLastTrade() {
			return lastTrade;
		}

		public ArrayList<String> getHigh() {
			return high;
		}
		
		/**
		 * First element of the "h" array, or "" when the array is empty. The array must be
		 * present, since getHigh is dereferenced directly.
		 */
		public String getHighPrice() {
			String price = "";
			if (getHigh().size() > 0) {
				price = getHigh().get(0);
			}
			return price;
		}

		public ArrayList<String> getLow() {
			return low;
		}
		
		/**
		 * First element of the "c" array, or "" when empty; the array must be present.
		 */
		public String getLastTradePrice() {
			String price = "";
			if (getLastTrade().size() > 0) {
				price = getLastTrade().get(0);
			}
			return price;
		}
		
		public String getLowPrice() {
			String price = "";
			if (getLow().size() > 0) {
				price = getLow().get(0);
			}
			return price;
		}

		public String getOpen() {
			return open;
		}
		
		/**
		 * Returns the "o" value directly, since it is decoded as one string rather than an array.
		 */
		public String getOpenPrice() {
			return getOpen();
		}
		
		public ArrayList<String> getVolume() {
			return volume;
		}

		/**
		 * Needs at least two elements in "v" and returns the second one, at index 1. With fewer
		 * elements it gives "".
		 */
		public String getVolumeToday() {
			String volume = "";
			if (getVolume().size() > 1) {
				volume = getVolume().get(1);
			}
			return volume;
		}

	}
}
