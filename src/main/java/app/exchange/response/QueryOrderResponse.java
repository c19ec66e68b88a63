/*
 * Decodes a query-order reply whose "result" maps order ids to QueryOrder records. getFirstOrder
 * returns only one record. QueryOrder reads its price and type from the nested descr object
 * through OrderDescriptor. Missing description fields give "".
 */
package app.exchange.response;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class QueryOrderResponse extends BaseResponse {

	@SerializedName(value = "result")
	protected Map<String, QueryOrder> orders;

	/**
	 * Returns the first value in iteration order, or null when the map is missing. An empty map is
	 * not covered: next() throws NoSuchElementException.
	 */
	public QueryOrder getFirstOrder() {
		QueryOrder order = null;
		Map.Entry<String, QueryOrder> entry;
		if (orders != null) {
			entry = orders.entrySet().iterator().next();
			if (entry != null) {
				order = entry.getValue();
			}
		}
		return order;
	}

	public class QueryOrder {

		@SerializedName(value = "ordertxid")
		String orderTxid;

		@SerializedName(value = "status")
		String status;

		@SerializedName(value = "descr")
		OrderDescriptor description;
		
		@SerializedName(value = "closetm")
		String closeTime;
		
		@SerializedName(value = "opentm")
		String openTime;

		@SerializedName(value = "price")
		String price;

		@SerializedName(value = "vol")
		String volume;
		
		@SerializedName(value = "fee")
		String fee;
		
		@SerializedName(value = "vol_exec")
		String volumeExecuted;
		
		@SerializedName(value = "leverage")
		String leverage;
	
		/**
		 * Reads the price inside descr, unlike getPrice, which returns the top-level "price"
		 * field. Gives "" when descr is absent.
		 */
		public String getDescriptionPrice() {
			String orderPrice = "";
			if (description != null) {
				orderPrice =  description.getPrice();
			}
			return orderPrice;
		}

		public String getOpenTime() {
			return openTime;
		}

		public String getOrderTxid() {
			return orderTxid;
		}

		public String getPrice() {
			return price;
		}

		public String getStatus() {
			return status;
		}

		/**
		 * Returns the "type" field of descr, not the "ordertype" field; gives "" when descr is
		 * absent.
		 */
		public String getDescriptionType() {
			String orderType = "";
			if (description != null) {
				orderType = description.getType();
			}
			return orderType;	
		}

		public String getVolume() {
			return volume;
		}
		
		public String getVolumeExecuted() {
			return volumeExecuted;
		}
	}

	public class OrderDescriptor {

		@SerializedName(value = "pair")
		String pair;

		@SerializedName(value = "price")
		String price;

		@SerializedName(value = "type")
		String type;

		public String getPrice() {
			return price;
		}

		public String getType() {
			return type;
		}
	}
}
