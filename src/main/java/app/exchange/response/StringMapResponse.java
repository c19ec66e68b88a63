/*
 * Decodes a "result" object with string values and offers it either as the raw map or as a list of
 * key/value pairs built on demand.
 */
package app.exchange.response;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

/**
 * Generic map of string to string response
 */

public class StringMapResponse extends BaseResponse {
   @SerializedName(value = "result")
   private Map<String, String> values;
   
   /**
    * Builds fresh KeyValuePair objects on each call, in the map's iteration order. An absent map
    * gives an empty list, never null.
    */
   public ArrayList<KeyValuePair> getEntries() {
	   ArrayList<KeyValuePair> valueList = new ArrayList<KeyValuePair> ();
	   if (values != null) { 
		   for (Map.Entry<String, String> value: values.entrySet()) {
			   KeyValuePair keyValuePair = new KeyValuePair();
			   keyValuePair.setKey(value.getKey());
			   keyValuePair.setValue(value.getValue());
			   valueList.add(keyValuePair);
		   }
	   }
	   return valueList;
   }
   
   public Map<String, String> getValues() {
	   return values;
   }

   /**
    * Mutable holder filled only through its setters; it has no JSON mapping of its own.
    */
   public class KeyValuePair {
	   String key;
	   String value;
	   
	   public String getValue() {
		   return value;
	   }
	   
	   public String getKey() {
		   return key;
	   }
	   
	   public void setValue(String newValue) {
		   value = newValue;
	   }
	   
	   public void setKey(String newKey) {
		   key = newKey;
	   }
   }
  
}
