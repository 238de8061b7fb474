/* Stand-in for the channel SDK (see CHPlatform): a reported game event. */
package com.caohua.mwsdk;

import java.util.LinkedHashMap;
import java.util.Map;

public class EventBean {
    private final Map<String, String> values = new LinkedHashMap<>();

    public void setEventId(String eventId) { values.put("eventId", eventId); }
    public void setEventName(String eventName) { values.put("eventName", eventName); }
    public void setEventDesc(String eventDesc) { values.put("eventDesc", eventDesc); }
    public void setStageId(String stageId) { values.put("stageId", stageId); }
    public void setStageName(String stageName) { values.put("stageName", stageName); }
    public void setEventTypeId(String eventTypeId) { values.put("eventTypeId", eventTypeId); }
    public void setEventTypeName(String eventTypeName) { values.put("eventTypeName", eventTypeName); }
    public void setEventStatus(String eventStatus) { values.put("eventStatus", eventStatus); }
    public void setForwardEventId(String forwardEventId) { values.put("forwardEventId", forwardEventId); }
    public void setEventOccurTime(String eventOccurTime) { values.put("eventOccurTime", eventOccurTime); }
    public void setEventExt(String eventExt) { values.put("eventExt", eventExt); }

    @Override
    public String toString() {
        return "EventBean" + values;
    }
}
