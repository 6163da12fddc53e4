/*
 * Payment plugin for the QYManager SDK. pay converts a JSON parameter string into a QYPayInfo and
 * hands it to the SDK. The outcome comes back through SdkInstance's onPay, as code 0 for status 0
 * and code 2 otherwise. confirmPay and getUnconfirmPays keep no pending orders and immediately
 * report code 0 with an empty object or array.
 */
package com.pi.plugin_qianyou;

import com.pgame.sdkall.QYManager;
import com.pgame.sdkall.entity.QYPayInfo;
import com.pi.plugin.interfaces.IPayPlugin;
import com.pi.util.LogUtils;
import com.pi.util.PiCallback;
import com.pi.util.PiResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PayPlugin implements IPayPlugin {

    @Override
    public String getName() {
        return SdkInstance.getInstance().getName();
    }


    @Override
    public void confirmPay(PiCallback<JSONObject> cb, String s) {
        LogUtils.d("quicksdk::PayPlugin confirmPay");
        if (cb != null) {
            cb.on(new PiResult<JSONObject>(0, new JSONObject()));
        }
    }

    @Override
    public void getUnconfirmPays(PiCallback<JSONArray> cb, String s) {
        LogUtils.d("quicksdk::PayPlugin getUnconfirmPays");
        if (cb != null) {
            cb.on(new PiResult<JSONArray>(0, new JSONArray()));
        }
    }

    @Override
    public void pay(PiCallback<JSONObject> cb, String payParams) {
        // Stored before parsing; the result arrives later through SdkInstance's onPay, or below if
        // the parameters can't be read.
        SdkInstance.getInstance().setPayCb(cb);
        LogUtils.d("qianyou sdk::PayPlugin pay");
        try {
            // Every key below is required, and amount and rate are read as ints. A missing key
            // throws JSONException, which is printed and reported to the callback as code 2.
            JSONObject paymentInfo = new JSONObject(payParams);
            QYPayInfo payInfo = new QYPayInfo();
            //这里转换游戏支付相关参数
            payInfo.setCpOrderId(paymentInfo.getString("cpOrderId"));
            payInfo.setRoleId(paymentInfo.getString("roleId"));
            payInfo.setRoleName(paymentInfo.getString("roleName"));
            payInfo.setCallBackStr(paymentInfo.getString("cpOrderId"));
            payInfo.setProductId(paymentInfo.getString("productId"));
            // getInt accepts a JSON number or a numeric string and truncates any fraction, so an
            // amount of 6.9 becomes 6.
            payInfo.setMoney(paymentInfo.getInt("amount"));
            // Pay type and the extra-charge flag are fixed at 0 and the extra string at "ext";
            // only the other fields come from the caller's JSON.
            payInfo.setPayType(0);
            payInfo.setMoreCharge(0);
            payInfo.setProductName(paymentInfo.getString("productName"));
            payInfo.setRate(paymentInfo.getInt("rate"));
            payInfo.setGameGold(paymentInfo.getString("gameGold"));
            payInfo.setExStr("ext");
            LogUtils.d("paymentInfo=====", payInfo);
            QYManager.getInstace().pay(payInfo);
        } catch (JSONException e) {
            e.printStackTrace();
            if (cb != null) {
                // Code 2 carries the exception message. The stored pay callback stays set, but the
                // SDK was never called for this order.
                cb.on(new PiResult<JSONObject>(2, e.getMessage()));
            }
        }
    }
}
