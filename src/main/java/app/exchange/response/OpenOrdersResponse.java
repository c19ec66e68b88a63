/*
 * Decodes an open-orders reply whose "result" holds an "open" object that maps order ids to order
 * records. getOpenOrders flattens that map into a list and stamps each record with its key as
 * orderId. OpenOrder reads pair, type, order type, price and leverage through its
 * OpenOrderDescription. Those reads fall back to "" when descr is missing.
 */
package app.exchange.response;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.util.LocaleConstants;

public class OpenOrdersResponse extends BaseResponse {

	@SerializedName(value = "result")
	OpenOrdersWrapper result;

	/**
	 * Never returns null: the list is empty when result or its open map is missing. The entries
	 * are the decoded objects themselves.
	 */
	public ArrayList<OpenOrder> getOpenOrders() {
		ArrayList<OpenOrder> orders = new ArrayList<OpenOrder>();
		if (result != null) {
			if (result.getOpen() != null) {
				for (Map.Entry<String, OpenOrder> entry : result.getOpen().entrySet()) {
					OpenOrder order = entry.getValue();
					// The id exists only as the map key, so it is copied into the record here;
					// orderId stays null otherwise.
					order.setOrderId(entry.getKey());
					orders.add(order);
				}
			}
		}
		return orders;
	}

	public class OpenOrdersWrapper {

		@SerializedName(value = "open")
		private Map<String, OpenOrder> open;
		
		public Map<String, OpenOrder> getOpen() {
			return open;
		}
	}

	public class OpenOrder {

		String orderId;

		@SerializedName(value = "descr")
		OpenOrderDescription description;
		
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
		
		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		/**
		 * Gives "" when descr is absent; otherwise it gives the description's converted leverage
		 * ratio.
		 */
		public String getLeverage() {
			String ratio = "";
			if (description != null) {
				ratio = description.getLeverageRatio();
			}
			return ratio;
		}

		public String getOpenTime() {
			return openTime;
		}

		public String getOrderId() {
			return orderId;
		}

		public String getOrderType() {
			String orderType = "";
			if (description != null) {
				orderType = description.getOrderType();
			}
			return orderType;
		}
		
		public String getPair() {
			String pair = "";
			if (description != null) {
				pair = description.getPair();
			}
			return pair;
		}
		
		/**
		 * Returns the price inside descr, not the top-level "price" field of the order.
		 */
		public String getPrice() {
			String price = "";
			if (description != null) {
				price = description.getPrice();
			}
			return price;
		}
		
		public String getType() {
			String type = "";
			if (description != null) {
				type = description.getType();
			}
			return type;
		}

		/**
		 * Raw "vol" and "vol_exec" strings as received, or null when absent.
		 */
		public String getVolumeValue() {
			return volume;
		}
		
		public String getVolumeExecutedValue() {
			return volumeExecuted;
		}
	}

	public class OpenOrderDescription {

		@SerializedName(value = "pair")
		String pair;

		@SerializedName(value = "price")
		String price;

		@SerializedName(value = "leverage")
		String leverage;

		@SerializedName(value = "ordertype")
		String orderType;

		@SerializedName(value = "type")
		String type;

		// Converts a leverage like "5:1" to a number, "none" to an empty string
		public String getLeverageRatio() {
			String ratio = "";
			try {
				if (this.leverage != null && !this.leverage.isEmpty()) {
					if (this.leverage.contains(":")) {
						String[] leverageParts = leverage.split(":");
						// Only the two-part "a:b" form is computed; a value such as "1:2:3" is
						// returned unchanged.
						if (leverageParts.length == 2) {
							int leverageNum = Integer.valueOf(leverageParts[0]).intValue();
							int leverageDenom = Integer.valueOf(leverageParts[1]).intValue();
							// The division runs on ints before widening, so "5:1" gives 5,
							// formatted as "5". With "5:0" it throws ArithmeticException, and the
							// catch leaves "".
							double leverageRatio = leverageNum / leverageDenom;
							java.text.DecimalFormat formatter = (java.text.DecimalFormat) java.text.NumberFormat
									.getNumberInstance(LocaleConstants.usLocale);
							// Truncates to two decimals at most and formats with the US locale, so
							// the separator is a dot.
							formatter.setRoundingMode(java.math.RoundingMode.DOWN);
							formatter.applyPattern("###.##");
							ratio = formatter.format(leverageRatio);
						} else {
							ratio = leverage;
						}
						
					} else {
						// A value without a colon passes through unless it is "none" (any case),
						// which gives "".
						if (!leverage.equalsIgnoreCase("none")) {
							ratio = leverage;
						}
					}
				}
			} catch (Exception e) {
			}
			// Non-numeric parts throw NumberFormatException inside the try; it is swallowed, so
			// the method returns "".
			return ratio;
		}

		public String getOrderType() {
			return orderType;
		}

		public String getPair() {
			return pair;
		}

		public String getPrice() {
			return price;
		}

		public String getType() {
			return type;
		}

	}

}
