/*
 * Decodes a "result" object whose values are untyped and exposes the first value as a list of
 * rows.
 */
package app.exchange.response;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class ChartDataResponse extends BaseResponse {
   @SerializedName(value = "result")
   private Map<String, Object> result;
      
   /**
    * Null when the result is missing or empty, or its first value (in iteration order) is not a
    * list; the row cast is unchecked.
    */
   public ArrayList<ArrayList<Object>> getFirstSeries() {
	   ArrayList<ArrayList<Object>> series = null;
	   if (result != null && !result.isEmpty()) {
		   Object seriesObj = result.entrySet().iterator().next().getValue();
		   if (seriesObj instanceof ArrayList<?>) {
			   series = (ArrayList<ArrayList<Object>>)seriesObj;
		   }
 	   }
	   return series;
   }
}
