/*
 * Turns one database snapshot holding the whole wallet as a single string into a list of
 * CurrencyBalance objects. It emits that list, paired with an error, to the Rx subscriber that
 * BalancesObservable passes in. It also stores the raw string on the shared WalletManager as
 * walletState. Each call emits one pair and then completes, whether or not the snapshot was
 * present.
 */
package app.kraken.orders;

import android.support.v4.util.Pair;
import app.model.error.ApiError;
import app.trading.model2.CurrencyBalance;
import com.google.firebase.database.DataSnapshot;

import java.util.ArrayList;

class BalanceParser implements WalletManager.WalletCallback {


    final rx.Subscriber subscriber;
    final BalancesObservable source;

    BalanceParser(BalancesObservable source, rx.Subscriber subscriber) {
        this.source = source;
        this.subscriber = subscriber;
    }


    @Override
    public void onSnapshot(DataSnapshot snapshot) {

        ArrayList<CurrencyBalance> output = new ArrayList<>();
        ApiError error = null;

        if(snapshot != null) {
            // The value is cast straight to String. The wallet is held as entries joined by '#',
            // each entry being currency/amount, so "BTC/0.5#EUR/120" gives two balances.
            String allCurrencies = (String) snapshot.getValue();

            if(allCurrencies != null) {
                String[] currencyLines = allCurrencies.split("#");

                for(String currencyLine : currencyLines) {

                    String[] currencyTokens = currencyLine.split("/");

                    // An entry with fewer than two '/' tokens is skipped. A non-numeric amount
                    // makes Double.valueOf throw out of this method.
                    if(currencyTokens.length >= 2) {
                        String currency = currencyTokens[0];
                        String amount = currencyTokens[1];

                        CurrencyBalance currencyBalance = new CurrencyBalance();
                        currencyBalance.setCurrency(currency);
                        // Available and total balance get the same amount, so "BTC/0.5" gives 0.5
                        // for both.
                        currencyBalance.setAvailable(Double.valueOf(amount));
                        currencyBalance.setBalance(Double.valueOf(amount));
                        output.add(currencyBalance);
                    }
                }
            }
            // Stored even when the value is null, so walletState follows the last snapshot
            // received.
            this.source.repository.walletState = allCurrencies;
        }
        else {
            // A null snapshot still emits the empty list, this time paired with a non-null error.
            error = new ApiError();
        }

        this.subscriber.onNext(new Pair<ArrayList<CurrencyBalance>, ApiError>(output, error));
        this.subscriber.onCompleted();
    }
}
