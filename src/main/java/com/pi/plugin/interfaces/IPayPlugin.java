/*
 * Contract for a platform's pay plugin, where each call answers through a PiCallback carrying a
 * JSON result.
 */
package com.pi.plugin.interfaces;

import com.pi.util.PiCallback;

import org.json.JSONArray;
import org.json.JSONObject;

public interface IPayPlugin {
    String getName();

    void confirmPay(PiCallback<JSONObject> cb, String s);

    void getUnconfirmPays(PiCallback<JSONArray> cb, String s);

    void pay(PiCallback<JSONObject> cb, String payParams);
}
