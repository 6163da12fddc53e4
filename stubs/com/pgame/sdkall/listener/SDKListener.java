// Stand-in for the QianYou SDK, which can't be had here: its listener, as the plugin implements it.
package com.pgame.sdkall.listener;

public interface SDKListener {
    void onInit(int status);

    void onPay(int statusCode);

    void onLogin(Object user, int statusCode);

    void onExit(int statusCode);

    void onLogout(int statusCode);
}
