/*
 * Holds one portfolio entry: the coin's name and symbol, the amount held, its cost, a type string
 * and the date it was recorded, plus a price, profit and market value that are filled in
 * separately through setters. Dates are read and written with one pattern,
 * day-month-two-digit-year and 24-hour time, so a stored string and the formatted output have the
 * same shape.
 */
package app.melsatra.model;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

    public class HodlItem{

        private long id;
        private double profit;
        private double price;
        private String name;
        private String symbol;
        private double amount;
        private double cost;
        private double marketValue;
        private String type;
        private Date date;
        /**
         * Each item carries its own formatter, and both parseDate and getFormattedDate use it, so
         * a string in this shape parses into date and formats back unchanged.
         */
        private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");

        public HodlItem() {

        }

        public void setId(long id) {
            this.id = id;
        }

        public void setSymbol(String symbol){
            this.symbol = symbol;
        }

        public String getName(){
            return name;
        }

        public String getSymbol(){
            return symbol;
        }

        public Date getDate(){
            return date;
        }

        /**
         * Returns an empty string rather than null when no date is set, so callers can display the
         * result directly.
         */
        public String getFormattedDate(){
            if(date != null)
                return dateFormat.format(date);

            return "";
        }

        public long getId() {
            return id;
        }

        public double getMarketValue() {
            return marketValue;
        }

        public double getProfit(){ return profit; }

        public double getPrice() { return price; }

        public String getType() {
            return type;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getAmount() { return amount; }

        /**
         * Text that does not match the pattern raises ParseException, which is swallowed here,
         * leaving any earlier date in place.
         */
        public void parseDate(String date){
            try{
                this.date = dateFormat.parse(date);
            }catch (ParseException pe){ }
        }

        public void setProfit(double profit) {
            this.profit = profit;
        }

        public void setPrice(double price) { this.price = price; }

    /**
     * Sets only the descriptive and purchase fields; id, price, profit and marketValue keep their
     * zero defaults until their setters run.
     */
    public HodlItem(String name, String symbol, double quantity, double cost, Date date, String type) {
            this.name = name;
            this.symbol = symbol;
            this.amount = quantity;
            this.cost = cost;
            this.date = date;
            this.type = type;
        }

        public double getCost() {
            return cost;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setMarketValue(double marketValue) {
        this.marketValue = marketValue;
    }

        public void setType(String type) {
            this.type = type;
        }

        public void setCost(double cost) {
            this.cost = cost;
        }
    }
