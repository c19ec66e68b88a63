/*
 * Holds a BTC rate that is either set directly with setRate or parsed by Gson from the nested path
 * result.bpi.USD.rate_float.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class CurrencyRate {

    public class BpiEntry {
        @SerializedName("bpi")
        UsdEntry bpi;

        public UsdEntry getBpi() {
            return bpi;
        }
    }

    public class UsdEntry {
        @SerializedName("USD")
        UsdRate usd;

        public UsdRate getUsd() {
            return usd;
        }
    }

    public class UsdRate {
        @SerializedName("rate_float")
        double rateFloat;

        public double getRateFloat() {
            return rateFloat;
        }
    }

    public double rate;

    @SerializedName("result")
    public BpiEntry result;

    /**
     * Prefers the nested value whenever result is present, so a result lacking bpi or USD gives
     * 0.0 even if rate was set. For example, {"result":{"bpi":{"USD":{"rate_float":2.5}}}} yields
     * 2.5.
     */
    public double getRate() {
        if (result != null) {
            if (result.getBpi() != null && result.getBpi().getUsd() != null) {
                return result.getBpi().getUsd().getRateFloat();
            } else {
                return 0.0;
            }
        }

        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
