/*
 * Maps the JSON "result" object of trading pairs to a map from pair key to AssetPairDetails. Gson
 * fills each field through its SerializedName annotation. Callers get the map from getPairs and
 * then read each pair through plain getters.
 */
package app.exchange.response;

import java.util.ArrayList;
import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class AssetPairsResponse extends BaseResponse {
   @SerializedName(value = "result")
   private Map<String, AssetPairDetails> result;
      
   /**
    * Returns the decoded map itself, or null when the reply had no "result".
    */
   public Map<String, AssetPairDetails> getPairs() {
	   return result;
   }
   
   /**
    * Each field is filled only when its JSON key is present; otherwise strings and lists stay null
    * and ints stay 0.
    */
   public class AssetPairDetails {
	   @SerializedName(value = "altname")
	   String altName;
	   
	   @SerializedName(value = "wsname")
	   String wsName;
	   
	   @SerializedName(value = "base")
	   String baseAsset;
	   
	   @SerializedName(value = "quote")
	   String quoteAsset;
	   
	   @SerializedName(value = "pair_decimals")
	   int pairDecimals;
	   
	   @SerializedName(value = "lot_decimals")
	   int lotDecimals;
	   
	   @SerializedName(value = "lot_multiplier")
	   int lotMultiplier;
	   
	   /**
	    * The leverage lists are kept exactly as decoded; null when the JSON array is absent.
	    */
	   @SerializedName(value = "leverage_buy")
	   ArrayList<Integer> leverageBuy;
	   
	   @SerializedName(value = "leverage_sell")
	   ArrayList<Integer> leverageSell;

	public String getAltName() {
		return altName;
	}

	public String getBaseAsset() {
		return baseAsset;
	}
	
	public ArrayList<Integer> getLeverageBuy() {
		return leverageBuy;
	}

	public ArrayList<Integer> getLeverageSell() {
		return leverageSell;
	}

	public int getLotDecimals() {
		return lotDecimals;
	}

	public int getPairDecimals() {
		return pairDecimals;
	}

	public String getWsName() {
		return wsName;
	}
	   
	   
   }
}
