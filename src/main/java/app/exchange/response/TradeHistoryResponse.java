/*
 * Decodes a trade-history reply whose "result" holds a "trades" object that maps trade ids to
 * TradeRecord entries. getTrades flattens that map into a list and stores each key in its record's
 * tradeId. TradeRecord keeps the raw JSON strings and formats one derived value, the ratio of cost
 * to margin.
 */
package app.exchange.response;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

import app.util.LocaleConstants;

public class TradeHistoryResponse extends BaseResponse {

	@SerializedName(value = "result")
	TradeHistoryWrapper result;

	/**
	 * Never returns null: the list is empty when result or its trades map is missing. Records are
	 * the decoded objects themselves.
	 */
	public ArrayList<TradeRecord> getTrades() {
		ArrayList<TradeRecord> tradeList = new ArrayList<TradeRecord>();
		if (result != null) {
			if (result.getTradeMap() != null) {
				for (Map.Entry<String, TradeRecord> entry : result.getTradeMap().entrySet()) {
					TradeRecord tradeRecord = entry.getValue();
					// The id exists only as the map key, so it is copied into the record here.
					// tradeId stays null for records that are read any other way.
					tradeRecord.setTradeId(entry.getKey());
					tradeList.add(tradeRecord);
				}
			}
		}
		return tradeList;
	}

	public class TradeHistoryWrapper {

		@SerializedName(value = "trades")
		private Map<String, TradeRecord> trades;

		public Map<String, TradeRecord> getTradeMap() {
			return trades;
		}
	}

	public class TradeRecord {

		/**
		 * Not part of the record JSON; getTrades sets it.
		 */
		String tradeId;

		@SerializedName(value = "ordertxid")
		String orderTxid;

		@SerializedName(value = "posstatus")
		String positionStatus;

		@SerializedName(value = "pair")
		String pair;

		@SerializedName(value = "time")
		String time;

		@SerializedName(value = "type")
		String type;

		@SerializedName(value = "ordertype")
		String orderType;

		@SerializedName(value = "cost")
		String cost;

		@SerializedName(value = "fee")
		String fee;

		@SerializedName(value = "vol")
		String volume;

		@SerializedName(value = "vol_closed")
		String volumeClosed;

		@SerializedName(value = "margin")
		String margin;

		@SerializedName(value = "net")
		String net;

		@SerializedName(value = "price")
		String price;

		public void setTradeId(String tradeId) {
			this.tradeId = tradeId;
		}

		/**
		 * Example: cost "100" and margin "30" give 3.333…, which is set to scale 2 with HALF_DOWN
		 * and formatted in the US locale as "3.33". Large ratios get thousands grouping, such as
		 * "1,234.5".
		 */
		public String getCostMarginRatio() {
			String ratio = "";
			try {
				if (cost != null && !cost.isEmpty() && margin != null && !margin.isEmpty()) {
					// A zero margin gives Infinity, which the BigDecimal constructor rejects with
					// NumberFormatException. That exception, and any non-numeric input, is
					// swallowed, so the method returns "".
					double costMarginRatio = Double.valueOf(cost) / Double.valueOf(margin);
					BigDecimal bd = new BigDecimal(costMarginRatio).setScale(2, RoundingMode.HALF_DOWN);
					java.text.DecimalFormat formatter = (java.text.DecimalFormat) java.text.NumberFormat
							.getNumberInstance(LocaleConstants.usLocale);
					formatter.setRoundingMode(java.math.RoundingMode.HALF_DOWN);
					ratio = formatter.format(bd);
				}
			} catch (Exception e) {
			}
			return ratio;
		}

		public String getNet() {
			return net;
		}

		public String getTradeId() {
			return tradeId;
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

		public String getTime() {
			return time;
		}

		public String getType() {
			return type;
		}

		public String getVolume() {
			return volume;
		}

		public String getVolumeClosed() {
			return volumeClosed;
		}

		public String getFee() {
			return fee;
		}
	}

}
