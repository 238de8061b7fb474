/* Stand-in for the channel SDK (see CHPlatform): how it answers the game. */
package com.caohua.mwsdk;

public interface ISdkEventListener {
    void onResult(int event, int code, String msg);

    void onInitResult(InitResult result);

    void onLoginResult(LoginResult result);

    void onSwitchLogin(LoginResult result);

    void onLogout();

    void onPayResult(PayResult result);

    void onExit();
}
