/*
 * Models one order leg, built in one of four ways: with defaults, as a copy, by parsing a
 * slash-delimited order string plus an instrument string, or from a Quote. Price and level changes
 * are stored as a magnitude plus an up or down arrow, and getSignedLastChange and
 * getSignedPriceChange turn those back into a signed number. The constructors and reset() decide
 * which fields hold meaningful values; most other methods are plain accessors. The methods at the
 * end give the bot code other names for existing fields and store no state of their own.
 */
package app.trading.model;

public class PositionEntry {
	String code;
	String subCode;
	double price;//Trade price
	double strike;
	double quantity;//Order quantity
	double threshold;
	double offset;
	double margin;
	String tag;
	double weight;//Last trade price & change
	double fee;//Last trade volume & change
	double rate;
	String note;
	
	int side;//0=B,1=S,2=SL,3=BS,4=TS,5=TB
	String venue;
	double lotSize;
	double delta;
	double risk;
	double minTick;
	double maxTick;
	String source;//Quote Source Code
	/**
	 * Set to true only by the copy constructor; the order-string and quote constructors set it to
	 * false, and the default constructor leaves it false.
	 */
	boolean copied;
	
	//Additional fields
	boolean floating;//Floating price
	String arrow;//Arrow sign for last trade change
	double lastChange;//Last trade change
	String changeArrow;//Arrow sign for last percent change
	double priceChange;//Last percent change
	String bookSide;//Order book side
	String flag;
	String tier;
	boolean esl;//ESL Order
	boolean paired;//Paired price
	double vol;
	int tenor;
	boolean active;
	boolean preferred;
	double limitPrice;
	double settle;
	double reference;
	double notional;
	boolean skipped;
	double bias;
	
	/**
	 * Besides zeros and empty strings, both arrows start as the up sign, bookSide as ASK, flag as
	 * "N", tier as "0" and active as true.
	 */
	public PositionEntry(){
		//Standard Family
		this.code = "";
		this.subCode = "";
		this.price = 0;
		this.strike = 0;
		this.quantity = 0;
		this.threshold = 0;
		this.offset = 0;
		this.margin = 0;
		this.tag = "";
		//Numeric Family
		this.weight = 0;
		this.fee = 0;
		this.rate = 0;
		this.note = "";
		this.side = 0;
		this.venue = "";
		this.lotSize = 0;
		this.delta = 0;
		this.risk = 0;
		this.minTick = 0;
		this.maxTick = 0;
		this.source = "";
		//Additional fields
		this.floating = false;
		this.arrow = "\u25b2";
		this.lastChange = 0;
		this.changeArrow = "\u25b2";
		this.priceChange = 0;
		this.bookSide = "ASK";
		this.flag = "N";
		this.tier = "0";
		this.esl =  false;
		this.paired =  false;
		this.vol = 0;
		this.tenor = 0;
		this.active =  true;
		this.preferred =  false;
		this.limitPrice =  0;
		this.settle =  0;
		this.reference =  0;
		this.notional =  0;
		this.skipped =  false;
		this.bias =  0;
	}
	
	/**
	 * Reads every field through its getter. Because getDelta returns an absolute value, a source
	 * delta of -0.6 becomes 0.6 in the copy.
	 */
	public PositionEntry(PositionEntry pp){
		this.code = pp.getCode();
		this.subCode = pp.getSubCode();
		this.price = pp.getPrice();
		this.strike = pp.getStrike();
		this.quantity = pp.getQuantity();
		this.threshold = pp.getThreshold();
		this.offset = pp.getOffset();
		this.margin = pp.getMargin();
		this.tag = pp.getTag();
		this.weight = pp.getWeight();
		this.fee = pp.getFee();
		this.rate = pp.getRate();
		this.note = pp.getNote();
		this.side = pp.getSide();
		this.venue = pp.getVenue();
		this.lotSize = pp.getLotSize();
		this.delta = pp.getDelta();
		this.risk = pp.getRisk();
		this.minTick = pp.getMinTick();
		this.maxTick = pp.getMaxTick();
		this.source = pp.getSource();
		copied = true;
		this.floating = pp.isFloating();
		this.arrow = pp.getArrow();
		this.lastChange = pp.getLastChange();
		this.changeArrow = pp.getChangeArrow();
		this.priceChange = pp.getPriceChange();
		this.bookSide = pp.getBookSide();
		this.flag = pp.getFlag();
		this.tier = pp.getTier();
		this.esl =  pp.isEsl();
		this.paired =  pp.isPaired();
		this.vol = pp.getVol();
		this.tenor = pp.getTenor();
		this.active =  pp.isActive();
		this.preferred =  pp.isPreferred();
		this.limitPrice =  pp.getLimitPrice();
		this.settle =  pp.getSettle();
		this.reference =  pp.getReference();
		this.notional =  pp.getNotional();
		this.skipped =  pp.isSkipped();
		this.bias =  pp.getBias();
	}
	
	/**
	 * Order tokens by position are side, code_subCode, strike, price, rate, weight and note; fee,
	 * quantity, flag, tier and "ESL" are optional after those. With fewer than seven tokens, that
	 * first block keeps Java defaults such as null strings. Any numeric token that Double.valueOf
	 * cannot parse throws, except minTick and maxTick.
	 */
	public PositionEntry (String order, String instrument, String source) {
		String[] orderTokens = order.split("/");
		if(orderTokens.length >= 7){
			//Trade Side
			String sideTmp = orderTokens[0];
			// An unrecognised side token matches no branch, so side keeps its default of 0 and
			// reads as a buy.
			if(sideTmp.equalsIgnoreCase("B")){this.side = 0;}
			else if(sideTmp.equalsIgnoreCase("S")){this.side = 1;}
			else if(sideTmp.equalsIgnoreCase("SL")){this.side = 2;}
			else if(sideTmp.equalsIgnoreCase("BS")){this.side = 3;}
			else if(sideTmp.equalsIgnoreCase("TS")){this.side = 4;}
			else if(sideTmp.equalsIgnoreCase("TB")){this.side = 5;}
			String codeTmp = orderTokens[1];
			if(codeTmp != null){
				// The code token needs exactly one underscore: "ABC_1" gives code ABC and subCode
				// 1, while "ABC" or "A_B_C" leaves both null.
				String[] codeTmps = codeTmp.split("_");
				if(codeTmps.length==2){
					this.code = codeTmps[0];
					this.subCode = codeTmps[1];
				}
			}
			String strikeTmp = orderTokens[2];
			//Floating or static strike
			if(strikeTmp.contains(":")){
				this.floating = true;
				String[] strikeTmps = strikeTmp.split(":");
				//0:0:A
				if(strikeTmps.length == 3){
					//Current level
					if(strikeTmps[0].equalsIgnoreCase("XX")){this.strike = 0;}
					else{
						this.strike = Double.valueOf(strikeTmps[0]);
					}
					//Price change
					Double cl = Double.valueOf(strikeTmps[1]);
					if(cl>=0){
						changeArrow= "\u25b2";
					}else{
						changeArrow= "\u25bc";
					}
					// Only the magnitude is stored here; the arrow carries the sign, and
					// getSignedPriceChange puts the sign back.
					this.priceChange = Math.abs(cl);
					//Side
					if(strikeTmps[2].equalsIgnoreCase("A")){this.bookSide="ASK";}
					else{this.bookSide="BID";}
				}
			}else{
				this.floating = false;
				this.strike = Double.valueOf(strikeTmp);
			}
			//Paired or static price
			String priceTmp = orderTokens[3];
			// A paired price has the form price:vol:tenor. For example, "XX:12.5:3" gives price 0,
			// vol 12.5 and tenor 3. The tenor must be a whole number for Integer.valueOf. A zero
			// price here triggers the contingency check further down.
			if(priceTmp.contains(":")){
				this.paired = true;
				String[] priceTmps = priceTmp.split(":");
				//0:0:0
				if(priceTmps.length == 3){
					if(priceTmps[0].equalsIgnoreCase("XX")){
						this.price =  0;
					}else{
						this.price =  Double.valueOf(priceTmps[0]);
					}
					this.vol = Double.valueOf(priceTmps[1]);
					this.tenor = Integer.valueOf(priceTmps[2]);
				}
			}else{
				this.paired = false;
				this.price =  Double.valueOf(priceTmp);
			}
			this.rate = Double.valueOf(orderTokens[4]);
			//Floating or static level
			String weightTmp = orderTokens[5];
			// A colon in the weight token also sets floating, so a static strike followed by a
			// floating weight ends up floating. The third part is not read. The static branch
			// leaves floating as the strike parsing set it.
			if(weightTmp.contains(":")){
				this.floating = true;
				String[] weightTmps = weightTmp.split(":");
				if(weightTmps.length == 3){
					if(weightTmps[0].equalsIgnoreCase("XX")){this.weight = 0;}
					else{
						this.weight = Double.valueOf(weightTmps[0]);
					}
					Double cl = Double.valueOf(weightTmps[1]);
					if(cl>=0){
						this.arrow = "\u25b2";
					}else{
						this.arrow = "\u25bc";
					}
					this.lastChange = Math.abs(cl);
				}
			}else{
				this.weight = Double.valueOf(weightTmp);
			}
			this.note = orderTokens[6];
		}
		this.quantity = 0;
		// Each optional token is used only if enough tokens exist. For example, a 12-token order
		// whose last token is "esl" sets esl through the case-insensitive match.
		if(orderTokens.length >= 8){
			this.fee = Double.valueOf(orderTokens[7]);
		}
		if(orderTokens.length >= 9){
			this.quantity = Double.valueOf(orderTokens[8]);
		}
		if(orderTokens.length >= 10){
			this.flag = orderTokens[9];
		}else{
			this.flag = "N";
		}
		if(orderTokens.length >= 11){
			this.tier = orderTokens[10];
		}else{
			this.tier = "0";
		}
		if(orderTokens.length >= 12){
			String eslTmp = orderTokens[11];
			if(eslTmp!=null && eslTmp.equalsIgnoreCase("ESL")){
				this.esl = true;
			}else{
				this.esl = false;
			}
		}else{
			this.esl = false;
		}
		// Uses the same case-insensitive PFB test as isPfb, so preferred and isPfb() agree right
		// after parsing.
		if(this.flag!=null&&this.flag.equalsIgnoreCase("PFB")){
			this.preferred = true;
		}else{
			this.preferred = false;
		}
		this.threshold = 0;
		this.offset = 0;
		this.margin = 0;
		this.tag = "";
		
		String[] instrumentTokens = instrument.split("/");
		// With fewer than four instrument tokens, venue stays null and lotSize, delta and risk
		// stay 0.
		if(instrumentTokens.length >= 4){
			//|NAS/31.21/0.6/8.18/0.01/325.73
			this.venue = instrumentTokens[0];
			this.lotSize = Double.valueOf(instrumentTokens[1]);
			this.delta = Double.valueOf(instrumentTokens[2]);
			this.risk = Double.valueOf(instrumentTokens[3]);
		}
		// A bad minTick or maxTick token is ignored and that value stays 0, whereas a bad token
		// among the first four throws out of the constructor.
		try{
			if(instrumentTokens.length >= 5){
				this.minTick = Double.valueOf(instrumentTokens[4]);
			}
		}catch(Exception e){}
		this.maxTick = 0;
		try{
			if(instrumentTokens.length >= 6){
				this.maxTick = Double.valueOf(instrumentTokens[5]);
			}
		}catch(Exception e){}
		this.source = source;
		this.copied = false;
		
		//Order Validation
		//Contingencies
		if(this.price==0&&isPaired()){//Bad price
			if(this.delta>0){//Any delta?
				this.price = this.delta;//Take offsite delta as static price
			}else{
				this.skipped = true;
			}
		}
		this.bias = 0;
	}
	
	/**
	 * If quote is null, nothing is assigned, so every field keeps its Java default, including null
	 * strings and 0 values.
	 */
	public PositionEntry(Quote quote, String code, String subCode) {
        if(quote != null){
			this.code = code;
			this.subCode = subCode;
			this.side = quote.getType();
			
			//Level Family
			this.floating = true;
			this.strike = 0;
			this.changeArrow = quote.getPercentArrow();
			this.priceChange = quote.getChangePercent();
			this.arrow = quote.getChangeArrow();
			this.lastChange = quote.getChange();
			
			//Book side from trade side
			switch(this.side){
				case 0:
					this.bookSide = "ASK";
					break;
				case 1:
					this.bookSide = "BID";
					break;
				case 2:
					this.bookSide = "BID";
					break;
				case 3:
					this.bookSide = "ASK";
					break;
				case 4:
					this.bookSide = "BID";
					break;
				case 5:
					this.bookSide = "ASK";
					break;
			}
			
			//Numeric Family
			this.paired =  false;
			this.price =  0;
			// The quote's price goes into rate, the magnitude of its volume into fee, and its name
			// into note, while price stays 0 for this floating leg.
			this.rate = quote.getPrice();
			this.fee  = Math.abs(quote.getVolume());
			this.note = quote.getName();
			this.quantity = 0;
			this.flag = "N";
			this.tier = "0";
			this.esl =  quote.isEsl();
			this.preferred =  false;
			this.threshold = 0;
			this.offset = 0;
			this.margin = 0;
			this.tag = "";
			this.bias = 0;
			this.copied = false;
		}
	}

	public double getLimitPrice() {
		return limitPrice;
	}

	public double getRisk() {
		return risk;
	}

	/**
	 * Returns the magnitude only. The signed value is still held in the field and used by the
	 * contingency check in the order-string constructor.
	 */
	public double getDelta() {
		return Math.abs(delta);
	}

	public double getMinTick() {
		return minTick;
	}

	public String getVenue() {
		return venue;
	}

	public double getLotSize() {
		return lotSize;
	}

	public double getMaxTick() {
		return maxTick;
	}

	public double getFee() {
		return fee;
	}

	public double getQuantity() {
		return quantity;
	}

	public double getNotional() {
		return notional;
	}

	public String getCode() {
		return code;
	}

	public double getWeight() {
		return weight;
	}

	public double getPrice() {
		return price;
	}

	public boolean isPfb() {
		// A null flag gives false; the match ignores case.
		if (this.flag != null && this.flag.equalsIgnoreCase("PFB")) {
			return true;
		}
		return false;
	}

	public boolean isBuy() {
		// Sides 0 (B), 3 (BS) and 5 (TB) count as buys; every other code, including values outside
		// 0–5, counts as not a buy.
		if(this.side==0||this.side==5||this.side==3){
			return true;
		}
		return false;
	}

	public boolean isFloating() {
		return floating;
	}

	public boolean isPaired() {
		return paired;
	}

	public boolean isEsl() {
		return esl;
	}

	public boolean isPreferred() {
		return preferred;
	}

	public boolean isActive() {
		return active;
	}

	public boolean isSkipped() {
		return skipped;
	}

	public boolean isCopied() {
		return copied;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public void setOffset(double offset) {
		this.offset = offset;
	}

	public void setThreshold(double threshold) {
		this.threshold = threshold;
	}

	public void setChangeArrow(String changeArrow) {
		this.changeArrow = changeArrow;
	}

	public double getOffset() {
		return offset;
	}

	public double getThreshold() {
		return threshold;
	}

	public void setSubCode(String subCode) {
		this.subCode = subCode;
	}

	public void setStrike(double strike) {
		this.strike = strike;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public void setFee(double fee) {
		this.fee = fee;
	}

	public void setQuantity(double quantity) {
		this.quantity = quantity;
	}

	public double getPriceChange() {
		return priceChange;
	}

	public void setWeight(double weight) {
		this.weight = weight;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public String getChangeArrow() {
		return changeArrow;
	}

	public double getLastChange() {
		return lastChange;
	}

	public String getArrow() {
		return arrow;
	}

	public double getVol() {
		return vol;
	}

	public int getTenor() {
		return tenor;
	}

	public String getTier() {
		return tier;
	}

	public String getSubCode() {
		return subCode;
	}

	public String getTag() {
		return tag;
	}

	public double getRate() {
		return rate;
	}

	public int getSide() {
		return side;
	}

	public String getSource() {
		return source;
	}

	public double getStrike() {
		return strike;
	}

	public void setFloating(boolean floating) {
		this.floating = floating;
	}

	public void setSide(int side) {
		this.side = side;
	}

	public String getNote() {
		return note;
	}

	public void setPriceChange(double priceChange) {
		this.priceChange = priceChange;
	}

	public void setArrow(String arrow) {
		this.arrow = arrow;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public double getMargin() {
		return margin;
	}

	public void setLimitPrice(double limitPrice) {
		this.limitPrice = limitPrice;
	}

	public double getSignedLastChange() {
		double ts = lastChange;
		// With lastChange 2.5, a down arrow gives -2.5, while an up arrow or a null arrow gives
		// 2.5.
		if (arrow != null && arrow.equalsIgnoreCase("\u25bc")) {
			ts = ts * -1;
		}
		return ts;
	}

	public String getFlag() {
		return flag;
	}

	public void setNotional(double notional) {
		this.notional = notional;
	}

	public String getBookSide() {
		return bookSide;
	}

	public String getBookCode() {
		// Any bookSide other than ASK (ignoring case), including null, maps to "B".
		return "ASK".equalsIgnoreCase(bookSide)?"A":"B";
	}

	public void setTenor(int tenor) {
		this.tenor = tenor;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public void setBookSide(String bookSide) {
		this.bookSide = bookSide;
	}

	public void setPreferred(boolean preferred) {
		this.preferred = preferred;
	}

	public void setLastChange(double lastChange) {
		this.lastChange = lastChange;
	}

	public void setVol(double vol) {
		this.vol = vol;
	}

	public double getBias() {
		return bias;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public double getSignedPriceChange() {
		double ts = priceChange;
		// Follows the same rule as getSignedLastChange, applied to priceChange and changeArrow.
		if (changeArrow != null && changeArrow.equalsIgnoreCase("\u25bc")) {
			ts = ts * -1;
		}
		return ts;
	}

	public void setSettle(double settle) {
		this.settle = settle;
	}

	public void setPaired(boolean paired) {
		this.paired = paired;
	}

	public void setEsl(boolean esl) {
		this.esl = esl;
	}

	public double getReference() {
		return reference;
	}

	public void setActive(boolean active) {
		this.active = active;
	}

	/**
	 * Clears the listed price, size, change and paired values. It leaves code, subCode, side,
	 * venue, source, rate, the tick bounds, notional, reference, flag, the arrows and floating as
	 * they were.
	 */
	public void reset() {
		//Numeric Family
		this.price =  0;
		this.strike = 0;
		this.quantity = 0;
		this.weight = 0;
		this.fee = 0;
		this.lotSize = 0;
		this.delta = 0;
		this.risk = 0;
		//Additional fields
		this.lastChange = 0;
		this.priceChange = 0;
		this.limitPrice =  0;
		this.settle =  0;
		this.tier = "0";
		this.esl =  false;
		this.paired =  false;
		this.vol = 0;
		this.tenor = 0;
	}

	public double getSettle() {
		return settle;
	}

	// Names the bot code uses, read from the fields that the order-string constructor and
	// StrategyOrder.buildLegSummary give them.

	/** The operation type is the side code (0=B,1=S,2=SL,3=BS,4=TS,5=TB). */
	public int getType() {
		return side;
	}

	/**
	 * Writes the same field that isActive reads.
	 */
	public void setEnabled(boolean enabled) {
		this.active = enabled;
	}

	/** The signed percent that the floating strike writes as its change. */
	public double getSignedTier() {
		return getSignedPriceChange();
	}

	/** The paired price, written and read as the middle part of "XX:vol:tenor". */
	public double getPairedLimitPrice() {
		// In the order-string constructor vol is set only on the paired branch, so a leg with a
		// static price returns 0 here.
		return vol;
	}

	/** The order-id token of the leg, kept as its source. */
	public String getPassiveQuantity() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	/** The bot parsers' name for a floating (current-price) leg. */
	public boolean hasType() {
		return isFloating();
	}

	/** The leg's status code (W, P, F, T, D, E, C), read from the status list as its venue. */
	public String getOperation() {
		return getVenue();
	}

	/** A leg read back with a status keeps it when the bot is written again; a new leg waits. */
	public boolean isPassive() {
		// True for any non-empty venue. The default constructor's "" and a venue left null give
		// false.
		return venue != null && !venue.isEmpty();
	}

	/** A trailing leg (status T) follows the price with its own order. */
	public boolean isPending() {
		// A null venue gives false, because equalsIgnoreCase returns false for a null argument.
		return "T".equalsIgnoreCase(venue);
	}
}
