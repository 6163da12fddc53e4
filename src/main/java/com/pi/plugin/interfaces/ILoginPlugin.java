/*
 * Contract for a platform's login plugin: login and logout answer the callback passed in, and each
 * register method keeps a listener for those events until the matching unregister call.
 */
package com.pi.plugin.interfaces;

import com.pi.util.PiCallback;

import org.json.JSONObject;

public interface ILoginPlugin {
    String getName();

    void login(PiCallback<JSONObject> callback);

    void logout(PiCallback<Object> callback);

    void registerAccountSwitchCb(PiCallback<JSONObject> callback);

    void registerLoginCb(PiCallback<JSONObject> callback);

    void registerLogoutCb(PiCallback<Object> callback);

    void unRegisterLoginCb();

    void unRegisterLogoutCb();

    void unregisterAccountSwitchCb(PiCallback<JSONObject> callback);
}
