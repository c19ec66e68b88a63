package app.data.model;

import b.e.c.a.c_2;

public class CurrencyRate {

    public class BpiEntry {
        @c_2("bpi")
        UsdEntry bpi;

        public UsdEntry getBpi() {
            return bpi;
        }
    }

    public class UsdEntry {
        @c_2("USD")
        UsdRate usd;

        public UsdRate getUsd() {
            return usd;
        }
    }

    public class UsdRate {
        @c_2("rate_float")
        double rateFloat;

        public double getRateFloat() {
            return rateFloat;
        }
    }

    /**
     * Set directly when a rate is built without parsing, as RateObserver does.
     */
    public double rate;

    @c_2("result")
    public BpiEntry result;

    /**
     * A parsed result takes priority over rate, and a result missing its bpi or USD entry returns
     * 0.0, not the stored rate.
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
