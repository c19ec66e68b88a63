package app.data.cache;

import app.data.model.CoinInfo;

import b.e.c.c.a_2;

import java.util.TreeMap;

/**
 * Type token for the cached coin map.
 */
class CoinMapTypeToken extends a_2<TreeMap<String, CoinInfo>> {
    final CoinCache cache;

    /**
     * loadCache builds one per read to obtain the map Type.
     */
    CoinMapTypeToken(CoinCache cache) {
        super();
        this.cache = cache;
    }
}
