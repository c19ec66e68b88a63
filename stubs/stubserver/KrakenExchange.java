/*
 * Stand-in for the Kraken REST API (a small exchange held in memory, not Kraken's code), served by
 * StubServer under /0/public/* and /0/private/*. It starts from kraken.json (assets, pairs with
 * their price, balances and the API key pair), answers in Kraken's JSON shapes, checks API-Key,
 * API-Sign (HMAC-SHA512 of path + SHA-256(nonce + POST body), keyed with the base64-decoded
 * secret) and a growing nonce (one that arrives late is taken within the key's nonce_window, if
 * unused), keeps balances, orders, trades and margin positions, fills market orders at the current
 * price, limit, take-profit and stop-loss orders once the price reaches them, settles margin
 * positions at their opening price, and derives ticker, OHLC, trades and depth from its own trades.
 * setPrice moves a price (a public trade).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.TreeSet;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public class KrakenExchange {

    /** A Kraken error such as "EAPI:Invalid key", answered as {"error":[message]}. */
    public static class ApiException extends Exception {
        ApiException(String message) {
            super(message);
        }
    }

    static class Pair {
        String name, altname, base, quote;
        int pairDecimals, lotDecimals;
        List<Integer> leverage = new ArrayList<>();
        double price, volume;
        final List<Trade> trades = new ArrayList<>();
    }

    static class Order {
        String txid, type, ordertype, status = "open", reason;
        Pair pair;
        double vol, volExec, limit, cost, fee, opentm, closetm;
        int leverage;
    }

    static class Trade {
        String id, type, ordertype;
        Order order;
        Position position, closed;
        double price, vol, time, cost, fee, margin;
    }

    static class Position {
        String id, type;
        Order order;
        Pair pair;
        double vol, volClosed, cost, fee, margin, time, net;
    }

    private final Map<String, JsonObject> assets = new LinkedHashMap<>();
    private final Map<String, Pair> pairs = new LinkedHashMap<>();
    private final Map<String, Double> balances = new LinkedHashMap<>();
    private final Map<String, Order> orders = new LinkedHashMap<>();
    private final Map<String, Position> positions = new LinkedHashMap<>();
    private final List<Trade> ownTrades = new ArrayList<>();
    private String apiKey, apiSecret;
    private long lastNonce, nonceWindow;
    private final TreeSet<Long> usedNonces = new TreeSet<>();
    private double feePercent;
    private int ids;

    KrakenExchange(JsonObject data) {
        double now = now();
        apiKey = data.has("key") ? data.get("key").getAsString() : null;
        apiSecret = data.has("secret") ? data.get("secret").getAsString() : null;
        nonceWindow = data.has("nonce_window") ? data.get("nonce_window").getAsLong() : 0;
        feePercent = data.has("fee_percent") ? data.get("fee_percent").getAsDouble() : 0;
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("assets").entrySet()) {
            assets.put(e.getKey(), e.getValue().getAsJsonObject());
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("pairs").entrySet()) {
            JsonObject p = e.getValue().getAsJsonObject();
            Pair pair = new Pair();
            pair.name = e.getKey();
            pair.altname = p.get("altname").getAsString();
            pair.base = p.get("base").getAsString();
            pair.quote = p.get("quote").getAsString();
            pair.pairDecimals = p.get("pair_decimals").getAsInt();
            pair.lotDecimals = p.get("lot_decimals").getAsInt();
            pair.volume = p.get("volume").getAsDouble();
            for (JsonElement l : p.getAsJsonArray("leverage")) {
                pair.leverage.add(l.getAsInt());
            }
            // Earlier prices are public trades one hour apart, ending with the current price now.
            List<Double> prices = new ArrayList<>();
            if (p.has("history")) {
                for (JsonElement h : p.getAsJsonArray("history")) {
                    prices.add(h.getAsDouble());
                }
            }
            prices.add(p.get("price").getAsDouble());
            for (int i = 0; i < prices.size(); i++) {
                publicTrade(pair, prices.get(i), now - 3600.0 * (prices.size() - 1 - i));
            }
            pairs.put(pair.name, pair);
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("balances").entrySet()) {
            balances.put(e.getKey(), e.getValue().getAsDouble());
        }
    }

    /** Sets the key pair that private calls must be signed with (the nonce window stays). */
    public synchronized void setKeys(String key, String secret) {
        apiKey = key;
        apiSecret = secret;
        lastNonce = 0;
        usedNonces.clear();
    }

    /** Moves a pair's price (by name or altname) with a public trade, then fills the open orders it reaches. */
    public synchronized void setPrice(String pairName, double price) throws ApiException {
        Pair pair = pair(pairName);
        publicTrade(pair, price, now());
        for (Order order : new ArrayList<>(orders.values())) {
            if (order.pair == pair && order.status.equals("open") && reached(order, price)) {
                fill(order, price);
            }
        }
    }

    public synchronized double getPrice(String pairName) throws ApiException {
        return pair(pairName).price;
    }

    public synchronized double getBalance(String asset) {
        Double balance = balances.get(asset);
        return balance == null ? 0 : balance;
    }

    /** Answers a public method, e.g. "Ticker" with its query parameters. */
    synchronized Object publicCall(String method, Map<String, String> params) throws ApiException {
        switch (method) {
            case "Time": {
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("unixtime", (long) now());
                SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yy HH:mm:ss Z", Locale.US);
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                result.put("rfc1123", format.format(new Date()));
                return result;
            }
            case "Assets": {
                Map<String, Object> result = new LinkedHashMap<>();
                for (Map.Entry<String, JsonObject> e : assets.entrySet()) {
                    JsonObject a = e.getValue();
                    Map<String, Object> asset = new LinkedHashMap<>();
                    asset.put("aclass", "currency");
                    asset.put("altname", a.get("altname").getAsString());
                    asset.put("decimals", a.get("decimals").getAsInt());
                    asset.put("display_decimals", a.get("display_decimals").getAsInt());
                    result.put(e.getKey(), asset);
                }
                return result;
            }
            case "AssetPairs": {
                Map<String, Object> result = new LinkedHashMap<>();
                // Each entry has only these fields, and leverage_buy and leverage_sell both list
                // every leverage from kraken.json; Kraken's AssetPairs also gives fees,
                // fees_maker, fee_volume_currency, margin_call, margin_stop and ordermin, and
                // lists the leverage of each side separately.
                for (Pair pair : pairList(params.get("pair"), true)) {
                    Map<String, Object> p = new LinkedHashMap<>();
                    p.put("altname", pair.altname);
                    p.put("wsname", altname(pair.base) + "/" + altname(pair.quote));
                    p.put("base", pair.base);
                    p.put("quote", pair.quote);
                    p.put("pair_decimals", pair.pairDecimals);
                    p.put("lot_decimals", pair.lotDecimals);
                    p.put("lot_multiplier", 1);
                    p.put("leverage_buy", pair.leverage);
                    p.put("leverage_sell", pair.leverage);
                    result.put(pair.name, p);
                }
                return result;
            }
            case "Ticker": {
                Map<String, Object> result = new LinkedHashMap<>();
                for (Pair pair : pairList(params.get("pair"), false)) {
                    result.put(pair.name, ticker(pair));
                }
                return result;
            }
            case "OHLC":
                // The since parameter is ignored and exactly 120 candles always come back; Kraken
                // returns up to 720 data points newer than since.
                return ohlc(pair(params.get("pair")), params.containsKey("interval") ? parseInt(params.get("interval"), "interval") : 1);
            case "Trades": {
                Pair pair = pair(params.get("pair"));
                // Every trade after since comes back in one answer, where Kraken caps one answer
                // at 1000 trades.
                double since = params.containsKey("since") ? Double.parseDouble(params.get("since")) / 1e9 : 0;
                List<Object> rows = new ArrayList<>();
                double last = since;
                for (Trade t : pair.trades) {
                    if (t.time > since) {
                        rows.add(list(price(pair, t.price), volume(pair, t.vol), time(t.time), t.type.substring(0, 1),
                                t.ordertype.substring(0, 1), "", Long.parseLong(t.id.replaceAll("\\D", ""))));
                        last = t.time;
                    }
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put(pair.name, rows);
                result.put("last", String.valueOf((long) (last * 1e9)));
                return result;
            }
            case "Depth":
                // At most ten made-up levels per side plus this exchange's own open limit orders,
                // whatever larger count is asked for; Kraken answers with up to 500 levels of its
                // real order book.
                return depth(pair(params.get("pair")), params.containsKey("count") ? parseInt(params.get("count"), "count") : 100);
            default:
                throw new ApiException("EGeneral:Unknown method");
        }
    }

    /** Checks key, signature and nonce of a private call, then answers it. */
    synchronized Object privateCall(String method, String path, String key, String sign, String body,
                                    Map<String, String> params) throws ApiException {
        if (apiKey == null || key == null || !key.equals(apiKey)) {
            throw new ApiException("EAPI:Invalid key");
        }
        String nonce = params.get("nonce");
        if (nonce == null || !nonce.matches("\\d{1,18}")) {
            throw new ApiException("EAPI:Invalid nonce");
        }
        if (sign == null || !signatureMatches(path, nonce, body, sign)) {
            throw new ApiException("EAPI:Invalid signature");
        }
        // Calls sent side by side may arrive out of order: a nonce up to the window below the
        // highest one is still taken, once.
        if (Long.parseLong(nonce) <= lastNonce - nonceWindow || !usedNonces.add(Long.parseLong(nonce))) {
            throw new ApiException("EAPI:Invalid nonce");
        }
        lastNonce = Math.max(lastNonce, Long.parseLong(nonce));
        usedNonces.headSet(lastNonce - nonceWindow, true).clear();
        switch (method) {
            case "Balance": {
                Map<String, Object> result = new LinkedHashMap<>();
                for (Map.Entry<String, Double> e : balances.entrySet()) {
                    result.put(e.getKey(), decimals(e.getValue(), assets.containsKey(e.getKey())
                            ? assets.get(e.getKey()).get("decimals").getAsInt() : 8));
                }
                return result;
            }
            case "AddOrder":
                return addOrder(params);
            case "CancelOrder": {
                // Only a txid finds an order here; Kraken's CancelOrder also takes a userref and
                // then cancels every order carrying it.
                Order order = orders.get(params.get("txid"));
                if (order == null || !order.status.equals("open")) {
                    throw new ApiException("EOrder:Unknown order");
                }
                order.status = "canceled";
                order.reason = "User requested";
                order.closetm = now();
                Map<String, Object> result = new LinkedHashMap<>();
                result.put("count", 1);
                result.put("pending", false);
                return result;
            }
            case "OpenOrders":
            case "ClosedOrders": {
                // All matching orders come in one answer and the start, end, ofs, trades and
                // userref parameters are ignored; Kraken's ClosedOrders gives 50 orders per call
                // with count as the total.
                boolean open = method.equals("OpenOrders");
                Map<String, Object> list = new LinkedHashMap<>();
                List<Order> all = new ArrayList<>(orders.values());
                for (int i = all.size() - 1; i >= 0; i--) {
                    if (all.get(i).status.equals("open") == open) {
                        list.put(all.get(i).txid, orderJson(all.get(i)));
                    }
                }
                Map<String, Object> result = new LinkedHashMap<>();
                result.put(open ? "open" : "closed", list);
                if (!open) {
                    result.put("count", list.size());
                }
                return result;
            }
            case "QueryOrders": {
                String txids = params.get("txid");
                if (txids == null || txids.isEmpty()) {
                    throw new ApiException("EGeneral:Invalid arguments:txid");
                }
                Map<String, Object> result = new LinkedHashMap<>();
                for (String txid : txids.split(",")) {
                    Order order = orders.get(txid.trim());
                    if (order == null) {
                        throw new ApiException("EOrder:Unknown order");
                    }
                    result.put(order.txid, orderJson(order));
                }
                return result;
            }
            case "OpenPositions": {
                boolean calcs = "true".equals(params.get("docalcs"));
                Map<String, Object> result = new LinkedHashMap<>();
                for (Position p : positions.values()) {
                    if (p.volClosed < p.vol) {
                        Map<String, Object> json = positionJson(p);
                        if (calcs) {
                            double open = p.vol - p.volClosed;
                            json.put("value", money(p.pair, open * p.pair.price));
                            double net = (p.pair.price - p.cost / p.vol) * open * (p.type.equals("buy") ? 1 : -1);
                            json.put("net", (net >= 0 ? "+" : "") + money(p.pair, net));
                        }
                        result.put(p.id, json);
                    }
                }
                return result;
            }
            case "TradesHistory":
                // All trades come in one answer, newest first, and start, end and ofs are ignored;
                // Kraken's TradesHistory returns 50 per call for paging.
                return tradesHistory(params.containsKey("type") ? params.get("type") : "all");
            default:
                throw new ApiException("EGeneral:Unknown method");
        }
    }

    private boolean signatureMatches(String path, String nonce, String body, String sign) {
        try {
            MessageDigest sha = MessageDigest.getInstance("SHA-256");
            byte[] hash = sha.digest((nonce + body).getBytes(StandardCharsets.UTF_8));
            Mac mac = Mac.getInstance("HmacSHA512");
            mac.init(new SecretKeySpec(Base64.getDecoder().decode(apiSecret), "HmacSHA512"));
            mac.update(path.getBytes(StandardCharsets.UTF_8));
            return MessageDigest.isEqual(mac.doFinal(hash), Base64.getDecoder().decode(sign.trim()));
        } catch (Exception e) {
            return false;
        }
    }

    private Object addOrder(Map<String, String> params) throws ApiException {
        // Only pair, type, ordertype, volume, price and leverage are read; userref, oflags, close,
        // price2 and validate are ignored, so validate=true still places the order, where Kraken
        // only checks it. stop-loss-limit, take-profit-limit and other order types Kraken accepts
        // are rejected here.
        Order order = new Order();
        order.pair = pair(params.get("pair"));
        order.type = params.get("type");
        order.ordertype = params.get("ordertype");
        if (!"buy".equals(order.type) && !"sell".equals(order.type)) {
            throw new ApiException("EGeneral:Invalid arguments:type");
        }
        if (!Arrays.asList("market", "limit", "stop-loss", "take-profit", "settle-position").contains(order.ordertype)) {
            throw new ApiException("EGeneral:Invalid arguments:ordertype");
        }
        order.vol = parseDouble(params.get("volume"), "volume");
        // A limit, stop-loss or take-profit order needs its price; the others ignore one sent.
        if (!order.ordertype.equals("market") && !order.ordertype.equals("settle-position")) {
            order.limit = parseDouble(params.get("price"), "price");
        }
        String leverage = params.get("leverage");
        if (leverage != null && !leverage.isEmpty() && !leverage.equalsIgnoreCase("none")) {
            order.leverage = parseInt(leverage.split(":")[0], "leverage");
            if (!order.pair.leverage.contains(order.leverage)) {
                throw new ApiException("EGeneral:Invalid arguments:leverage");
            }
        }
        // Funds are checked against the balance less what open orders already hold.
        double price = order.limit > 0 ? order.limit : order.pair.price;
        if (order.ordertype.equals("settle-position")) {
            // Settles up to the volume of the open positions of the other side on the pair: a
            // long one is paid for in the quote currency, a short one is delivered in the base.
            double open = 0, cost = 0;
            for (Position p : positions.values()) {
                if (p.pair == order.pair && !p.type.equals(order.type) && p.volClosed < p.vol) {
                    cost += Math.min(order.vol - open, p.vol - p.volClosed) * p.cost / p.vol;
                    open += Math.min(order.vol - open, p.vol - p.volClosed);
                }
            }
            if (open == 0) {
                throw new ApiException("EOrder:Unknown position");
            }
            order.vol = open;
            order.limit = cost / open;
            if (order.type.equals("sell") ? cost > getBalance(order.pair.quote) : open > getBalance(order.pair.base)) {
                throw new ApiException("EOrder:Insufficient funds");
            }
        } else if (order.leverage > 0) {
            // Only the part that does not close an opposite position needs margin.
            double opening = order.vol;
            for (Position p : positions.values()) {
                if (p.pair == order.pair && !p.type.equals(order.type)) {
                    opening -= p.vol - p.volClosed;
                }
            }
            if (Math.max(0, opening) * price / order.leverage > available(order.pair.quote)) {
                throw new ApiException("EOrder:Insufficient margin");
            }
        } else if (order.type.equals("buy") ? order.vol * price * (1 + feePercent / 100) > available(order.pair.quote)
                : order.vol > available(order.pair.base)) {
            throw new ApiException("EOrder:Insufficient funds");
        }
        order.txid = id("O");
        order.opentm = now();
        orders.put(order.txid, order);
        if (order.ordertype.equals("market") || reached(order, order.pair.price)) {
            fill(order, order.pair.price);
        } else if (order.ordertype.equals("settle-position")) {
            fill(order, order.limit);
        }
        Map<String, Object> descr = new LinkedHashMap<>();
        descr.put("order", description(order));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("descr", descr);
        result.put("txid", list(order.txid));
        return result;
    }

    private double available(String asset) {
        double held = 0;
        for (Order o : orders.values()) {
            if (o.status.equals("open")) {
                if (o.leverage > 0 && asset.equals(o.pair.quote)) {
                    held += o.vol * o.limit / o.leverage;
                } else if (o.leverage == 0 && o.type.equals("buy") && asset.equals(o.pair.quote)) {
                    held += o.vol * o.limit * (1 + feePercent / 100);
                } else if (o.leverage == 0 && o.type.equals("sell") && asset.equals(o.pair.base)) {
                    held += o.vol;
                }
            }
        }
        for (Position p : positions.values()) {
            if (asset.equals(p.pair.quote)) {
                held += p.margin * (p.vol - p.volClosed) / p.vol;
            }
        }
        return getBalance(asset) - held;
    }

    /** A limit or take-profit order is reached at its price or better, a stop-loss one at its price or worse. */
    private static boolean reached(Order order, double price) {
        boolean better = order.type.equals("buy") ? price <= order.limit : price >= order.limit;
        boolean worse = order.type.equals("buy") ? price >= order.limit : price <= order.limit;
        return order.ordertype.equals("stop-loss") ? worse
                : (order.ordertype.equals("limit") || order.ordertype.equals("take-profit")) && better;
    }

    /** Fills the whole order at price: moves balances, or opens and closes margin positions. */
    private void fill(Order order, double price) {
        // The whole volume fills in one trade at one price, where Kraken may fill an order in
        // parts at several prices from its book; the fee is a flat fee_percent of the cost, always
        // in the quote currency, instead of Kraken's volume-tiered maker and taker fees.
        Pair pair = order.pair;
        double cost = order.vol * price;
        double fee = cost * feePercent / 100;
        order.volExec = order.vol;
        order.cost = cost;
        order.fee = fee;
        order.status = "closed";
        order.closetm = now();
        Trade trade = new Trade();
        trade.id = id("T");
        trade.order = order;
        trade.type = order.type;
        trade.ordertype = order.ordertype;
        trade.price = price;
        trade.vol = order.vol;
        trade.time = order.closetm;
        trade.cost = cost;
        trade.fee = fee;
        add(pair.quote, -fee);
        if (order.leverage == 0 && !order.ordertype.equals("settle-position")) {
            add(pair.base, order.type.equals("buy") ? order.vol : -order.vol);
            add(pair.quote, order.type.equals("buy") ? -cost : cost);
        } else {
            // An opposite position on the pair is closed first, oldest first; its profit or loss
            // is settled in the quote currency. What is left opens a new position.
            double left = order.vol;
            for (Position p : positions.values()) {
                if (left > 0 && p.pair == pair && !p.type.equals(order.type) && p.volClosed < p.vol) {
                    double part = Math.min(left, p.vol - p.volClosed);
                    double net = (price - p.cost / p.vol) * part * (p.type.equals("buy") ? 1 : -1);
                    if (order.ordertype.equals("settle-position")) {
                        // Settled at the opening price: no profit or loss, the asset changes hands.
                        net = 0;
                        add(pair.base, p.type.equals("buy") ? part : -part);
                        add(pair.quote, (p.type.equals("buy") ? -part : part) * p.cost / p.vol);
                    }
                    p.volClosed += part;
                    p.net += net;
                    add(pair.quote, net);
                    trade.closed = p;
                    left -= part;
                }
            }
            if (left > 0 && !order.ordertype.equals("settle-position")) {
                Position p = new Position();
                p.id = trade.id;
                p.order = order;
                p.pair = pair;
                p.type = order.type;
                p.vol = left;
                p.cost = left * price;
                p.fee = fee;
                p.margin = p.cost / order.leverage;
                p.time = trade.time;
                positions.put(p.id, p);
                trade.position = p;
                trade.margin = cost / order.leverage;
            }
        }
        ownTrades.add(trade);
        pair.trades.add(trade);
    }

    private Object tradesHistory(String type) throws ApiException {
        Map<String, Object> trades = new LinkedHashMap<>();
        for (int i = ownTrades.size() - 1; i >= 0; i--) {
            Trade t = ownTrades.get(i);
            Position p = t.position;
            boolean keep;
            switch (type) {
                case "all": keep = true; break;
                case "any position": keep = p != null || t.closed != null; break;
                case "closed position": keep = p != null && p.volClosed >= p.vol; break;
                case "closing position": keep = t.closed != null; break;
                case "no position": keep = p == null && t.closed == null; break;
                default: throw new ApiException("EGeneral:Invalid arguments:type");
            }
            if (!keep) {
                continue;
            }
            Map<String, Object> json = new LinkedHashMap<>();
            json.put("ordertxid", t.order.txid);
            json.put("pair", t.order.pair.name);
            json.put("time", time(t.time));
            json.put("type", t.type);
            json.put("ordertype", t.ordertype);
            json.put("price", price(t.order.pair, t.price));
            json.put("cost", money(t.order.pair, t.cost));
            json.put("fee", money(t.order.pair, t.fee));
            json.put("vol", volume(t.order.pair, t.vol));
            json.put("margin", money(t.order.pair, t.margin));
            json.put("misc", t.closed != null ? "closing" : "");
            if (p != null) {
                json.put("postxid", p.id);
                json.put("posstatus", p.volClosed >= p.vol ? "closed" : "open");
                json.put("vol_closed", volume(p.pair, p.volClosed));
                json.put("net", (p.net >= 0 ? "+" : "") + money(p.pair, p.net));
            }
            trades.put(t.id, json);
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put("trades", trades);
        result.put("count", trades.size());
        return result;
    }

    private Map<String, Object> orderJson(Order o) {
        Map<String, Object> descr = new LinkedHashMap<>();
        descr.put("pair", o.pair.altname);
        descr.put("type", o.type);
        descr.put("ordertype", o.ordertype);
        descr.put("price", price(o.pair, o.limit));
        descr.put("price2", "0");
        descr.put("leverage", o.leverage == 0 ? "none" : o.leverage + ":1");
        descr.put("order", description(o));
        descr.put("close", "");
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("ordertxid", o.txid);
        json.put("refid", null);
        json.put("userref", 0);
        json.put("status", o.status);
        json.put("opentm", time(o.opentm));
        json.put("starttm", 0);
        json.put("expiretm", 0);
        json.put("descr", descr);
        json.put("vol", volume(o.pair, o.vol));
        json.put("vol_exec", volume(o.pair, o.volExec));
        json.put("cost", money(o.pair, o.cost));
        json.put("fee", money(o.pair, o.fee));
        json.put("price", price(o.pair, o.volExec > 0 ? o.cost / o.volExec : 0));
        json.put("stopprice", "0");
        json.put("limitprice", "0");
        json.put("leverage", o.leverage == 0 ? "none" : o.leverage + ":1");
        json.put("misc", "");
        json.put("oflags", "fciq");
        if (!o.status.equals("open")) {
            json.put("closetm", time(o.closetm));
            json.put("reason", o.reason);
        }
        return json;
    }

    private Map<String, Object> positionJson(Position p) {
        Map<String, Object> json = new LinkedHashMap<>();
        json.put("ordertxid", p.order.txid);
        json.put("posstatus", "open");
        json.put("pair", p.pair.name);
        json.put("time", time(p.time));
        json.put("type", p.type);
        json.put("ordertype", p.order.ordertype);
        json.put("cost", money(p.pair, p.cost));
        json.put("fee", money(p.pair, p.fee));
        json.put("vol", volume(p.pair, p.vol));
        json.put("vol_closed", volume(p.pair, p.volClosed));
        json.put("margin", money(p.pair, p.margin));
        // Fixed text: no rollover is ever charged here, so a position's fee stays its opening fee,
        // while Kraken adds rollover cost to open margin positions at the stated interval.
        json.put("terms", "0.0100% per 4 hours");
        json.put("misc", "");
        json.put("oflags", "");
        return json;
    }

    private String description(Order o) {
        return o.type + " " + volume(o.pair, o.vol) + " " + o.pair.altname + " @ " + o.ordertype.replace('-', ' ')
                + (o.ordertype.equals("market") || o.ordertype.equals("settle-position") ? "" : " " + price(o.pair, o.limit))
                + (o.leverage > 0 ? " with " + o.leverage + ":1 leverage" : "");
    }

    private Map<String, Object> ticker(Pair pair) {
        double now = now();
        double today = Math.floor(now / 86400) * 86400;
        double[] day = stats(pair, today, now), last24 = stats(pair, now - 86400, now);
        Trade last = pair.trades.get(pair.trades.size() - 1);
        double tick = Math.pow(10, -pair.pairDecimals);
        double open = pair.trades.get(0).price;
        for (Trade t : pair.trades) {
            if (t.time <= today) {
                open = t.price;
            }
        }
        Map<String, Object> json = new LinkedHashMap<>();
        // Ask and bid are one tick either side of the last price with fixed volumes, where Kraken
        // gives the best ask and bid of its book with their whole-lot and lot volumes.
        json.put("a", list(price(pair, pair.price + tick), "1", "1.000"));
        json.put("b", list(price(pair, pair.price - tick), "1", "1.000"));
        json.put("c", list(price(pair, last.price), volume(pair, last.vol)));
        json.put("v", list(volume(pair, day[0]), volume(pair, last24[0])));
        json.put("p", list(price(pair, day[1]), price(pair, last24[1])));
        json.put("t", list((int) day[2], (int) last24[2]));
        json.put("l", list(price(pair, day[3]), price(pair, last24[3])));
        json.put("h", list(price(pair, day[4]), price(pair, last24[4])));
        json.put("o", price(pair, open));
        return json;
    }

    /** Volume, VWAP, count, low and high of the pair's trades in (from, to]; the price when there are none. */
    private static double[] stats(Pair pair, double from, double to) {
        double vol = 0, value = 0, count = 0, low = Double.MAX_VALUE, high = 0;
        for (Trade t : pair.trades) {
            if (t.time > from && t.time <= to) {
                vol += t.vol;
                value += t.vol * t.price;
                count++;
                low = Math.min(low, t.price);
                high = Math.max(high, t.price);
            }
        }
        return count == 0 ? new double[]{0, pair.price, 0, pair.price, pair.price}
                : new double[]{vol, vol > 0 ? value / vol : pair.price, count, low, high};
    }

    private Object ohlc(Pair pair, int interval) throws ApiException {
        if (interval <= 0) {
            throw new ApiException("EGeneral:Invalid arguments:interval");
        }
        long step = interval * 60L;
        long end = (long) Math.floor(now() / step) * step;
        List<Object> rows = new ArrayList<>();
        double close = pair.trades.get(0).price;
        int next = 0;
        // 120 candles up to the current one; an interval without trades repeats the last close.
        for (long t = end - 119 * step; t <= end; t += step) {
            while (next < pair.trades.size() && pair.trades.get(next).time < t) {
                close = pair.trades.get(next++).price;
            }
            double open = close, high = close, low = close, vol = 0, value = 0;
            int count = 0;
            boolean first = true;
            while (next < pair.trades.size() && pair.trades.get(next).time < t + step) {
                Trade trade = pair.trades.get(next++);
                if (first) {
                    open = high = low = trade.price;
                    first = false;
                }
                high = Math.max(high, trade.price);
                low = Math.min(low, trade.price);
                close = trade.price;
                vol += trade.vol;
                value += trade.vol * trade.price;
                count++;
            }
            rows.add(list(t, price(pair, open), price(pair, high), price(pair, low), price(pair, close),
                    price(pair, vol > 0 ? value / vol : close), volume(pair, vol), count));
        }
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(pair.name, rows);
        result.put("last", end);
        return result;
    }

    /** Levels one tick and then 0.05% apart around the price, plus the open limit orders. */
    private Object depth(Pair pair, int count) {
        double tick = Math.pow(10, -pair.pairDecimals);
        Map<String, Double> asks = new LinkedHashMap<>(), bids = new LinkedHashMap<>();
        for (int i = 0; i < count && i < 10; i++) {
            double spread = tick + pair.price * 0.0005 * i;
            asks.merge(price(pair, pair.price + spread), pair.volume * (i + 1), Double::sum);
            bids.merge(price(pair, pair.price - spread), pair.volume * (i + 1), Double::sum);
        }
        for (Order o : orders.values()) {
            if (o.pair == pair && o.status.equals("open") && o.ordertype.equals("limit")) {
                (o.type.equals("buy") ? bids : asks).merge(price(pair, o.limit), o.vol, Double::sum);
            }
        }
        long time = (long) now();
        Map<String, Object> book = new LinkedHashMap<>();
        book.put("asks", levels(pair, asks, 1, count, time));
        book.put("bids", levels(pair, bids, -1, count, time));
        Map<String, Object> result = new LinkedHashMap<>();
        result.put(pair.name, book);
        return result;
    }

    private List<Object> levels(Pair pair, Map<String, Double> side, int order, int count, long time) {
        List<String> prices = new ArrayList<>(side.keySet());
        prices.sort((x, y) -> order * Double.compare(Double.parseDouble(x), Double.parseDouble(y)));
        List<Object> rows = new ArrayList<>();
        for (String p : prices.subList(0, Math.min(count, prices.size()))) {
            rows.add(list(p, volume(pair, side.get(p)), time));
        }
        return rows;
    }

    private void publicTrade(Pair pair, double price, double time) {
        Trade t = new Trade();
        t.id = id("T");
        t.type = pair.trades.isEmpty() || price >= pair.price ? "buy" : "sell";
        t.ordertype = "market";
        t.price = price;
        t.vol = pair.volume;
        t.time = time;
        pair.trades.add(t);
        pair.price = price;
    }

    /** Finds one pair by name or altname. */
    Pair pair(String name) throws ApiException {
        List<Pair> found = pairList(name, false);
        if (found.size() != 1) {
            throw new ApiException("EQuery:Unknown asset pair");
        }
        return found.get(0);
    }

    /** Pairs named in a comma list (by name or altname); all of them when allowed and none is named. */
    private List<Pair> pairList(String names, boolean allIfEmpty) throws ApiException {
        if (names == null || names.isEmpty()) {
            if (allIfEmpty) {
                return new ArrayList<>(pairs.values());
            }
            throw new ApiException("EGeneral:Invalid arguments");
        }
        List<Pair> found = new ArrayList<>();
        for (String name : names.split(",")) {
            Pair match = null;
            for (Pair p : pairs.values()) {
                if (p.name.equalsIgnoreCase(name.trim()) || p.altname.equalsIgnoreCase(name.trim())) {
                    match = p;
                }
            }
            if (match == null) {
                throw new ApiException("EQuery:Unknown asset pair");
            }
            found.add(match);
        }
        return found;
    }

    private String altname(String asset) {
        return assets.containsKey(asset) ? assets.get(asset).get("altname").getAsString() : asset;
    }

    private void add(String asset, double amount) {
        balances.put(asset, getBalance(asset) + amount);
    }

    private String id(String prefix) {
        ids++;
        return String.format(Locale.US, "%s%05d-KSTUB-%06d", prefix, ids, ids * 7 % 1000000);
    }

    private static double parseDouble(String value, String name) throws ApiException {
        try {
            double d = Double.parseDouble(value);
            if (d > 0) {
                return d;
            }
        } catch (Exception ignored) {
        }
        throw new ApiException("EGeneral:Invalid arguments:" + name);
    }

    private static int parseInt(String value, String name) throws ApiException {
        try {
            return Integer.parseInt(value.trim());
        } catch (Exception e) {
            throw new ApiException("EGeneral:Invalid arguments:" + name);
        }
    }

    private static String price(Pair pair, double value) {
        return decimals(value, pair.pairDecimals);
    }

    /** An amount of the pair's quote currency (cost, fee, margin, profit). */
    private String money(Pair pair, double value) {
        return decimals(value, assets.containsKey(pair.quote) ? assets.get(pair.quote).get("decimals").getAsInt() : 8);
    }

    /** Seconds as a plain decimal number, e.g. 1688666559.8974. */
    private static BigDecimal time(double seconds) {
        return BigDecimal.valueOf(seconds).setScale(4, RoundingMode.HALF_UP);
    }

    private static String volume(Pair pair, double value) {
        return decimals(value, pair.lotDecimals);
    }

    private static String decimals(double value, int decimals) {
        return BigDecimal.valueOf(value).setScale(decimals, RoundingMode.HALF_UP).toPlainString();
    }

    private static List<Object> list(Object... values) {
        List<Object> list = new ArrayList<>();
        for (Object v : values) {
            list.add(v);
        }
        return list;
    }

    private static double now() {
        return System.currentTimeMillis() / 1000.0;
    }
}
