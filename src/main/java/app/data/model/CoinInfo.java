/*
 * Gson-mapped record for one currency's rate entry; each field takes the JSON key named in its
 * SerializedName. CoinCache and its observers read rate, and build a USD entry through the
 * setters.
 */
package app.data.model;

import com.google.gson.annotations.SerializedName;

public class CoinInfo {
    @SerializedName("code")
    public String code;

    @SerializedName("alphaCode")
    public String alphaCode;

    @SerializedName("numericCode")
    public String numericCode;

    @SerializedName("name")
    public String name;

    /**
     * When the key is absent from the JSON, rate stays 0.0, which getCoinRate returns just as it
     * does for an unknown code.
     */
    @SerializedName("rate")
    public double rate;

    @SerializedName("date")
    public String date;

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumericCode(String numericCode) {
        this.numericCode = numericCode;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
