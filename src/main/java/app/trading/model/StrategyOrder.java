/*
 * Holds one multi-leg trading order: prices, costs, dates, text-coded flags and a live list of
 * PositionEntry legs. buildLegSummary and buildBasicLegSummary walk the legs in order and write
 * three parallel semicolon-separated strings, legSummary, legPrices and legQuantities, with one
 * slash-separated entry per leg. rebuildLegSummary rewrites only legPrices and stamps status and
 * updateTime. openCount is the index of the next leg: isNextLegPassive and rebuildLegSummary read
 * it, and reset sets it to 0 after rewriting the strings through buildBasicLegSummary.
 * computeNetPosition parses a leg string into a signed sum, and the alias getters at the end
 * expose the same fields under other names.
 */
package app.trading.model;

import app.melsatra.model.CoinInfo;
import app.util.LocaleConstants;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The no-arg and SecurityHolding constructors give most fields the same defaults: empty strings,
 * -1 for prices and costs, null dates, "false" flags and "0" for enabledFlag. The copy constructor
 * takes its values from another order instead. All three build their own priceFormat the same way,
 * so a change to its setup must be repeated in each.
 */
public class StrategyOrder {

	/**
	 * Each order owns its own formatter. The six String date setters parse with it, so their input
	 * must give day, month and two-digit year, then hours and minutes.
	 */
	private SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yy HH:mm");

	private String label;

	private String symbol;
	private String strategyId;
	private String legSummary;
	/**
	 * Index of the next leg to open. isNextLegPassive reads the leg at this index,
	 * rebuildLegSummary marks every leg at or past it, and reset puts it back to 0.
	 */
	private int openCount;
	private String comment;

	private double minPrice;
	private double maxPrice;
	private double netValue;
	private double profit;

	private Date startDate;
	private Date endDate;

	private String note;

	private String reference;

	private String remark;
	private double openPrice;
	private double closePrice;
	private double targetPrice;
	private double stopPrice;
	private Date openTime;
	private Date closeTime;

	private String category;
	private String groupName;

	private String instrument;
	private double commission;

	private double fee;
	private double margin;
	private double fixedCost;

	private Date expiryDate;
	private Date settleDate;

	private String exchangeCode;

	private String orderRef;

	private  int status;

	private  String closedFlag;

	private  String finishedFlag;

	private  String pendingFlag;

	private String pausedFlag;

	/**
	 * Holds seconds, not milliseconds: reset stores System.currentTimeMillis() / 1000 here, and
	 * rebuildLegSummary does the same for updateTime.
	 */
	private double lastUpdateTime;

	private double updateTime;

	private String enabledFlag;

	private String sentFlag;

	private String errorText;

	private double netPosition;

	private String dataKey;

	private double averagePrice;

	private double volume;

	/**
	 * Never null after construction. getLegs hands out this same list, so callers and the
	 * SecurityHolding constructor add legs to it directly, and every builder walks it in list
	 * order.
	 */
	private ArrayList<PositionEntry> legs;

	private String accountId;

	private String brokerId;

	private String validity;

	private String orderId;

	private CoinInfo source;
	/**
	 * Unlike the other strings, legPrices and legQuantities are not set by the no-arg or
	 * SecurityHolding constructors, so they stay null until a builder or setter writes them.
	 */
	private String legPrices;
	private String legQuantities;
	private int selectedIndex;
	private String executed;
	private double quoteValue;
	private double entryPrice;

	/**
	 * Shared by all three builders: at most eight fraction digits, no grouping, '.' as the
	 * separator and trailing zeros dropped, so 2.50000000 prints as "2.5" and 3.0 as "3".
	 */
	DecimalFormat priceFormat;

	/**
	 * These four booleans are separate from the String flags: isFinished reads finished while
	 * isMarkedFinished reads finishedFlag. reset touches none of the four.
	 */
	private boolean dirty;

	private boolean finished;

	private boolean readOnly;

	private boolean locked;
	
	public StrategyOrder() {
		this.label = "";
		this.symbol = "";
		this.strategyId = "";
		this.legSummary = "";
		this.openCount = 0;
		this.comment = "";
		this.minPrice = -1;
		this.maxPrice = -1;
		this.netValue = -1;
		this.profit = -1;
		this.startDate = null;
		this.endDate = null;
		this.note = "";
		this.reference = "";
		this.remark = "";
		this.openPrice = -1;
		this.closePrice = -1;
		this.targetPrice = -1;
		this.stopPrice = -1;
		this.openTime = null;
		this.closeTime = null;
		this.category = "";
		this.groupName  ="";
		this.instrument = "";
		this.commission = -1;
		this.fee = -1;
		this.margin = -1;
		this.fixedCost = -1;
		this.expiryDate = null;
		this.settleDate = null;
		this.exchangeCode = "";
		this.orderRef = "";
		this.status = -1;
		this.closedFlag = "false";
		this.finishedFlag = "false";
		this.pendingFlag = "false";
		this.pausedFlag = "false";
		this.lastUpdateTime = 0;
		this.updateTime  = 0;
		this.enabledFlag = "0";
		this.sentFlag = "false";
		this.errorText ="";
		this.netPosition = 0;
		this.dataKey = "";
		this.averagePrice = 0;
		this.volume = 0;
		this.legs = new ArrayList<PositionEntry>();
		this.accountId = "";
		this.brokerId  = "";
		this.validity  = "";
		this.orderId  = "";
		this.source = null;
		this.executed = "false";

		DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols(LocaleConstants.usLocale);
		unusualSymbols.setDecimalSeparator('.');

		priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
		// DOWN truncates digits past the eighth place instead of rounding. Each builder first
		// scales values to 8 places with HALF_DOWN, so the rounding that shows in the output comes
		// from that step.
		priceFormat.setRoundingMode(RoundingMode.DOWN);
		priceFormat.setDecimalFormatSymbols(unusualSymbols );
		priceFormat.applyPattern("#######0.########");
		priceFormat.setGroupingUsed(false);

		this.dirty = false;
		this.finished = false;
		this.readOnly = false;
		this.locked = false;
	}
	
	public String getErrorText(){
		return errorText;
	}

	public double getProfit(){
		return profit;
	}

	public Date getStartDate(){
		return startDate;
	}

	public Date getEndDate(){
		return endDate;
	}

	public String getOrderId() {
		return this.orderId;
	}

	public String getAccountId(){
		return accountId;
	}

	public String getBrokerId(){
		return brokerId;
	}

	public String getStrategyId() {
		return this.strategyId;
	}
	
	public String getClosedFlag() {
		return closedFlag;
	}
	
	public String getFinishedFlag() {
		return finishedFlag;
	}


	public String getPendingFlag() {
		return pendingFlag;
	}

	
	public String getPausedFlag() {
		return pausedFlag;
	}
	
	public String getDataKey() {
		return dataKey;
	}
	
	public double getLastUpdateTime() {
		return this.lastUpdateTime;
	}
	


	public double getUpdateTime() {
		return this.updateTime;
	}

	public String getSentFlag(){
		return sentFlag;
	}

	public String getEnabledFlag(){
		return enabledFlag;
	}

	public void setAccountId(String id){
		this.accountId = id;
	}

	public void setBrokerId(String id){
		this.brokerId = id;
	}

	public boolean isEnabled() {
		// enabledFlag uses "1"/"0" rather than "true"/"false", so a stored "true" reads as
		// disabled here; null also gives false.
		if(enabledFlag != null && enabledFlag.equalsIgnoreCase("1")) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isMarkedFinished() {
		// Like the other isX checks below, only "true" in any letter case counts. null, empty or
		// any other text gives false.
		if(finishedFlag != null && finishedFlag.equalsIgnoreCase("true")) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isSent() {
		if(sentFlag != null && sentFlag.equalsIgnoreCase("true")) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isPaused() {
		if(pausedFlag != null && pausedFlag.equalsIgnoreCase("true")) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isClosed() {
		if(closedFlag != null && closedFlag.equalsIgnoreCase("true")) {
			return true;
		}
		else {
			return false;
		}
	}

	public boolean isExecuted() {
		// isRealTrading returns the opposite of this result.
		if(executed != null && executed.equalsIgnoreCase("true")) {
			return true;
		}
		else {
			return false;
		}
	}
	
	public void setSentFlag(String v) {
		 sentFlag = v;  
	}

	public void setSentFlag(boolean flag) {
		// Only sent, enabled and paused have boolean setters. The closed, finished and pending
		// flags can only be set as text, so callers must write "true" or "false" themselves.
		if(flag){
			sentFlag = "true";
		}
		else{
			sentFlag = "false";
		}
	}

	public void setEnabledFlag(String v) {
		enabledFlag = v;
	}

	public void setEnabledFlag(boolean flag) {
		// Writes "1"/"0", the values isEnabled tests for, not "true"/"false".
		if(flag){
			enabledFlag = "1";
		}
		else{
			enabledFlag = "0";
		}
	}

	public void setPausedFlag(String v) {
		pausedFlag = v;
	}

	public void setPausedFlag(boolean flag) {
		if(flag){
			pausedFlag = "true";
		}
		else{
			pausedFlag = "false";
		}
	}

	public void setClosedFlag(String v) {
		closedFlag = v;
	}

	public void setFinishedFlag(String v) {
		finishedFlag = v;
	}

	public void setPendingFlag(String v) {
		pendingFlag = v;
	}

	public void setExecuted(String v) {
		this.executed = v;
	}

	public void setErrorText(String text) {
		this.errorText = text;
	}

	public void setNote(String text) {
		this.note = text;
	}
	
	public String getNote() {
		return this.note;
	}
	
	public int getStatus() {
		return this.status;
	}

	public void setStatus(int status) {
		this.status = status;
	}
	
	public double getVolume() {
		return this.volume;
	}

	public double getAveragePrice() {
		return this.averagePrice;
	}

	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int index) {
		this.selectedIndex = index;
	}

	public double getMinPrice(){
		return minPrice;
	}

	public double getMaxPrice(){
		return maxPrice;
	}

	public double getNetValue(){
		return netValue;
	}

	public double getEntryPrice(){
		return entryPrice;
	}

	public double getQuoteValue(){
		return quoteValue;
	}

	public void setEntryPrice(double price){
		this.entryPrice = price;
	}

	public void setQuoteValue(double value){
		this.quoteValue = value;
	}


	public String getLegSummary(){
		return legSummary;
	}

	public void setLegSummary(String summary){
		this.legSummary = summary;
	}

	public String getComment(){
		return comment;
	}

	public void setComment(String text){
		this.comment = text;
	}

	public CoinInfo getSource(){
		return source;
	}

	public void setSource(CoinInfo source){
		this.source = source;
	}

	public boolean isFinished(){
		// Reads the boolean finished field, which is kept apart from finishedFlag. setFinishedFlag
		// does not change this result, and setFinished does not change isMarkedFinished.
		return finished;
	}


	public boolean isReadOnly() {
		return readOnly;
	}

	public boolean isLocked() {
		return locked;
	}

	public String getLegPrices(){
		return legPrices;
	}

	public void setLegPrices(String prices){
		this.legPrices = prices;
	}

	public String getLegQuantities(){
		return legQuantities;
	}

	public void setLegQuantities(String quantities){
		this.legQuantities = quantities;
	}

	public boolean isDirty(){
		return dirty;
	}

	public String getSymbol(){
		return symbol;
	}

	public void setSymbol(String symbol){
		this.symbol = symbol;
	}

	public String getReference(){
		return reference;
	}

	public void setReference(String reference){
		this.reference = reference;
	}

	public String getGroupName(){
		return this.groupName;
	}

	public void setGroupName(String name){
		this.groupName = name;
	}

	public String getRemark(){
		return remark;
	}

	public Date getOpenTime(){
		return  openTime;
	}

	public Date getCloseTime(){
		return  closeTime;
	}

	public double getOpenPrice(){
		return  openPrice;
	}

	public double getClosePrice(){
		return  closePrice;
	}

	public double getStopPrice(){
		return  stopPrice;
	}

	public double getTargetPrice(){
		return  targetPrice;
	}

	public void setOpenPrice(double price){
		this.openPrice = price;
	}

	public void setClosePrice(double price){
		this.closePrice = price;
	}

	public void setStopPrice(double price){
		this.stopPrice = price;
	}

	public void setTargetPrice(double price){
		this.targetPrice = price;
	}

	public void setMinPrice(double price){
		this.minPrice = price;
	}

	public void setMaxPrice(double price){
		this.maxPrice = price;
	}

	public void setNetValue(double value){
		this.netValue = value;
	}

	public void setProfit(double value){
		this.profit = value;
	}

	public String getLabel(){
		return label;
	}

	public void setLabel(String label){
		this.label = label;
	}

	public void setStrategyId(String id){
		this.strategyId = id;
	}

	public void setOpenCount(int count){
		this.openCount = count;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getInstrument() {
		return instrument;
	}

	public void setInstrument(String instrument) {
		this.instrument = instrument;
	}

	public double getCommission() {
		return commission;
	}

	public void setCommission(double value) {
		this.commission = value;
	}

	public Date getExpiryDate(){
		return expiryDate;
	}

	public Date getSettleDate(){
		return settleDate;
	}

	public double getMargin(){
		return margin;
	}

	public void setMargin(double value){
		this.margin = value;
	}

	public double getFixedCost(){
		return fixedCost;
	}

	public void setFixedCost(double value){
		this.fixedCost = value;
	}
	
	public double getFee(){
		return fee;
	}

	public void setFee(double value){
		this.fee = value;
	}

	public String getExchangeCode(){
		return exchangeCode;
	}

	public void setExchangeCode(String code){
		this.exchangeCode = code;
	}

	public String getOrderRef(){
		return orderRef;
	}

	public void setOrderRef(String ref){
		this.orderRef = ref;
	}

	public void setOrderId(String id){
		this.orderId = id;
	}

	public double getNetPosition() {
		return this.netPosition;
	}

	public String getValidity(){
		return validity;
	}

	public void setValidity(String validity){
		this.validity = validity;
	}

	// an unset validity also counts as good till cancel
	public boolean isGoodTillCancel(){
		// Example: "TRUE" gives true and "" gives true, while "false" or "no" gives false.
		if(validity != null && validity.equalsIgnoreCase("true")){
			return true;
		}
		else{
			return validity == null || validity.isEmpty();
		}
	}


	public String getExecuted() {
		return this.executed;
	}

	public void setFinished(boolean flag){
		finished = flag;
	}


	public void setReadOnly(boolean flag) {
		readOnly = flag;
	}

	public void setLocked(boolean flag) {
		locked = flag;
	}

	public ArrayList<PositionEntry> getLegs(){
		// Returns the live list, not a copy, so adding or removing legs through it changes what
		// the builders and isNextLegPassive see.
		return legs;
	}

	
	public void setRemark(String r) {
		this.remark = r;
	}

	public void setDirty(boolean flag){
		dirty = flag;
	}

	public void setLastUpdateTime(double time) {
		this.lastUpdateTime = time;
	}

	public void setUpdateTime(double time) {
		this.updateTime = time;
	}

	public void setStartDate(String text) {
		try {
			// A ParseException is caught and leaves startDate at its previous value (null on a new
			// order). DateFormat.parse ignores any text after the minutes. The other five String
			// date setters behave the same way.
			startDate = dateFormat.parse(text);
		} catch (ParseException e) {
		}
	}

	public void setEndDate(String text) {
		try {
			endDate = dateFormat.parse(text);
		} catch (ParseException e) {
		}
	}

	public void setOpenTime(String text) {
		try {
			openTime = dateFormat.parse(text);
		} catch (ParseException e) {
		}
	}

	public void setCloseTime(String text) {
		try {
			closeTime = dateFormat.parse(text);
		} catch (ParseException e) {
		}
	}

	public void setExpiryDate(String text) {
		try {
			expiryDate = dateFormat.parse(text);
		} catch (ParseException e) {
		}
	}

	public void setSettleDate(String text) {
		try {
			settleDate = dateFormat.parse(text);
		} catch (ParseException e) {
		}
	}



	public void setDataKey(String dataKey) {
		this.dataKey = dataKey;
	}

	public void setVolume(double volume) {
		this.volume = volume;
	}

	public void setAveragePrice(double averagePrice) {
		this.averagePrice = averagePrice;
	}
	
	// sums the prices of the consecutive side 0/5 legs ending at startIndex
	private double sumTrailingLongVolume(int startIndex) {
		// Walks backwards from startIndex and stops at the first leg with another side. With
		// startIndex -1 (the first leg) the loop never runs and the result is 0. Example: sides
		// [1,0,5,5] with prices 4,1,2,3 and startIndex 3 give 3+2+1 = 6, then the walk stops at
		// the side-1 leg.
		double volume = 0.0;
		for (int i = startIndex; i >= 0; i--) {
			PositionEntry leg = this.legs.get(i);
			if (leg.getSide() == 0 || leg.getSide() == 5) {
				volume += leg.getPrice();
			} else {
				break;
			}
		}
		return volume;
	}

	// sums the prices of the consecutive side 1/4 legs ending at startIndex
	private double sumTrailingShortVolume(int startIndex) {
		// Same backward walk for sides 1 and 4. Example: sides [0,1,4] with prices 5,2,3 and
		// startIndex 2 give 3+2 = 5, and the walk stops at the side-0 leg.
		double volume = 0.0;
		for (int i = startIndex; i >= 0; i--) {
			PositionEntry leg = this.legs.get(i);
			if (leg.getSide() == 1 || leg.getSide() == 4) {
				volume += leg.getPrice();
			} else {
				break;
			}
		}
		return volume;
	}

	/**
	 * Builds all three strings in one pass, joining legs with ";". Each legSummary entry has
	 * twelve slash-separated fields: type, CODE_SUBCODE, strike, price, rate, weight, note, fee,
	 * quantity, flag, tier and ESL/N. A null or empty legs list leaves the three fields unchanged.
	 */
	public void buildLegSummary() {
		if (this.legs != null && !this.legs.isEmpty()) {
			String legSummary = "";
			String legPrices = "";
			String legQuantities = "";
			// count is the index of the current leg. It also decides where the ";" separators go
			// and where the trailing sums start.
			int count = 0;
			for (PositionEntry leg : this.legs) {
				if (count > 0) {
					legSummary += ";";
					legPrices += ";";
					legQuantities += ";";
				}

				double strikePrice = 0;
				double exchangeRate = 0;
				String legType = "";
				// There is no default branch: a side outside 0..5 leaves the type empty and strike
				// and rate at 0. Sides 2 to 5 take no strike, so their legPrices strike stays 0.
				switch(leg.getSide()){
					case 0:
						strikePrice = leg.getStrike();
						exchangeRate = leg.getPrice();
						legType = "B";
						break;
					case 1:
						strikePrice = leg.getStrike();
						exchangeRate = leg.getPrice();
						legType = "S";
						break;
					case 2:
						// count - 1 sums the legs just before this one. Example: sides [1,4,2]
						// with prices 2 and 3 on the first two give the side-2 leg a rate of 5. A
						// side-2 first leg gets 0.
						exchangeRate = sumTrailingShortVolume(count - 1);
						legType = "SL";
						break;
					case 3:
						exchangeRate = sumTrailingLongVolume(count - 1);
						legType = "BS";
						break;
					case 4:
						exchangeRate = leg.getPrice();
						legType = "TS";
						break;
					case 5:
						exchangeRate = leg.getPrice();
						legType = "TB";
						break;
				}

				legSummary += legType;
				legSummary += "/";

				// Code and subcode are upper-cased with newlines removed. String concatenation
				// writes a null one as "null"; for example, code "btc" with a null subcode gives
				// "BTC_null".
				String symbol = leg.getCode();
				if(symbol != null) {
					symbol = symbol.toUpperCase().replace("\n","");
				}

				String ccy = leg.getSubCode();
				if(ccy != null) {
					ccy = ccy.toUpperCase().replace("\n","");
				}

				legSummary += symbol + "_" + ccy;
				legSummary += "/";

				// Floating legs write a marker instead of a fixed strike. Sides 2-5 get "0:<signed
				// change>:A|B", and sides 0 and 1 get "XX:<signed change>:A|B". Only a book side
				// equal to "ASK" in any case gives A; anything else gives B. getBookSide must not
				// return null on floating legs, since equalsIgnoreCase is called on it.
				if(leg.isFloating()){
					if(leg.getSide() == 2 || leg.getSide() == 3 || leg.getSide() == 4 || leg.getSide() == 5){
						if(leg.getBookSide().equalsIgnoreCase("ASK")) {
							legSummary += "0" + ":" + leg.getSignedPriceChange() + ":" + "A";
						}
						else {
							legSummary += "0" + ":" + leg.getSignedPriceChange() + ":" + "B";
						}
					}
					else{
						legSummary += "XX";
						legSummary += ":" + leg.getSignedPriceChange() + ":";

						if(leg.getBookSide().equalsIgnoreCase("ASK")) {
							legSummary += "A";
						}
						else {
							legSummary += "B";
						}
					}

				}
				else{
					// The exact binary value of the double is first rounded to 8 places with
					// HALF_DOWN, then formatted. Example: 0.1 becomes 0.10000000 and prints as
					// "0.1", and 1.234567891 prints as "1.23456789".
					legSummary += priceFormat.format(new BigDecimal(leg.getStrike()).setScale(8, RoundingMode.HALF_DOWN));
				}
				legSummary += "/";

				// Paired legs replace the price with "XX:<paired limit price>:<tenor>", written by
				// plain string conversion rather than priceFormat.
				if(leg.isPaired()){
					legSummary += "XX";
					legSummary += ":" + leg.getPairedLimitPrice() + ":" + leg.getTenor();

				}
				else {
					legSummary += priceFormat.format(new BigDecimal(leg.getPrice()).setScale(8, RoundingMode.HALF_DOWN));
				}
				legSummary += "/";

				// The rate is appended by plain string conversion, not priceFormat, so its text
				// follows Java's default conversion for its type.
				legSummary += leg.getRate();
				legSummary += "/";

				// The weight slot also follows the floating flag, using the signed last change.
				// Unlike the strike slot, it starts with "XX" whatever the side.
				if(leg.isFloating()){
					if(leg.getBookSide().equalsIgnoreCase("ASK")) {
						legSummary += "XX" + ":" + leg.getSignedLastChange() + ":" + "A";
					}
					else {
						legSummary += "XX" + ":" + leg.getSignedLastChange() + ":" + "B";
					}
				}
				else{
					legSummary += priceFormat.format(new BigDecimal(leg.getWeight()).setScale(8, RoundingMode.HALF_DOWN));
				}
				legSummary += "/";

				legSummary += leg.getNote();
				legSummary += "/";

				legSummary += priceFormat.format(new BigDecimal(leg.getFee()).setScale(8, RoundingMode.HALF_DOWN));
				legSummary += "/";

				legSummary += priceFormat.format(new BigDecimal(leg.getQuantity()).setScale(8, RoundingMode.HALF_DOWN));
				legSummary += "/";

				legSummary += leg.getFlag();
				legSummary += "/";

				legSummary += leg.getTier();
				legSummary += "/";

				// ESL/N is the last field and has no trailing "/", so splitting one entry on "/"
				// gives twelve parts.
				if(leg.isEsl()) {
					legSummary += "ESL";
				}
				else {
					legSummary += "N";
				}

				// Passive legs write venue, strike, rate, risk and min/max tick into legPrices,
				// and their passive quantity into legQuantities. Other legs write "W", the same
				// strike and rate and three zeros, with quantity "0". Every leg adds one entry to
				// each of the three strings, so the entries line up by position.
				if(leg.isPassive()) {
					legPrices += leg.getVenue() + "/" + strikePrice + "/" + exchangeRate + "/" + leg.getRisk() + "/" + leg.getMinTick() + "/" + leg.getMaxTick();

					legQuantities += leg.getPassiveQuantity();
				}
				else {
					legPrices += "W"+"/"+strikePrice+ "/"+exchangeRate + "/"+0+"/"+0+"/"+0;

					legQuantities += "0";
				}

				count++;
			}

			// The strings are assigned only once the loop ends, so if any leg throws part way
			// through, the earlier values stay in place.
			this.setLegSummary(legSummary);
			this.setLegPrices(legPrices);
			this.setLegQuantities(legQuantities);
		}
	}


	/**
	 * Uses the same layout as buildLegSummary with two differences: paired legs use getLimitPrice
	 * instead of getPairedLimitPrice, and every leg gets the non-passive legPrices and
	 * legQuantities entries whatever isPassive returns.
	 */
	public void buildBasicLegSummary() {
		if (this.legs != null && !this.legs.isEmpty()) {
			String legSummary = "";
			String legPrices = "";
			String legQuantities = "";
			int count = 0;
			for (PositionEntry leg : this.legs) {
				if (count > 0) {
					legSummary += ";";
					legPrices += ";";
					legQuantities += ";";
				}

				double strikePrice = 0;
				double exchangeRate = 0;
				String legType = "";
				switch(leg.getSide()){
					case 0:
						strikePrice = leg.getStrike();
						exchangeRate = leg.getPrice();
						legType = "B";
						break;
					case 1:
						strikePrice = leg.getStrike();
						exchangeRate = leg.getPrice();
						legType = "S";
						break;
					case 2:
						exchangeRate = sumTrailingShortVolume(count - 1);
						legType = "SL";
						break;
					case 3:
						exchangeRate = sumTrailingLongVolume(count - 1);
						legType = "BS";
						break;
					case 4:
						exchangeRate = leg.getPrice();
						legType = "TS";
						break;
					case 5:
						exchangeRate = leg.getPrice();
						legType = "TB";
						break;
				}

				legSummary += legType;
				legSummary += "/";

				String symbol = leg.getCode();
				if(symbol != null) {
					symbol = symbol.toUpperCase().replace("\n","");
				}

				String ccy = leg.getSubCode();
				if(ccy != null) {
					ccy = ccy.toUpperCase().replace("\n","");
				}

				legSummary += symbol + "_" + ccy;
				legSummary += "/";

				if(leg.isFloating()){
					if(leg.getSide() == 2 || leg.getSide() == 3 || leg.getSide() == 4 || leg.getSide() == 5){
						if(leg.getBookSide().equalsIgnoreCase("ASK")) {
							legSummary += "0" + ":" + leg.getSignedPriceChange() + ":" + "A";
						}
						else {
							legSummary += "0" + ":" + leg.getSignedPriceChange() + ":" + "B";
						}
					}
					else{
						legSummary += "XX";
						legSummary += ":" + leg.getSignedPriceChange() + ":";

						if(leg.getBookSide().equalsIgnoreCase("ASK")) {
							legSummary += "A";
						}
						else {
							legSummary += "B";
						}
					}

				}
				else{
					legSummary += priceFormat.format(new BigDecimal(leg.getStrike()).setScale(8, RoundingMode.HALF_DOWN));
				}
				legSummary += "/";

				if(leg.isPaired()){
					legSummary += "XX";
					// Uses getLimitPrice here, where buildLegSummary uses getPairedLimitPrice.
					// Editing one builder does not change the other.
					legSummary += ":" + leg.getLimitPrice() + ":" + leg.getTenor();

				}
				else {
					legSummary += priceFormat.format(new BigDecimal(leg.getPrice()).setScale(8, RoundingMode.HALF_DOWN));
				}
				legSummary += "/";

				legSummary += leg.getRate();
				legSummary += "/";

				if(leg.isFloating()){
					if(leg.getBookSide().equalsIgnoreCase("ASK")) {
						legSummary += "XX" + ":" + leg.getSignedLastChange() + ":" + "A";
					}
					else {
						legSummary += "XX" + ":" + leg.getSignedLastChange() + ":" + "B";
					}
				}
				else{
					legSummary += priceFormat.format(new BigDecimal(leg.getWeight()).setScale(8, RoundingMode.HALF_DOWN));
				}
				legSummary += "/";

				legSummary += leg.getNote();
				legSummary += "/";

				legSummary += priceFormat.format(new BigDecimal(leg.getFee()).setScale(8, RoundingMode.HALF_DOWN));
				legSummary += "/";

				legSummary += priceFormat.format(new BigDecimal(leg.getQuantity()).setScale(8, RoundingMode.HALF_DOWN));
				legSummary += "/";

				legSummary += leg.getFlag();
				legSummary += "/";

				legSummary += leg.getTier();
				legSummary += "/";

				if(leg.isEsl()) {
					legSummary += "ESL";
				}
				else {
					legSummary += "N";
				}

					legPrices += "W"+"/"+strikePrice+ "/"+exchangeRate + "/"+0+"/"+0+"/"+0;

					legQuantities += "0";

				count++;
			}

			this.setLegSummary(legSummary);
			this.setLegPrices(legPrices);
			this.setLegQuantities(legQuantities);
		}
	}

	/**
	 * Rewrites only legPrices, keeping legSummary and legQuantities, and uses the six-field venue
	 * form for every leg. status becomes 5 and updateTime becomes the current second even when
	 * there are no legs.
	 */
	public void rebuildLegSummary() {
		if (this.legs != null && !this.legs.isEmpty()) {
			int count = 0;
			String legPrices = "";
			for (PositionEntry leg : this.legs) {
				if (count > 0) {
					legPrices += ";";
				}

				double strikePrice = 0;
				double exchangeRate = 0;

				// Strike and rate follow the same side rules as the two builders, so the second
				// and third fields match theirs.
				switch(leg.getSide()){
					case 0:
						strikePrice = leg.getStrike();
						exchangeRate = leg.getPrice();
						break;
					case 1:
						strikePrice = leg.getStrike();
						exchangeRate = leg.getPrice();
						break;
					case 2:
						exchangeRate = sumTrailingShortVolume(count - 1);
						break;
					case 3:
						exchangeRate = sumTrailingLongVolume(count - 1);
						break;
					case 4:
						exchangeRate = leg.getPrice();
						break;
					case 5:
						exchangeRate = leg.getPrice();
						break;
				}

				// legs past the open count are marked "D"
				String destination = count >= this.openCount ? "D" : leg.getVenue();

				// Example: with three legs and openCount 1, the first entry starts with its venue
				// and the second and third start with "D". With openCount 0, every leg is marked.
				legPrices += destination + "/" + strikePrice + "/" + exchangeRate + "/" + leg.getRisk() + "/" + leg.getMinTick() + "/" + leg.getMaxTick() ;

				count++;
			}

			this.setLegPrices(legPrices);
		}

		this.setStatus(5);
		// Integer division of the milliseconds keeps whole seconds; for example, 12,999 ms gives
		// 12.
		this.setUpdateTime(System.currentTimeMillis() / 1000);
	}

	/**
	 * Adds up a signed product of the second and third fields over every leg of every segment. The
	 * text is split into segments on "#", legs on ";" and fields on "/". A null argument leaves
	 * netPosition unchanged; otherwise netPosition is replaced, not added to.
	 */
	public void computeNetPosition(String legData) {
		if(legData != null) {
			// An empty string still gives one segment holding one leg with a single field. The
			// length check skips that leg, so netPosition becomes 0.
			String[] segmentData = legData.split("#");
			double netValue = 0;
			for(String segment : segmentData) {
				String[] legs = segment.split(";");
				for (String leg : legs) {
					String[] legPrices = leg.split("/");
					// Legs with fewer than three fields are skipped, and any fields after the
					// third are ignored.
					if (legPrices.length >= 3) {
						double value = 0;

						String legType = legPrices[0];

						// Non-numeric text here throws NumberFormatException out of the method
						// before netPosition is written.
						double exchangeRateAsk = Double.valueOf(legPrices[1]);
						double exchangeRateBid = Double.valueOf(legPrices[2]);

						// B, BS and TB count as negative, S, SL and TS as positive, and any other
						// type adds 0. Example: "B/1.5/2;S/3/4" gives -3 + 12 = 9.
						if (legType.equalsIgnoreCase("B")) {
							value = -(exchangeRateAsk * exchangeRateBid);
						} else if (legType.equalsIgnoreCase("S") || legType.equalsIgnoreCase("SL")) {
							value = exchangeRateAsk * exchangeRateBid;
						} else if (legType.equalsIgnoreCase("BS")) {
							value = -(exchangeRateAsk * exchangeRateBid);
						} else if (legType.equalsIgnoreCase("TS")) {
							value = exchangeRateAsk * exchangeRateBid;
						} else if (legType.equalsIgnoreCase("TB")) {
							value = -(exchangeRateAsk * exchangeRateBid);
						}

						netValue += value;
					}
				}
			}
			this.netPosition = netValue;
		}
	}

	/**
	 * buildBasicLegSummary runs first, so afterwards every leg has "W/strike/rate/0/0/0" in
	 * legPrices and "0" in legQuantities. sentFlag, pausedFlag, enabledFlag, executed, brokerId and
	 * the legs themselves are left as they are.
	 */
	public void reset(){
		buildBasicLegSummary();

		this.closedFlag = "false";
		this.pendingFlag = "false";
		this.finishedFlag = "false";
		// status -1 and openCount 0 match the constructor defaults, so the order starts again at
		// its first leg.
		this.status = -1;
		this.openCount = 0;
		this.errorText = "";
		this.netPosition = 0;
		this.accountId = "";
		// lastUpdateTime becomes the current second, which getCreationDate also returns, while
		// updateTime is cleared to 0.
		this.lastUpdateTime = System.currentTimeMillis() / 1000;
		this.updateTime = 0;

	}

	/**
	 * Looks at the leg at openCount and is true only when its venue is "P" in any case. Once
	 * openCount reaches the leg count, or the list is empty, it returns false.
	 */
	public boolean isNextLegPassive(){
		int index = this.getOpenCount();
		if(index < legs.size()) {
			PositionEntry leg = legs.get(index);
			String exchange = leg.getVenue();
			if (exchange.equalsIgnoreCase("P")) {
				return true;
			} else {
				return false;
			}
		}
		else
			return  false;
	}

	public int getOpenCount(){
		return openCount;
	}

	/**
	 * Returns the index of the last side 0 or 5 leg, not the first, or -1 if there is none or legs
	 * is null. Example: sides [1,0,5,1] give 2.
	 */
	private int findOpenLegIndex() {
		int index = -1;
		if (legs != null) {
			int offset = 0;
			for ( PositionEntry aleg : legs) {
				if (aleg.getSide() == 0 || aleg.getSide() == 5) {
					index = offset;
				}
				offset++;
			}
		}
		return index;
	}

	/**
	 * Legs are copied one by one, but the Date fields and source are the same objects as in the
	 * original. selectedIndex, entryPrice and quoteValue are not copied. On the copy these
	 * numbers are 0.
	 */
	public StrategyOrder(StrategyOrder source) {
		// Copies field by field through the getters. legPrices and legQuantities are taken as they
		// are, so a null there stays null.
		this.label = source.label;
		this.symbol = source.symbol;
		this.strategyId = source.strategyId;
		this.legSummary = source.getLegSummary();
		this.legPrices = source.getLegPrices();
		this.legQuantities = source.getLegQuantities();
		this.openCount = source.getOpenCount();
		this.comment = source.getComment();
		this.minPrice = source.getMinPrice();
		this.maxPrice = source.getMaxPrice();
		this.netValue = source.getNetValue();
		this.profit = source.getProfit();
		this.startDate = source.getStartDate();
		this.endDate = source.getEndDate();
		this.note = source.getNote();
		this.reference = source.getReference();
		this.remark = source.getRemark();
		this.openPrice = source.getOpenPrice();
		this.closePrice = source.getClosePrice();
		this.targetPrice = source.getTargetPrice();
		this.stopPrice = source.getStopPrice();
		this.openTime = source.getOpenTime();
		this.closeTime = source.getCloseTime();
		this.category = source.getCategory();
		this.groupName = source.getGroupName();
		this.instrument = source.getInstrument();
		this.commission = source.getCommission();
		this.fee = source.getFee();
		this.margin = source.getMargin();
		this.fixedCost = source.getFixedCost();
		this.expiryDate = source.getExpiryDate();
		this.settleDate = source.getSettleDate();
		this.exchangeCode = source.getExchangeCode();
		this.orderRef = source.getOrderRef();
		this.status = source.getStatus();
		this.closedFlag = source.getClosedFlag();
		this.finishedFlag = source.getFinishedFlag();
		this.pendingFlag = source.getPendingFlag();
		this.pausedFlag = source.getPausedFlag();
		this.lastUpdateTime = source.getLastUpdateTime();
		this.updateTime = source.getUpdateTime();
		this.enabledFlag = source.getEnabledFlag();
		this.sentFlag = source.getSentFlag();
		this.errorText = source.getErrorText();
		this.netPosition = source.getNetPosition();
		this.dataKey = source.getDataKey();
		this.averagePrice = source.getAveragePrice();
		this.volume = source.getVolume();
		this.legs = new ArrayList<PositionEntry>();
		if(source.getLegs() != null) {
			for (PositionEntry l : source.getLegs()) {
				this.legs.add(new PositionEntry(l));
			}
		}
		this.accountId = source.getAccountId();
		this.brokerId  = source.getBrokerId();
		this.validity  = source.getValidity();
		this.orderId  = source.getOrderId();
		this.source = source.getSource();
		this.executed = source.getExecuted();

		// The copy gets a new priceFormat built the same way, so it shares no formatter with
		// source.
		DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols(LocaleConstants.usLocale);
		unusualSymbols.setDecimalSeparator('.');

		priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
		priceFormat.setRoundingMode(RoundingMode.DOWN);
		priceFormat.setDecimalFormatSymbols(unusualSymbols );
		priceFormat.applyPattern("#######0.########");
		priceFormat.setGroupingUsed(false);

		// The four booleans are copied too, so a locked or read-only source gives a locked or
		// read-only copy.
		this.dirty = source.isDirty();
		this.finished = source.isFinished();
		this.readOnly = source.isReadOnly();
		this.locked = source.isLocked();
	}

	/**
	 * Sets the same defaults as the no-arg constructor except symbol and strategyId. It then turns
	 * each Quote of item into a leg, passing symbol and id to every PositionEntry.
	 */
	public StrategyOrder(SecurityHolding item, String symbol, String id) {

		this.label = "";

		this.symbol = symbol;
		this.strategyId = id;
		this.legSummary = "";

		this.openCount = 0;
		this.comment = "";
		this.minPrice = -1;
		this.maxPrice = -1;
		this.netValue = -1;
		this.profit = -1;
		this.startDate = null;
		this.endDate = null;

		this.note = "";

		this.reference = "";

		this.remark = "";

		this.openPrice = -1;

		this.closePrice = -1;
		this.targetPrice = -1;
		this.stopPrice = -1;
		this.openTime = null;
		this.closeTime = null;

		this.category = "";

		this.groupName = "";

		this.instrument = "";

		this.commission = -1;

		this.fee = -1;
		this.margin = -1;
		this.fixedCost = -1;

		this.expiryDate = null;

		this.settleDate = null;

		this.exchangeCode = "";

		this.orderRef = "";

		this.status = -1;

		this.closedFlag = "false";

		this.finishedFlag = "false";

		this.pendingFlag = "false";

		this.pausedFlag = "false";

		this.lastUpdateTime = 0;

		this.updateTime = 0;

		this.enabledFlag = "0";

		this.sentFlag = "false";

		this.errorText = "";

		this.netPosition = 0;

		this.dataKey = "";

		this.averagePrice = 0;

		this.volume = 0;

		this.legs = new ArrayList<PositionEntry>();

		this.accountId = "";

		this.brokerId  = "";

		this.validity  = "";

		this.orderId  = "";

		this.source = null;

		this.executed = "false";

		DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols(LocaleConstants.usLocale);
		unusualSymbols.setDecimalSeparator('.');

		priceFormat = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
		priceFormat.setRoundingMode(RoundingMode.DOWN);
		priceFormat.setDecimalFormatSymbols(unusualSymbols );
		priceFormat.applyPattern("#######0.########");
		priceFormat.setGroupingUsed(false);

		this.dirty = false;
		this.finished = false;
		this.readOnly = false;
		this.locked = false;

		// A null item or a null item list leaves the order with no legs.
		if (item != null) {

			ArrayList<Quote> legs = item.getItems();
			if (legs != null) {

				for (Quote leg : legs) {

					PositionEntry newLeg = new PositionEntry(leg, symbol, id);

					// once an open leg exists, side 1/4 legs get the "PFB" flag
					int openLegIndex = findOpenLegIndex();
					if (openLegIndex >= 0) {

						if ((newLeg.getSide() == 1) || (newLeg.getSide() == 4)) {
							newLeg.setFlag("PFB");
						}
					}

					// add leg
					this
							.getLegs().add(newLeg);

				}

				// This loop runs after every leg is added, so offset is each leg's final position.
				// Example: sides [1,2,0] give active, active, inactive. Legs with any other side
				// are not touched here.
				int offset = 0;
				// sides 0, 1 and 4 are active only as the first leg; sides 2, 3 and 5 always
				for (PositionEntry leg : this.getLegs()) {

					if(leg.getSide() == 0){
						if(offset == 0) {
							leg.setActive(true);
						}
						else{
							leg.setActive(false);
						}
					}
					else if (leg.getSide() == 1){
						if(offset == 0) {
							leg.setActive(true);
						}
						else{
							leg.setActive(false);
						}
					}
					else if (leg.getSide() == 2){
						leg.setActive(true);
					}
					else if (leg.getSide() == 3){
						leg.setActive(true);
					}
					else if (leg.getSide() == 5){
						leg.setActive(true);
					}
					else if (leg.getSide() == 4){
						if(offset == 0) {
							leg.setActive(true);
						}
						else{
							leg.setActive(false);
						}
					}

					offset++;

				}

			}
		}
	}

	// The names the bot screens and the bot writer use. Each reads the field that the bot parsers
	// fill from the database node of the same name (e.g. "market" is kept as the strategy id).

	public String getKey() {
		return getLabel();
	}

	public String getMarket() {
		return getStrategyId();
	}

	public String getTradingMarket() {
		return getSymbol();
	}

	public String getTicker() {
		return getSymbol();
	}

	public String getExchange() {
		return getBrokerId();
	}

	public String getOperations() {
		return getLegSummary();
	}

	public String getStatusList() {
		return getLegPrices();
	}

	public String getOrderIds() {
		return getLegQuantities();
	}

	/**
	 * Returns openCount, the index of the next leg that isNextLegPassive and rebuildLegSummary
	 * use.
	 */
	public int getCurrentOp() {
		return getOpenCount();
	}

	public String getDeleted() {
		return getClosedFlag();
	}

	public String getFinished() {
		return getFinishedFlag();
	}

	/**
	 * Reads pendingFlag, not finishedFlag; getFinished is the one that reads finishedFlag.
	 */
	public String getFinishedByUser() {
		return getPendingFlag();
	}

	public String getPaused() {
		return getPausedFlag();
	}

	/**
	 * Delegates to the String overload, so the value is stored as given, and isPaused treats
	 * anything other than "true" as not paused.
	 */
	public void setPausedValue(String value) {
		setPausedFlag(value);
	}

	public String getNotifEnabled() {
		return getEnabledFlag();
	}

	public String getRepeat() {
		return getSentFlag();
	}

	public String getOpAgg() {
		return getErrorText();
	}

	/**
	 * Returns lastUpdateTime in seconds, which reset sets to the current second.
	 */
	public double getCreationDate() {
		return getLastUpdateTime();
	}

	public String getLinkGroup() {
		return getOrderId();
	}

	/**
	 * Writes orderId, so getOrderId and getLinkGroup always return the same value.
	 */
	public void setLinkGroup(String linkGroup) {
		setOrderId(linkGroup);
	}

	public String getVirtualBot() {
		return getExecuted();
	}

	/**
	 * A bot runs on the exchange unless it is marked virtual.
	 */
	public boolean isRealTrading() {
		// A null, empty or "false" executed value gives true here, since isExecuted accepts only
		// "true".
		return !isExecuted();
	}

	public double getTrTop() {
		return getAveragePrice();
	}

	/** op1Multiplier, which the other parsers keep as the net value. */
	public void setRate(double rate) {
		setNetValue(rate);
	}

	/** op3Type. */
	public String getUnit() {
		return getInstrument();
	}

	/** op2OrderId. */
	public String getTradeType() {
		return getCategory();
	}

	/** The last bid the price callbacks stored. */
	public double getLastTick() {
		return getEntryPrice();
	}
}
