/*
 * Writes a grid bot as a new child of the database reference it was given, once GridBotCache's
 * single read has completed. Session credentials are encoded with a key derived from the bot's
 * symbol before being stored under k5, k6 and ph. Prices and sizes are stored as down-rounded
 * decimal strings, which GridBotListParser parses back. After issuing every setValue call it calls
 * publishGridBots.
 */
package app.bot.parse;

import app.billing.orders.sync.SessionManager;
import app.kraken.orders.KrakenUpdatesPublisher;
import app.trading.model.StockPosition;
import app.util.AppHelper;
import app.util.LocaleConstants;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseReference;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.NumberFormat;

class GridBotWriter implements GridBotCache.SnapshotCallback {
    final GridBotCache owner;
    final StockPosition gridBot;
    final DatabaseReference dbRef;

    GridBotWriter(GridBotCache owner, StockPosition gridBot, DatabaseReference dbRef) {
        this.owner = owner;
        this.gridBot = gridBot;
        this.dbRef = dbRef;
    }

    @Override
    public void onSnapshot(DataSnapshot dataSnapshot) {
        // A fresh random key is used on every call, so a save never overwrites an existing child:
        // saving the same item twice creates two children. The snapshot argument is not read.
        String createdSnapshot = AppHelper.randomAlphanumeric(8);
        String apiKey = SessionManager.getInstance(owner.context).getApiKey();
        String usrSecret = SessionManager.getInstance(owner.context).getApiSecret();
        String accountId = SessionManager.getInstance(owner.context).getAccountId();
        String usrPassphrase;
        // Without an account id, the session passphrase is used. With one, the value becomes the
        // account id followed by "00000000".
        if (accountId == null || accountId.isEmpty())
            usrPassphrase = SessionManager.getInstance(owner.context).getPassphrase();
        else
            usrPassphrase = SessionManager.getInstance(owner.context).getAccountId() + "00000000";
        DecimalFormat df = (DecimalFormat) NumberFormat.getNumberInstance(LocaleConstants.usLocale);
        df.setRoundingMode(RoundingMode.DOWN);
        df.applyPattern("0.00000000");
        // credentials are encoded with a key derived from the reversed, upper-cased symbol
        StringBuilder reverseSymbol = new StringBuilder(gridBot.getSymbol().toUpperCase());
        reverseSymbol = reverseSymbol.reverse();
        // Example: symbol "eth" upper-cases to "ETH" and reverses to "HTE", whose md5 string gives
        // the key. Only the part from index 16 onward reaches the encoders. A null symbol throws
        // here, before anything is written.
        String key = AppHelper.md5(reverseSymbol.toString());
        // apiKey and usrSecret are encoded only when non-null. A null value is still passed to
        // setValue under k5 or k6.
        if (apiKey != null)
            apiKey = AppHelper.encodeSecret(apiKey, key.substring(16));
        if (usrSecret != null)
            usrSecret = AppHelper.encodeSignature(usrSecret, key.substring(16));
        // The passphrase is encoded, and ph is written, only when the passphrase is non-empty.
        // Otherwise the ph child is left untouched.
        if (usrPassphrase != null && !usrPassphrase.isEmpty())
            usrPassphrase = AppHelper.encodeSignature(usrPassphrase, key.substring(16));
        dbRef.child(createdSnapshot).child("tradingMarket").setValue(gridBot.getExchange());
        dbRef.child(createdSnapshot).child("market").setValue(gridBot.getSymbol());
        dbRef.child(createdSnapshot).child("status").setValue(gridBot.getIndex());
        dbRef.child(createdSnapshot).child("deleted").setValue(gridBot.getReinvested());
        dbRef.child(createdSnapshot).child("finished").setValue(gridBot.getHedged());
        dbRef.child(createdSnapshot).child("notifEnabled").setValue(gridBot.getClosed());
        dbRef.child(createdSnapshot).child("k5").setValue(apiKey);
        dbRef.child(createdSnapshot).child("k6").setValue(usrSecret);
        if (usrPassphrase != null && !usrPassphrase.isEmpty())
            dbRef.child(createdSnapshot).child("ph").setValue(usrPassphrase);
        // The millisecond clock divided by 1000 drops the remainder, so 12345 ms becomes 12.
        dbRef.child(createdSnapshot).child("creationDate").setValue(System.currentTimeMillis() / 1000L);
        String firebaseToken = SessionManager.getInstance(owner.context).buildFingerprint();
        // notifToken is written only when buildFingerprint returns a non-empty value.
        if (firebaseToken != null && !firebaseToken.isEmpty())
            dbRef.child(createdSnapshot).child("notifToken").setValue(firebaseToken);
        dbRef.child(createdSnapshot).child("gridResume").setValue(gridBot.getOpenTradeData());
        // Each double is first fixed to 8 decimal places with HALF_DOWN, then formatted by the
        // shared pattern with rounding down and no padding. For example, 12.5 is stored as "12.5".
        String numberString = owner.decimalFormat.format(new BigDecimal(gridBot.getLotSize()).setScale(8, RoundingMode.HALF_DOWN));
        dbRef.child(createdSnapshot).child("gridQty").setValue(numberString);
        numberString = owner.decimalFormat.format(new BigDecimal(gridBot.getMinPrice()).setScale(8, RoundingMode.HALF_DOWN));
        dbRef.child(createdSnapshot).child("minPrice").setValue(numberString);
        numberString = owner.decimalFormat.format(new BigDecimal(gridBot.getMaxPrice()).setScale(8, RoundingMode.HALF_DOWN));
        dbRef.child(createdSnapshot).child("maxPrice").setValue(numberString);
        // nGrids is written as a number while its neighbours are strings, which is why
        // GridBotListParser reads it with Integer.class.
        dbRef.child(createdSnapshot).child("nGrids").setValue(gridBot.getCount());
        numberString = owner.decimalFormat.format(new BigDecimal(gridBot.getEntryPrice()).setScale(8, RoundingMode.HALF_DOWN));
        // stopLoss and invest are always written, even when zero. For bots saved here, the
        // reader's absence checks that default to 0.0 never apply.
        dbRef.child(createdSnapshot).child("stopLoss").setValue(numberString);
        numberString = owner.decimalFormat.format(new BigDecimal(gridBot.getInvestment()).setScale(8, RoundingMode.HALF_DOWN));
        dbRef.child(createdSnapshot).child("invest").setValue(numberString);

        // publishGridBots runs right after the setValue calls are issued; it does not wait for the
        // writes to complete.
        KrakenUpdatesPublisher.getInstance(owner.context).publishGridBots();
    }
}
