package app.data.model;

import b.e.c.a.c_2;

/**
 * Entry of the coin map, keyed by lowercase code. USD itself is inserted with rate 1.0 under
 * "usd".
 */
public class CoinInfo {
    @c_2("code")
    public String code;

    @c_2("alphaCode")
    public String alphaCode;

    @c_2("numericCode")
    public String numericCode;

    @c_2("name")
    public String name;

    @c_2("rate")
    public double rate;

    @c_2("date")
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
