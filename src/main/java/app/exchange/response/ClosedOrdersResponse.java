/*
 * Decodes a closed-orders reply whose "result" holds a "closed" object that maps order ids to
 * order records. getClosedOrders flattens that map into a list and copies each map key into its
 * record's orderId, because the id is not a field of the record itself. Each ClosedOrder exposes
 * its own fields and reads the descr fields through ClosedOrderDescription. That description turns
 * a leverage such as "5:1" into a formatted number.
 */
package app.exchange.response;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.util.LocaleConstants;

public class ClosedOrdersResponse extends BaseResponse {
	@SerializedName(value = "result")
	ClosedOrdersWrapper result;

	/**
	 * Never returns null: the list is empty when the result or its closed map is missing. The list
	 * holds the decoded record objects themselves.
	 */
	public ArrayList<ClosedOrder> getClosedOrders() {
		ArrayList<ClosedOrder> orders = new ArrayList<ClosedOrder>();
		if (result != null) {
			if (result.getOrders() != null) {
				for (Map.Entry<String, ClosedOrder> entry : result.getOrders().entrySet()) {
					ClosedOrder order = entry.getValue();
					// Writes into the decoded record, so a second call to getClosedOrders just
					// writes the same id again.
					order.setOrderId(entry.getKey());
					orders.add(order);
				}
			}
		}
		return orders;
	}

	public class ClosedOrdersWrapper {

		@SerializedName(value = "closed")
		private Map<String, ClosedOrder> closed;

		public Map<String, ClosedOrder> getOrders() {
			return closed;
		}
	}

	public class ClosedOrder {

		/**
		 * Not part of the JSON; filled only by getClosedOrders from the map key, and null until
		 * then.
		 */
		String orderId;

		@SerializedName(value = "descr")
		ClosedOrderDescription description;
		
		@SerializedName(value = "closetm")
		String closeTime;
		
		@SerializedName(value = "opentm")
		String openTime;

		@SerializedName(value = "price")
		String price;
		
		@SerializedName(value = "status")
		String status;

		@SerializedName(value = "vol")
		String volume;
		
		@SerializedName(value = "fee")
		String fee;
		
		@SerializedName(value = "vol_exec")
		String volumeExecuted;
		
		public void setOrderId(String orderId) {
			this.orderId = orderId;
		}

		public String getFee() {
			return fee;
		}
		
		/**
		 * Each getDescription accessor gives "" when descr was absent, but can give null when
		 * descr exists without that field.
		 */
		public String getDescriptionLeverage() {
			String ratio = "";
			if (description != null) {
				ratio = description.getLeverageRatio();
			}
			return ratio;
		}

		public String getDescriptionPrice() {
			String priceValue = "";
			if (description != null) {
				priceValue = description.getPrice();
			}
			return priceValue;
		}
		
		public String getOrderId() {
			return orderId;
		}

		public String getDescriptionOrderType() {
			String orderType = "";
			if (description != null) {
				orderType = description.getOrderType();
			}
			return orderType;
		}
		
		public String getDescriptionPair() {
			String pair = "";
			if (description != null) {
				pair = description.getPair();
			}
			return pair;
		}
		
		public String getPrice() {
			return price;
		}
		
		public String getDescriptionType() {
			String returnType = "";
			if (description != null) {
				returnType = description.getType();
			}
			return returnType;
		}

		public String getVolumeExecuted() {
			return volumeExecuted;
		}
		
		/**
		 * True only when status equals "closed", ignoring case; a null or any other status gives
		 * false.
		 */
		public boolean isClosed() {
			boolean closed = false;
			if (status != null) {
				if (status.equalsIgnoreCase("closed")) {
					closed = true;
				}
			} 
			
			return closed;
		}
		
		public String getCloseTime() {
			return closeTime;
		}
		
	}

	public class ClosedOrderDescription {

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
						// returned as given.
						if (leverageParts.length == 2) {
							int leverageNum = Integer.valueOf(leverageParts[0]).intValue();
							int leverageDenom = Integer.valueOf(leverageParts[1]).intValue();
							// Both parts are ints, so the division runs on ints before widening:
							// "5:1" gives 5, formatted as "5". A zero denominator throws
							// ArithmeticException, and the catch leaves "".
							double leverageRatio = leverageNum / leverageDenom;
							java.text.DecimalFormat formatter = (java.text.DecimalFormat) java.text.NumberFormat
									.getNumberInstance(LocaleConstants.usLocale);
							// Truncates to at most two decimals and uses the US locale, so the
							// decimal separator is always a dot.
							formatter.setRoundingMode(java.math.RoundingMode.DOWN);
							formatter.applyPattern("###.##");
							ratio = formatter.format(leverageRatio);
						} else {
							ratio = leverage;
						}

					} else {
						// A plain value other than "none" passes through unchanged; for example
						// "2" stays "2".
						if (!leverage.equalsIgnoreCase("none")) {
							ratio = leverage;
						}
					}
				}
			} catch (Exception e) {
			}
			// A non-numeric part makes Integer.valueOf throw NumberFormatException; the catch
			// swallows it, so the result stays "".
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
