/* Stand-in for the channel SDK (see CHPlatform): the channel's configuration. */
package com.caohua.mwsdk;

public class ChannelInfo {
    private final int appId;
    private final int channelId;
    private final String channelApplyId;
    private final String channelName;

    ChannelInfo(int appId, int channelId, String channelApplyId, String channelName) {
        this.appId = appId;
        this.channelId = channelId;
        this.channelApplyId = channelApplyId;
        this.channelName = channelName;
    }

    public int getAppId() {
        return appId;
    }

    public int getChannelId() {
        return channelId;
    }

    public String getChannelApplyId() {
        return channelApplyId;
    }

    public String getChannelName() {
        return channelName;
    }
}
