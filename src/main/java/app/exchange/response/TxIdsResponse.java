/*
 * Collects the "txid" list under "result" and joins it into one comma-separated string for
 * callers.
 */
package app.exchange.response;

import java.util.ArrayList;

public class TxIdsResponse extends BaseResponse {
    @com.google.gson.annotations.SerializedName("result")
    private TxIdsResult result;

    // Joins all transaction ids with commas
    public String joinTxIds() {
        String returnString = "";
        if (result != null) {
            ArrayList<String> txids = result.getTxids();

            int count = 0;
            if (txids != null) {
                for (String txid : txids) {
                    // The separator is written before every id but the first, so ["A","B"] gives
                    // "A,B"; a missing result or list gives "".
                    if (count > 0) returnString += ",";
                    returnString += txid;
                    count++;
                }
            }
        }
        return returnString;
    }

    public class TxIdsResult {

        @com.google.gson.annotations.SerializedName("txid")
        ArrayList<String> txids;

        public ArrayList<String> getTxids() {
            return txids;
        }
    }
}
