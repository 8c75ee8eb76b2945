package com.tapsdk.tapad.lib_bdadapter.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Bidding results handed to the Baidu ad as plain maps of the given values.
 */
public class Utils {

    public static Map<String, Object> getSecondInfo(long secondPrice, long winPrice) {
        Map<String, Object> info = new HashMap<>();
        info.put("second_price", secondPrice);
        info.put("win_price", winPrice);
        return info;
    }

    public static Map<String, Object> getWinInfo(long winPrice, String lossReason, String winBidder) {
        Map<String, Object> info = new HashMap<>();
        info.put("win_price", winPrice);
        info.put("loss_reason", lossReason);
        info.put("win_bidder", winBidder);
        return info;
    }
}
