/*
 * Gson fills the nested result object from the "result" field, and getServerTime returns its
 * "unixtime" value, falling back to 0 when no result object was parsed.
 */
package app.exchange.response;

public class ServerTimeResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("result")
    private ServerTimeResult result;

    public long getServerTime() {
        long time = 0;
        if (result != null) {
            time = result.getUnixtime();
        }
        return time;
    }

    public class ServerTimeResult {

        @com.google.gson.annotations.SerializedName("unixtime")
        private long unixtime;

        public long getUnixtime() {
            return unixtime;
        }
    }
}
