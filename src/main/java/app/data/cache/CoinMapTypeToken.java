package app.data.cache;

import app.data.model.CoinInfo;

import com.google.gson.reflect.TypeToken;

import java.util.TreeMap;

/**
 * Type token for the cached coin map.
 */
class CoinMapTypeToken extends TypeToken<TreeMap<String, CoinInfo>> {
    final CoinCache cache;

    /**
     * loadCache builds one per read to obtain the map Type.
     */
    CoinMapTypeToken(CoinCache cache) {
        super();
        this.cache = cache;
    }
}
