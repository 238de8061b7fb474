/* Stand-in for the channel SDK (see CHPlatform): init's answer, which carries nothing here. */
package com.caohua.mwsdk;

public class InitResult {
}
