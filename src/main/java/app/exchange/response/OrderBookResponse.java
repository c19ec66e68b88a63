/*
 * Decodes an order-book reply whose "result" maps a pair key to that pair's ask and bid levels.
 * The first-book accessors pick the first map entry, so they are meant for a reply about a single
 * pair.
 */
package app.exchange.response;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class OrderBookResponse extends BaseResponse {
	@SerializedName(value = "result")
	private Map<String, OrderBookSides> books;

	/**
	 * Null when the map is missing or empty, or when the first book has no "asks"; each row is a
	 * level as an untyped list.
	 */
	public ArrayList<ArrayList<Object>> getFirstAsks() {
		ArrayList<ArrayList<Object>> asks = null;
		if (books != null && !books.isEmpty()) {
			OrderBookSides sides = books.entrySet().iterator().next()
					.getValue();
			asks = sides.getAsks();
		}
		return asks;
	}

	/**
	 * Same rules as getFirstAsks, applied to the "bids" array of the first book.
	 */
	public ArrayList<ArrayList<Object>> getFirstBids() {
		ArrayList<ArrayList<Object>> bids = null;
		if (books != null && !books.isEmpty()) {
			OrderBookSides sides = books.entrySet().iterator().next()
					.getValue();
			bids = sides.getBids();
		}
		return bids;
	}
	
	public Map<String, OrderBookSides> getBooks() {
		return books;
	}

	public static class OrderBookSides {
		@SerializedName(value = "asks")
		ArrayList<ArrayList<Object>> asks;

		@SerializedName(value = "bids")
		ArrayList<ArrayList<Object>> bids;

		public ArrayList<ArrayList<Object>> getAsks() {
			return asks;
		}

		public ArrayList<ArrayList<Object>> getBids() {
			return bids;
		}
	}
}
