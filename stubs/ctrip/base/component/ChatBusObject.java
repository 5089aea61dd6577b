package ctrip.base.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSONObject;

import ctrip.android.bus.BusObject;
import ctrip.business.server.ScheduleData;

/**
 * Stand-in for the host's chat bundle's bus object, as far as the schedule module asks it: the
 * unread message count of a group conversation. chat/asyncGetUnReadCntForConversation (group id)
 * answers {count}, the unread count the stand-in data file (ScheduleData, section "chat") holds
 * for that group (0 for a group it doesn't hold), on the main looper. The Application registers it
 * as "chat". Anything else answers nothing, as an unknown code does on the host's Bus.
 */
public class ChatBusObject extends BusObject {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ChatBusObject() {
        super("chat");
    }

    @Override
    public Object doDataJob(Context context, String bizName, Object... params) {
        return null;
    }

    @Override
    public void doAsyncDataJob(Context context, String bizName, final AsyncCallResultListener listener, Object... params) {
        if (!"chat/asyncGetUnReadCntForConversation".equals(bizName) || listener == null) {
            return;
        }
        JSONObject group = ScheduleData.row("chat", "groupId", params != null && params.length > 0 ? params[0] : null);
        final org.json.JSONObject answer = new org.json.JSONObject();
        try {
            answer.put("count", group == null ? 0 : group.getIntValue("unreadCount"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.asyncCallResult(null, answer);
            }
        });
    }

    @Override
    public Object doURLJob(Context context, String url) {
        return null;
    }

    @Override
    public void doAsyncURLJob(Context context, String url, AsyncCallResultListener listener) {
    }
}
