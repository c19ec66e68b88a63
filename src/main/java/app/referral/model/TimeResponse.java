/*
 * Gson model of the time response; TimeSubscriber parses its unixtime text into a long.
 */
package app.referral.model;

import com.google.gson.annotations.SerializedName;

/**
 * Server Time Response
 */
public class TimeResponse {

    @SerializedName("unixtime")
    String unixtime;

    public String getUnixtime() {
        return unixtime;
    }
}
