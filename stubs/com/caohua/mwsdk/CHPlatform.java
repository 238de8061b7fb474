/*
 * Stand-in for the channel SDK (sign-in, payment, reports), which no registry serves: only the members
 * that the game's activity calls. init reads the channel's configuration from the app manifest's
 * <meta-data>; sign-in is a plain prompt for an account name; payment always answers unpaid; reports,
 * exit(false) and the lifecycle calls are logged under the tag CHPlatform.
 */
package com.caohua.mwsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

public class CHPlatform {
    private static final String TAG = "CHPlatform";
    private static CHPlatform instance;

    private ISdkEventListener listener;
    private Activity activity;
    private ChannelInfo channelInfo;
    private SourceInfo sourceInfo;
    private List<String> supportedMethods;

    public static CHPlatform getInstance() {
        if (instance == null) {
            instance = new CHPlatform();
        }
        return instance;
    }

    public void setSDKListener(ISdkEventListener listener) {
        Log.d(TAG, "setSDKListener " + listener);
        this.listener = listener;
    }

    public void init(Activity activity) {
        this.activity = activity;
        Bundle meta;
        try {
            meta = activity.getPackageManager()
                    .getApplicationInfo(activity.getPackageName(), PackageManager.GET_META_DATA).metaData;
        } catch (PackageManager.NameNotFoundException e) {
            throw new IllegalStateException(e);
        }
        channelInfo = new ChannelInfo(meta.getInt("CH_APP_ID"), meta.getInt("CH_CHANNEL_ID"),
                String.valueOf(meta.get("CH_APPLY_ID")), String.valueOf(meta.get("CH_CHANNEL_NAME")));
        sourceInfo = new SourceInfo(meta.getInt("CH_USER_ID"), meta.getInt("CH_SOURCE_ID"));
        supportedMethods = Arrays.asList(meta.getString("CH_SUPPORT_METHODS", "").split(","));
        Log.d(TAG, "init, supports " + supportedMethods);
        listener.onInitResult(new InitResult());
    }

    public ChannelInfo getChannelInfo() {
        return channelInfo;
    }

    public SourceInfo getSouceInfo() {
        return sourceInfo;
    }

    public boolean isSupportMethod(CHMethod method) {
        return supportedMethods.contains(method.name());
    }

    public void login(Activity activity) {
        askAccount(activity, false);
    }

    public void switchLogin() {
        askAccount(activity, true);
    }

    // A name signs in with that name as user id; an empty name fails.
    private void askAccount(Activity activity, final boolean switching) {
        final EditText account = new EditText(activity);
        account.setHint("账号");
        new AlertDialog.Builder(activity)
                .setTitle(switching ? "切换账号" : "登录")
                .setView(account)
                .setPositiveButton("登录", (dialog, which) -> {
                    String name = account.getText().toString().trim();
                    LoginResult result = new LoginResult(!name.isEmpty(), name);
                    if (switching) {
                        listener.onSwitchLogin(result);
                    } else {
                        listener.onLoginResult(result);
                    }
                }).show();
    }

    public void logout() {
        Log.d(TAG, "logout");
        listener.onLogout();
    }

    public void exit(boolean showExitDialog) {
        Log.d(TAG, "exit(" + showExitDialog + ")");
        if (showExitDialog) {
            new AlertDialog.Builder(activity)
                    .setTitle("确定退出游戏吗？")
                    .setPositiveButton("退出", (dialog, which) -> listener.onExit())
                    .setNegativeButton("取消", null)
                    .show();
        }
    }

    public void pay(PayParams params) {
        Log.d(TAG, "pay " + params);
        listener.onPayResult(new PayResult(false, params.getOrderID(), null, params.getExtension(), "未支付"));
    }

    public void setRoleInfo(UserExtraData data) {
        Log.d(TAG, "setRoleInfo " + data);
    }

    public void event(EventBean event, UserExtraData data) {
        Log.d(TAG, "event " + event + " " + data);
    }

    public void eventJson(String json, UserExtraData data) {
        Log.d(TAG, "eventJson " + json + " " + data);
    }

    public void onCreate(Activity activity) {
        Log.d(TAG, "onCreate");
    }

    public void onStart(Activity activity) {
        Log.d(TAG, "onStart");
    }

    public void onRestart(Activity activity) {
        Log.d(TAG, "onRestart");
    }

    public void onResume(Activity activity) {
        Log.d(TAG, "onResume");
    }

    public void onPause(Activity activity) {
        Log.d(TAG, "onPause");
    }

    public void onStop(Activity activity) {
        Log.d(TAG, "onStop");
    }

    public void onDestroy(Activity activity) {
        Log.d(TAG, "onDestroy");
    }

    public void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent " + intent);
    }

    public void onConfigurationChanged(Configuration newConfig) {
        Log.d(TAG, "onConfigurationChanged " + newConfig);
    }

    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult " + requestCode + " " + resultCode + " " + data);
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Log.d(TAG, "onRequestPermissionsResult " + requestCode + " " + Arrays.toString(permissions) + " "
                + Arrays.toString(grantResults));
    }
}
