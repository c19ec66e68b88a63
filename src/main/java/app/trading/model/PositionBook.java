/*
 * Holds a named group of StrategyOrder items together with two counters, an amount, a label and a
 * ready flag. Every member is a plain getter or setter, with no validation and no derived values.
 */
package app.trading.model;

import java.util.ArrayList;

public class PositionBook {
	
	private String name = "", title = "";
	private int count = 0, total = 0;
	private double amount = 0;
	private String label = "";
	/**
	 * Starts as an empty list. setItems stores the caller's list by reference, so later changes
	 * the caller makes to that list are visible here.
	 */
	private ArrayList<StrategyOrder> items = new ArrayList<StrategyOrder>();
	/**
	 * Has no initializer, so it reads false until setReady is called.
	 */
	private boolean ready;
	
	public void setCount(int count) {
		this.count = count;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public double getAmount() {
		return amount;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public boolean isReady() {
		return ready;
	}

	public void setAmount(double amount) {
		this.amount = amount;
	}

	public int getCount() {
		return count;
	}

	public int getTotal() {
		return total;
	}

	public void setItems(ArrayList<StrategyOrder> items) {
		this.items = items;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public void setReady(boolean ready) {
		this.ready = ready;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

}
