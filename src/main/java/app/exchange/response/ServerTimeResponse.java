package app.exchange.response;

public class ServerTimeResponse extends BaseResponse {
    @b.e.c.a.c_2("result")
    private ServerTimeResult result;

    /**
     * Returns 0 when the "result" object is absent from the response.
     */
    public long getServerTime() {
        long time = 0;
        if (result != null) {
            time = result.getUnixtime();
        }
        return time;
    }

    public class ServerTimeResult {

        @b.e.c.a.c_2("unixtime")
        private long unixtime;

        public long getUnixtime() {
            return unixtime;
        }
    }
}
