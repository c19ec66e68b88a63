/*
 * Holds the JSON "result" object as a table from asset code to AssetInfo, and uses it to turn an
 * asset code into its display name.
 */
package app.exchange.response;

import java.util.Map;

import com.google.gson.annotations.SerializedName;

public class AssetInfoResponse extends BaseResponse {
   @SerializedName(value = "result")
   private Map<String, AssetInfo> assets;
   
   /**
    * Swaps the name for its altname when the table has it, then replaces every "XBT" with "BTC". A
    * name missing from the table still gets the replacement, and null is returned unchanged.
    */
   public String normalizeAsset(String assetName) {
	   if (assetName != null) {
		   if (assets != null) {
			   AssetInfo info = assets.get(assetName);
			   if (info != null) {
				   assetName = info.getAltName();
			   }
		   }
		   if (assetName != null) {
			   assetName = assetName.replace("XBT","BTC");
		   }
	   }
	   return assetName;
   }

   public class AssetInfo {
	   @SerializedName(value = "aclass")
	   String assetClass;
	   
	   @SerializedName(value = "altname")
	   String altName;
	   
	   @SerializedName(value = "decimals")
	   int decimals;
	   
	   @SerializedName(value = "display_decimals")
	   int displayDecimals;
	   
	   @SerializedName(value = "lot_multiplier")
	   int lotMultiplier;
	   
	   public String getAltName() {
		   return altName;
	   }
	   
   }
  
}
