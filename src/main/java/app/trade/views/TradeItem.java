package app.trade.views;

/** Marker interface. */
public interface TradeItem {

}
