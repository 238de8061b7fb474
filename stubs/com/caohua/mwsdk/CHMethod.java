/* Stand-in for the channel SDK (see CHPlatform): the optional methods a channel may support. */
package com.caohua.mwsdk;

public enum CHMethod {
    SwitchLogin, Logout, Exit
}
