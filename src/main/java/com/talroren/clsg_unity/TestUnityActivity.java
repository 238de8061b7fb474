/*
 * Hosts the Unity game in an Android activity and connects it to a channel SDK reached through the
 * CHPlatform singleton. Unity calls the public methods by name. Those methods start login, role
 * reporting, payment, account switching, logout, exit and clipboard or device queries. Results go
 * back to the Unity object UnitySDKPlatform through SendMsgToUnity as comma-separated text such as
 * "login,<userId>", most of them sent from the SdkListener callbacks. Every lifecycle override
 * calls super and then forwards to the same CHPlatform instance, and the static role and server
 * fields are shared by role reports, orders and tracking events.
 */
package com.talroren.clsg_unity;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.caohua.mwsdk.CHMethod;
import com.caohua.mwsdk.CHPlatform;
import com.caohua.mwsdk.ChannelInfo;
import com.caohua.mwsdk.EventBean;
import com.caohua.mwsdk.ISdkEventListener;
import com.caohua.mwsdk.InitResult;
import com.caohua.mwsdk.LoginResult;
import com.caohua.mwsdk.PayParams;
import com.caohua.mwsdk.PayResult;
import com.caohua.mwsdk.SourceInfo;
import com.caohua.mwsdk.UserExtraData;
import com.tencent.bugly.crashreport.CrashReport;
import com.unity3d.player.UnityPlayer;

import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TestUnityActivity extends UnityPlayerActivity {
    /**
     * TAG labels this activity's logs, while UnityTag is used only by GetString for text that
     * Unity passes in.
     */
    private static final String TAG = "ch_demo_activity";
    private static final String UnityTag = "Unity";

    private ImageView bgView = null;
    private TextView bgTips = null;

    private static final String PAY_EXTRA = "pay_extra";        // 支付透传参数

    /**
     * These product constants fill every PayParams built by pay(int), and PRODUCT_BALANCE is also
     * reported as the game balance in the role data.
     */
    private static final String PRODUCT_ID = "com.caohuatest.1";
    private static final String PRODUCT_NAME = "钻石";
    private static final String PRODUCT_DESC = "充值123钻石，赠送20元宝";
    private static final int PRODUCT_BUY_COUNT = 1;
    /**
     * Only the starting text of the price dialog; the amount typed there becomes the order price,
     * not this field.
     */
    private int PRODUCT_PRICE = 1;
    private static final int PRODUCT_BALANCE = 10;
    private static final int PRODUCT_RATIO = 10;
    private static final String PAY_NOTIFY_URL = "";                // 通知回调地址

    /**
     * These static role and server values start as sample data and are overwritten by
     * UnitySetRoleInfo. createExtraData, pay(int) and BuriedPointReport read them at call time, so
     * any report made after UnitySetRoleInfo carries the new values.
     */
    private static String ROLE_ID = "1";      // 角色id
    private static String SERVER_NAME = "双线一区";  // 服务器名字
    private static String SERVER_ID = "12";// 服务器id
    private static String ROLE_NAME = "叶孤城";           // 角色名字
    private static int ROLE_LEVEL = 20;              // 角色等级
    private static int VIP_LEVEL = 0;            // 角色VIP等级

    /**
     * Filled only in SdkListener.onInitResult and sent to Unity once as one channelInfo message;
     * before that callback they hold Java defaults (0 or null).
     */
    public int G_APPID;
    public int G_PFID;
    public String G_SPFID;
    public int G_CID;
    public int G_SID;
    public String G_PFUID;

    /**
     * Target GameObject and default method for SendMsgToUnity(String); every one-argument message
     * lands in ReceiveJavaMsg.
     */
    private static final String connecterName = "UnitySDKPlatform";
    private static final String defaultMethodName = "ReceiveJavaMsg";

    /**
     * Makes requestPermission ask at most once for each activity instance, even if the init
     * callback fires again.
     */
    private boolean isPermissionRequested = false;

    /**
     * Set in onCreate; SetCopyText and GetParseText call it directly, so Unity must not use them
     * before onCreate has run.
     */
    private static ClipboardManager mClipboardManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView adds views to mUnityPlayer, so the base activity's onCreate has to run first.
        super.onCreate(savedInstanceState);
        resetWindow();
        initView();
        mClipboardManager = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        // 初始化渠道sdk
        initSdk();
    }

    /**
     * On API 28 and up, lets the game draw into the display cutout area along the short edges.
     * Older versions only log a warning, and a failure while setting the attribute is caught and
     * logged.
     */
    private void resetWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            try {
                Window window = getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(attributes);
            } catch (Exception e) {
                Log.e("activity", "not support layoutInDisplayCutoutMode!");
            }
        } else {
            Log.w("activity", "not support layoutInDisplayCutoutMode!");
        }
    }

    /**
     * Lays a full-screen splash image, stretched with FIT_XY, over the Unity view and puts white
     * loading text at the bottom centre; both stay until HideDefaultBg removes them.
     */
    private void initView() {
        Log.d(TAG, "MainActivity initView");
        // 默认启动图及提示，游戏调用HideDefaultBg后移除
        bgView = new ImageView(this);
        bgView.setImageResource(R.drawable.default_bg);
        bgView.setScaleType(ImageView.ScaleType.FIT_XY);
        mUnityPlayer.addView(bgView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        bgTips = new TextView(this);
        bgTips.setText("游戏加载中，请稍候...");
        bgTips.setTextColor(Color.WHITE);
        mUnityPlayer.addView(bgTips, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM));
    }

    // 隐藏启动图
    public void HideDefaultBg(String msg) {
        // Removal is posted to the main looper because views may only change on the UI thread, so
        // callers on any thread can use this. Nulling each field after removal makes a second call
        // do nothing.
        Log.d(TAG, "MainActivity HideDefaultBg");
        // 隐藏默认启动图
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (bgView != null) {
                    mUnityPlayer.removeView(bgView);
                    bgView = null;
                }
                if (bgTips != null) {
                    mUnityPlayer.removeView(bgTips);
                    bgTips = null;
                }
            }
        });
    }

    // 初始化bugly
    public void InitBuggly(String bugly_appId) {
        // 初始化上报错误信息
        Log.d(TAG, "MainActivity 初始化bugly，bugly_appId=" + bugly_appId);
        // The third argument is the Bugly debug flag, here off; the app id comes from the Unity
        // caller.
        CrashReport.initCrashReport(this, bugly_appId, false);
    }

    // 测试错误上报，测试用的
    public void BuglyErroTest(String msg) {
        Log.d(TAG, "MainActivity BuglyErroTest");
        // Throws a test Java crash on purpose, so the app goes down and Bugly gets a sample
        // report.
        CrashReport.testJavaCrash();
    }

    // 初始化渠道sdk
    private void initSdk() {
        // The listener is registered before init so that callbacks raised by init reach
        // SdkListener; onCreate is then forwarded to the SDK like the other lifecycle hooks.
        Log.d(TAG, "MainActivity initSdk");
        //1、设置SDK监听
        CHPlatform.getInstance().setSDKListener(new SdkListener());
        Log.d(TAG, "MainActivity init 111");
        //2、init
        CHPlatform.getInstance().init(this);
        Log.d(TAG, "MainActivity init 222");
        CHPlatform.getInstance().onCreate(this);
        Log.d(TAG, "MainActivity init finish");
    }

    // 登录渠道sdk
    public void login(String msg) {
        Log.d(TAG, "MainActivity login");
        // The argument is ignored. The outcome reaches Unity later through
        // SdkListener.onLoginResult as "login,<userId>" or "loginFail,0".
        CHPlatform.getInstance().login(this);
    }

    public void enterGame(String msg) {
        // Reports role data type 2 to the SDK; updateRole sends type 3 and event sends type 1.
        Log.d(TAG, "MainActivity enterGame");
        // 配置角色信息
        CHPlatform.getInstance().setRoleInfo(createExtraData(2));
    }

    public void updateRole(String msg) {
        Log.d(TAG, "MainActivity updateRole");
        // 更新角色信息
        CHPlatform.getInstance().setRoleInfo(createExtraData(3));
    }

    /**
     * Builds a role report from the current static server and role fields, using fixed literal
     * values for power, party, gender, profession and friend list. dataType is passed through
     * unchanged: 1 from event, 2 from enterGame, 3 from updateRole.
     */
    private UserExtraData createExtraData(int dataType) {
        UserExtraData extraData = new UserExtraData();
        extraData.setDataType(dataType);
        extraData.setServerID(String.valueOf(SERVER_ID));
        extraData.setServerName(SERVER_NAME);
        extraData.setRoleID(ROLE_ID);
        extraData.setRoleName(ROLE_NAME);
        extraData.setRoleLevel(String.valueOf(ROLE_LEVEL));
        extraData.setGameBalance(String.valueOf(PRODUCT_BALANCE));
        extraData.setPower("100");
        extraData.setExtra("");
        extraData.setVipLevel(String.valueOf(VIP_LEVEL));

        extraData.setPartyName("无敌联盟");
        extraData.setRoleCreateTime("1473141432");

        extraData.setPartyId("1100");

        extraData.setGameRoleGender("男");
        extraData.setGameRolePower("38");

        extraData.setPartyRoleId("11");
        extraData.setPartyRoleName("帮主");
        extraData.setProfessionId("38");
        extraData.setProfession("法师");
        extraData.setFriendlist("无");
        return extraData;
    }


    // 生成订单并调起支付
    public void pay(String priceData) {
        // priceData is ignored. The amount comes from a numeric-input dialog prefilled with
        // PRODUCT_PRICE, and only confirming it with a valid value starts an order.
        Log.d(TAG, "MainActivity pay");
        final EditText et = new EditText(this);
        et.setHint("输入充值金额(单位元)");
        et.setText(String.valueOf(PRODUCT_PRICE));
        et.setInputType(InputType.TYPE_CLASS_NUMBER);
        new AlertDialog.Builder(this)
                .setTitle("设置充值金额")
                .setView(et)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // Trace of the checks: "" shows "cannot be empty"; "0" passes parsing but
                        // fails price < 1; "30" calls pay(30); "99999999999" overflows int, so
                        // Integer.valueOf throws and the format toast appears.
                        String data = et.getText().toString().trim();
                        if (TextUtils.isEmpty(data)) {
                            Toast.makeText(getApplicationContext(),
                                    "不能为空", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        try {
                            int price = Integer.valueOf(data);
                            if (price < 1) {
                                Toast.makeText(getApplicationContext(),
                                        "请输入金额大于0", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            pay(price);
                        } catch (Exception e) {
                            Toast.makeText(getApplicationContext(),
                                    "请输入正确的格式", Toast.LENGTH_SHORT).show();
                        }
                    }
                }).show();
    }

    private void pay(int price) {
        // Combines the typed price with the fixed product constants and the current static role
        // fields, then hands the order to the SDK. No outcome is sent to Unity from here.
        PayParams params = new PayParams();
        params.setProductId(PRODUCT_ID);
        params.setProductName(PRODUCT_NAME);
        params.setProductDesc(PRODUCT_DESC);
        params.setBuyNum(PRODUCT_BUY_COUNT); // 购货数量
        params.setBalance(PRODUCT_BALANCE);  // 返回给角色的游戏虚拟币数量（如元宝等）
        params.setExtension(PAY_EXTRA);

        params.setPrice(price);             // 货币金额
        params.setRatio(PRODUCT_RATIO);     // 兑换比例
        params.setServerId(SERVER_ID);        // 服务器编号
        params.setServerName(SERVER_NAME);    // 服务器名字
        params.setRoleId(ROLE_ID);            // 角色id
        params.setRoleName(ROLE_NAME);        // 角色名字
        params.setRoleLevel(ROLE_LEVEL);      // 角色等级
        params.setVip(String.valueOf(VIP_LEVEL));              // 角色VIP等级
        params.setPayNotifyUrl(PAY_NOTIFY_URL); // 支付结果回调地址
        // The order id is the current time in milliseconds written as decimal text.
        params.setOrderID(System.currentTimeMillis() + "");
        CHPlatform.getInstance().pay(params);
    }

    // 切换帐号
    public void switchLogin(String msg) {
        Log.d(TAG, "MainActivity switchLogin");
        // When the channel lacks switching, Unity gets "switchLogin,0" at once. The result arrives
        // later from onSwitchLogin: "switchLogin,1" on success, "switchLogin,0" on failure.
        if (!CHPlatform.getInstance().isSupportMethod(CHMethod.SwitchLogin)) {
            Log.d(TAG, "MainActivity switchLogin -> 当前渠道不支持切换账号！");
            SendMsgToUnity(String.format("switchLogin,%s", 0));
        } else {
            CHPlatform.getInstance().switchLogin();
        }
    }

    // 登出帐号
    public void logout(String msg) {
        Log.d(TAG, "MainActivity logout");
        // Works like switchLogin. An unsupported channel gets "logout,0" sent to Unity at once; a
        // supported one calls the SDK, and SdkListener.onLogout later sends "logout,1".
        if (!CHPlatform.getInstance().isSupportMethod(CHMethod.Logout)) {
            Log.d(TAG, "MainActivity logout -> 当前渠道不支持注销账号！");
            SendMsgToUnity(String.format("logout,%s", 0));
        } else {
            CHPlatform.getInstance().logout();
        }
    }

    // 退出游戏，可由游戏直接调用
    public void exit(String msg) {
        Log.d(TAG, "MainActivity exit");
        // With SDK exit support the channel handles the exit, and the game closes only when
        // SdkListener.onExit runs doGameExit. Without it the game ends here directly.
        if (CHPlatform.getInstance().isSupportMethod(CHMethod.Exit)) {
            CHPlatform.getInstance().exit(true);
        } else {
            doGameExit();
        }
    }

    // 上传角色等埋点事件
    public void event() {
        // Fills every EventBean field with fixed literal text and sends it with a type 1 role
        // report built from the current static fields.
        Log.d(TAG, "MainActivity event");
        EventBean eventBean = new EventBean();
        eventBean.setEventId("场景ID+类型ID+自增编号综合起来的事件ID");
        eventBean.setEventName("事件名称");
        eventBean.setEventDesc("场景ID");
        eventBean.setStageId("场景名称");
        eventBean.setStageName("事件描述");
        eventBean.setEventTypeId("事件类型id");
        eventBean.setEventTypeName("事件类型名称");
        eventBean.setEventStatus("事件状态（1：达到，2：通过，3：失败,4.跳过）");
        eventBean.setForwardEventId("前置事件Id");
        eventBean.setEventOccurTime("生产事件时间");
        eventBean.setEventExt("事件扩展字段");
        CHPlatform.getInstance().event(eventBean, createExtraData(1));
    }

    // 用户退出游戏，按返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Log.d(TAG, "MainActivity onKeyDown");
        // The back key is consumed when the SDK handles exit; otherwise doGameExit ends the
        // process. Other keys return false, so they count as unhandled here.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (CHPlatform.getInstance().isSupportMethod(CHMethod.Exit)) {
                CHPlatform.getInstance().exit(true);
                return true;
            }
            doGameExit();
        }
        return false;
    }

    // 用户退出游戏，按返回键
    @Override
    public void onBackPressed() {
        Log.d(TAG, "MainActivity onBackPressed");
        // Makes the same choice as exit(String), so the back button and a game-initiated exit
        // follow one path.
        if (CHPlatform.getInstance().isSupportMethod(CHMethod.Exit)) {
            CHPlatform.getInstance().exit(true);
        } else {
            doGameExit();
        }
    }

    private void doGameExit() {
        // Tells the SDK the game is leaving without its own exit flow (false), finishes the
        // activity, and then System.exit(0) ends the whole process, Unity player included.
        Log.d(TAG, "MainActivity doGameExit");
        CHPlatform.getInstance().exit(false);
        finish();
        System.exit(0);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // This and the lifecycle hooks below all call super first and then pass the same event to
        // CHPlatform, so the SDK follows the activity's state.
        super.onConfigurationChanged(newConfig);
        Log.d(TAG, "MainActivity onConfigurationChanged");
        CHPlatform.getInstance().onConfigurationChanged(newConfig);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "MainActivity onNewIntent");
        CHPlatform.getInstance().onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Log.d(TAG, "MainActivity onStart");
        CHPlatform.getInstance().onStart(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        Log.d(TAG, "MainActivity onRestart");
        CHPlatform.getInstance().onRestart(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d(TAG, "MainActivity onResume");
        CHPlatform.getInstance().onResume(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        Log.d(TAG, "MainActivity onStop");
        CHPlatform.getInstance().onStop(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.d(TAG, "MainActivity onPause");
        CHPlatform.getInstance().onPause(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d(TAG, "MainActivity onDestroy");
        CHPlatform.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "MainActivity onActivityResult");
        // Lets the SDK receive results from activities it started, passing along this activity and
        // the original request code.
        CHPlatform.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    // 注意该方法需要在Activity中重写(必接)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results of requestPermission's request (code 0) and of any SDK requests come back here
        // and are handed to the SDK.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Log.d(TAG, "MainActivity onRequestPermissionsResult");
        CHPlatform.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void SendMsgToUnity(String msg) {
        // Static so that SdkListener and other code can send without an activity reference;
        // messages use a "tag,value" text form.
        UnityPlayer.UnitySendMessage(connecterName, defaultMethodName, msg);
    }

    public static void SendMsgToUnity(String methodName, String msg) {
        // Same target object, but lets the caller choose the receiving Unity method.
        UnityPlayer.UnitySendMessage(connecterName, methodName, msg);
    }

    // =============与Unity通讯  start=======================

    public void UnitySetRoleInfo(String info) {
        Log.d(TAG, "MainActivity 设置玩家信息：" + info);
        // Expects exactly seven fields:
        // "type,serverId,serverName,roleId,roleName,roleLevel,vipLevel". For example,
        // "1,12,S1,7,Ye,20,0" enters the game. A name containing a comma, or a trailing empty
        // field (split drops it, so "1,12,S1,7,Ye,20," gives 6), is rejected and only logged.
        String[] infos = info.split(",");
        // 1-进服，其他-更新角色
        if (infos.length != 7) {
            Log.d(TAG, "MainActivity 设置玩家信息时参数格式不对：7, " + infos.length);
            return;
        }

        // Fields are stored before the two numeric parses. If infos[5] or infos[6] is not integer
        // text, parseInt throws after the server and role name fields have already been replaced.
        SERVER_ID = infos[1];
        SERVER_NAME = infos[2];
        ROLE_ID = infos[3];
        ROLE_NAME = infos[4];
        ROLE_LEVEL = Integer.parseInt(infos[5]);
        VIP_LEVEL = Integer.parseInt(infos[6]);
        // Only "1" means entering the server (type 2 report); any other first field sends an
        // update (type 3).
        if (infos[0].equals("1")) {
            enterGame("");
        } else {
            updateRole("");
        }
    }

    // 复制文本到剪贴板
    public void SetCopyText(String text) {
        // Replaces the current primary clip with a single plain-text item labelled "text".
        ClipData clipData = ClipData.newPlainText("text", text);
        mClipboardManager.setPrimaryClip(clipData);
    }

    // 获取粘贴版内容
    public void GetParseText(String param) {
        // Always answers Unity, even when there is nothing to paste: the text is empty when the
        // clip is missing, not plain text, or its first item has no text.
        String pasteText = "";
        if (mClipboardManager.hasPrimaryClip() &&
                mClipboardManager.getPrimaryClipDescription()
                        .hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            // Only the first clip item is read.
            CharSequence sp = mClipboardManager.getPrimaryClip().getItemAt(0).getText();
            if (sp != null) {
                pasteText = sp.toString();
            }
        }
        // The pasted text can itself contain commas, so "a,b" arrives as "pasteText,a,b";
        // everything after the first comma is the text.
        SendMsgToUnity(String.format("pasteText,%s", pasteText));
    }

    // 是否支持注销账号接口
    public String IsSDKSupportLogout(String msg) {
        // Returns "1" or "0" directly to the caller instead of sending a Unity message.
        boolean supportsLogout = CHPlatform.getInstance().isSupportMethod(CHMethod.Logout);
        String ret = "0";
        if (supportsLogout) {
            ret = "1";
        }
        Log.d(TAG, "MainActivity IsSDKSupportLogout -> ret=" + ret);
        return ret;
    }

    // 埋点上报
    public void BuriedPointReport(String data) {
        // Builds the same role snapshot as createExtraData but without a data type or the fixed
        // party and profession fields, and passes the JSON text from Unity to the SDK unchanged.
        UserExtraData extraData = new UserExtraData();
        extraData.setServerID(String.valueOf(SERVER_ID));
        extraData.setServerName(SERVER_NAME);
        extraData.setRoleID(ROLE_ID);
        extraData.setRoleName(ROLE_NAME);
        extraData.setRoleLevel(String.valueOf(ROLE_LEVEL));
        extraData.setGameBalance(String.valueOf(PRODUCT_BALANCE));
        extraData.setPower("100");
        extraData.setExtra("");
        extraData.setVipLevel(String.valueOf(VIP_LEVEL));
        Log.d(TAG, "MainActivity 埋点：" + data);
        CHPlatform.getInstance().eventJson(data, extraData);
    }

    // ==================
    // 获取设备参数
    // ==================

    // 1.获取imei，返回固定值
    public String GetImei() {
        // Always returns this constant; no device identifier is read.
        return "12345";
    }

    public void GetImeiToUnity(String m) {
        // Sends the value as "imei,<value>".
        SendMsgToUnity(String.format("imei,%s", GetImei()));
    }

    // 2.获取mac
    public String GetMACaddress() {
        try {
            // Only the interface named wlan0 (any case) is used. Each address byte is formatted as
            // two uppercase hex digits followed by a colon, so bytes 0x0A,0x1B give "0A:1B:"
            // before the last colon is cut.
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                if (!"wlan0".equalsIgnoreCase(nif.getName()))
                    continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null || macBytes.length == 0) {
                    continue;
                }

                StringBuilder macAddress = new StringBuilder();
                for (byte b : macBytes) {
                    macAddress.append(String.format("%02X:", b));
                }

                // Guards deleteCharAt against an empty builder, although macBytes has already been
                // checked to be non-empty.
                if (macAddress.length() > 0) {
                    macAddress.deleteCharAt(macAddress.length() - 1);
                }
                Log.d(TAG, "MainActivity mac地址：" + macAddress.toString());
                return macAddress.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no wlan0 interface has an address or when enumeration throws.
        Log.d(TAG, "MainActivity mac地址：Unknown");
        return "Unknown";
    }

    // 2.获取mac
    public void GetMACToUnity(String m) {
        // Sends "mac,<address>" or "mac,Unknown".
        SendMsgToUnity(String.format("mac,%s", GetMACaddress()));
    }

    // =============与Unity通讯  end=======================

    public void GetString(String message) {
        // Only logs the message; nothing is returned or sent.
        Log.i(UnityTag, UnityTag + ":" + message);
    }

    public void SayToast(final String msg) {
        // Runs on the UI thread so the toast can be shown whichever thread calls this.
        runOnUiThread(new Runnable() {
            public void run() {
                Toast.makeText(getApplicationContext(), msg, Toast.LENGTH_LONG).show();
            }
        });
    }

    public void CallUnity(String message) {
        // Shows the message as a long toast; nothing is sent to Unity.
        SayToast(message);
    }

    /**
     * Triggered from onInitResult on API 23 and up, at most once. Only permissions among the five
     * listed that are not yet granted are requested, using request code 0, and nothing is
     * requested when all are already granted.
     */
    private void requestPermission() {
        Log.d(TAG, "MainActivity requestPermission注册权限11：" + Build.VERSION.SDK_INT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (!isPermissionRequested) {
                Log.d(TAG, "MainActivity requestPermission注册权限22");
                isPermissionRequested = true;

                ArrayList<String> permissionsList = new ArrayList<String>();
                String[] permissions = {"android.permission.REQUEST_INSTALL_PACKAGES",
                        "android.permission.INTERNET",
                        "android.permission.ACCESS_NETWORK_STATE",
                        "android.permission.ACCESS_WIFI_STATE",
                        "com.asus.msa.SupplementaryDID.ACCESS"};

                for (String perm : permissions) {
                    if (checkSelfPermission(perm) != PackageManager.PERMISSION_GRANTED) {
                        // 进入到这里代表没有权限.
                        permissionsList.add(perm);
                    }
                }

                if (!permissionsList.isEmpty()) {
                    // Copies the list into the array that requestPermissions takes.
                    String[] requestPermissionArray = new String[permissionsList.size()];
                    for (int i = 0; i < permissionsList.size(); i++) {
                        requestPermissionArray[i] = permissionsList.get(i);
                    }
                    requestPermissions(requestPermissionArray, 0);
                }
            }
        }
    }

    // =================================================================================
    // SdkListener class : 渠道SDK回调
    // =================================================================================
    class SdkListener implements ISdkEventListener {

        // SDK统一返回方法：当需要回调信息，且返回结果无法用其他回调接口（登录、支付、退出）返回时，可以用该方法获取
        @Override
        public void onResult(int event, int code, String msg) {
            // SdkListener receives every channel SDK callback and turns most of them into Unity
            // messages; this general callback only logs its values.
            Log.d(TAG, "MainActivity SdkListener_onResult: code_" + code + ", msg_" + msg + ", event_" + event);
        }

        // SDK初始化回调方法
        @Override
        public void onInitResult(InitResult result) {
            // Reads channel and source info after init and sends them in the order app id, channel
            // id, apply id, user id, source id, channel name. For example, app 5 and channel 7
            // give "channelInfo,5,7,...". The permission request then follows.
            Log.d(TAG, "MainActivity SdkListener_onInitResult:" + result);
            // 渠道返回的渠道信息
            ChannelInfo channelInfo = CHPlatform.getInstance().getChannelInfo();
            Log.d(TAG, "ChannelInfo:" + channelInfo);
            SourceInfo sourceInfo = CHPlatform.getInstance().getSouceInfo();

            G_APPID = channelInfo.getAppId();
            G_PFID = channelInfo.getChannelId();
            G_SPFID = channelInfo.getChannelApplyId();
            G_CID = sourceInfo.getUserId();
            G_SID = sourceInfo.getSourceId();
            G_PFUID = channelInfo.getChannelName();

            SendMsgToUnity(
                    String.format("channelInfo,%d,%d,%s,%d,%d,%s", G_APPID, G_PFID, G_SPFID, G_CID, G_SID,
                            G_PFUID));
            requestPermission();
        }

        // SDK登录回调方法：登录成功，获取返回的userID、token、userName等信息
        @Override
        public void onLoginResult(LoginResult result) {
            Log.d(TAG, "MainActivity SdkListener_onLoginResult:" + result);
            // A failed login sends "loginFail,0" and stops. On success only the SDK user id is
            // forwarded as "login,<userId>".
            if (!result.isSuccess()) {
                SendMsgToUnity(String.format("loginFail,%s", "0"));
                return;
            }

            String userID = result.sdkUserId;
            String token = result.sdkToken;
            String userName = result.sdkUserName;
            int hasAdult = result.hasAdult;
            int age = result.userAge;

            SendMsgToUnity(String.format("login,%s", userID));
        }

        // SDK切换帐号回调方法
        @Override
        public void onSwitchLogin(LoginResult result) {
            Log.d(TAG, "MainActivity SdkListener_onSwitchAccount:" + result);
            // A failed or cancelled switch sends "switchLogin,0", a successful one "switchLogin,1".
            SendMsgToUnity(String.format("switchLogin,%s", result.isSuccess() ? 1 : 0));
        }

        // SDK注销回调接口
        @Override
        public void onLogout() {
            Log.d(TAG, "MainActivity SdkListener_onLogout");
            // Always reports success, mirroring the "logout,0" that logout(String) sends when the
            // channel lacks logout.
            SendMsgToUnity(String.format("logout,%s", 1));
        }

        // SDK支付回调方法：支付成功，返回订单的信息
        @Override
        public void onPayResult(PayResult result) {
            Log.d(TAG, "MainActivity SdkListener_onPayResult:" + result);
            // Payment outcomes are only logged; Unity gets no message from this callback.
            if (result.isSuccess()) {
                String cpOrder = result.getCpOrder();
                String cpResult = result.getSdkOrder();
                String extension = result.getExtension();
            } else {
                String errorMsg = result.getErrorMsg();
            }
        }

        // SDK退出游戏回调方法
        @Override
        public void onExit() {
            Log.d(TAG, "MainActivity SdkListener_onExit");
            // Ends the game through doGameExit, which also tells the SDK exit(false) before the
            // process stops.
            doGameExit();
        }
    }
}
