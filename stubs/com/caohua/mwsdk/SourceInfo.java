/* Stand-in for the channel SDK (see CHPlatform): where the install comes from. */
package com.caohua.mwsdk;

public class SourceInfo {
    private final int userId;
    private final int sourceId;

    SourceInfo(int userId, int sourceId) {
        this.userId = userId;
        this.sourceId = sourceId;
    }

    public int getUserId() {
        return userId;
    }

    public int getSourceId() {
        return sourceId;
    }
}
