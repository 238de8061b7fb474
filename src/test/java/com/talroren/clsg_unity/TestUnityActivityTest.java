/*
 * Launches the game's activity under Robolectric and checks, call by call, what it sends to Unity
 * and to the channel SDK. Both sides are observed only through the log: the Unity player logs
 * under UnityPlayer and the channel SDK under CHPlatform, and the helpers read a tag back as an
 * ordered list. Sign-in and payment prompts are answered by typing into the latest dialog. Work
 * the activity posts to the main thread shows up only after the main looper is idled.
 */
package com.talroren.clsg_unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TestUnityActivityTest {

    /** Launches the activity as Android does, with the channel supporting the given methods. */
    private static ActivityController<TestUnityActivity> launch(String supportedMethods) {
        Context app = RuntimeEnvironment.getApplication();
        // The channel reads CH_SUPPORT_METHODS from the app's meta-data once, during creation, so
        // it must be written before setup(). The value is comma-separated, as in
        // "SwitchLogin,Logout,Exit".
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putString("CH_SUPPORT_METHODS", supportedMethods);
        return Robolectric.buildActivity(TestUnityActivity.class).setup();
    }

    private static TestUnityActivity launch() {
        return launch("SwitchLogin,Logout,Exit").get();
    }

    /** What the game object received, in order. */
    private static List<String> unity() {
        return logs("UnityPlayer");
    }

    /** What the channel SDK received, in order. */
    private static List<String> sdk() {
        return logs("CHPlatform");
    }

    private static List<String> logs(String tag) {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            messages.add(item.msg);
        }
        return messages;
    }

    private static String last(List<String> messages) {
        // Throws if nothing was logged under the tag, so the test fails rather than passing by
        // accident.
        return messages.get(messages.size() - 1);
    }

    private static String toUnity(String message) {
        // Matches the stub player's log form for the UnitySDKPlatform object's ReceiveJavaMsg
        // method: for example, "login,alice" gives UnitySDKPlatform.ReceiveJavaMsg("login,alice").
        return "UnitySDKPlatform.ReceiveJavaMsg(\"" + message + "\")";
    }

    /** Types into the latest dialog's text field and presses its positive button. */
    private static void answerDialog(String input) {
        // Assumes the dialog's view is a single EditText, as in the sign-in and payment prompts.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(input);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The click's answer may be posted to the main thread, so the looper is run before the
        // caller reads the logs.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void launchSendsChannelInfoAndStartsSdk() {
        TestUnityActivity activity = launch();

        // Exactly one message reaches Unity at launch, the channel info, whose fields come from
        // the manifest's meta-data.
        assertEquals(Arrays.asList(toUnity("channelInfo,1001,6,ch_apply_6,88,3,caohua")), unity());
        List<String> sdk = sdk();
        // setSDKListener must come before init, because the stub's init answers through the
        // listener at once.
        assertTrue(sdk.get(0).startsWith("setSDKListener"));
        assertTrue(sdk.get(1).startsWith("init"));
        assertEquals("onCreate", sdk.get(2));
        assertTrue(activity.mUnityPlayer.isAttachedToWindow());
        assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
        assertEquals(5, shadowOf(activity).getLastRequestedPermission().requestedPermissions.length);
    }

    @Test
    public void startupImageShowsUntilHidden() {
        TestUnityActivity activity = launch();
        // Index 0 is the startup image and index 1 a non-empty text; both are children of the
        // player view itself.
        assertEquals(2, activity.mUnityPlayer.getChildCount());
        ImageView image = (ImageView) activity.mUnityPlayer.getChildAt(0);
        assertNotNull(image.getDrawable());
        assertFalse(((TextView) activity.mUnityPlayer.getChildAt(1)).getText().toString().isEmpty());

        activity.HideDefaultBg("");
        // The removal is posted to the main thread, so nothing changes until the looper runs.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, activity.mUnityPlayer.getChildCount());
    }

    @Test
    public void signInAnswersUserIdOrFailure() {
        TestUnityActivity activity = launch();
        activity.login("");
        answerDialog("alice");
        assertEquals(toUnity("login,alice"), last(unity()));

        activity.login("");
        // An empty name fails sign-in, which Unity sees as loginFail with code 0.
        answerDialog("");
        assertEquals(toUnity("loginFail,0"), last(unity()));
    }

    @Test
    public void roleInfoReportsEnterOrUpdateAndDropsBadFieldCount() {
        TestUnityActivity activity = launch();
        // The fields are type, server id, server name, role id, role name, level and vip. Type 1
        // is reported as dataType 2, and type 5 below as dataType 3.
        activity.UnitySetRoleInfo("1,12,S1,7,Bob,30,2");
        assertTrue(last(sdk()).startsWith("setRoleInfo UserExtraData{dataType=2, serverID=12, serverName=S1, "
                + "roleID=7, roleName=Bob, roleLevel=30,"));

        activity.UnitySetRoleInfo("5,12,S1,7,Bob,31,2");
        assertTrue(last(sdk()).startsWith("setRoleInfo UserExtraData{dataType=3,"));

        int reports = sdk().size();
        // The trailing field is empty, so the role is dropped. No report is made, and the stored
        // role stays Bob at level 31, as updateRole shows.
        activity.UnitySetRoleInfo("1,13,S2,8,Eve,40,");
        assertEquals(reports, sdk().size());
        activity.updateRole("");
        assertTrue(last(sdk()).contains("serverID=12, serverName=S1, roleID=7, roleName=Bob, roleLevel=31,"));
    }

    @Test
    public void payChecksAmountThenHandsOrderToSdk() {
        TestUnityActivity activity = launch();
        activity.UnitySetRoleInfo("1,12,S1,7,Bob,30,2");
        int reports = sdk().size();
        // Each pair is a typed amount and the toast it must raise. An eleven-digit amount is
        // refused as badly formatted, and none of the refused amounts reaches the channel.
        String[][] rejected = {{"", "不能为空"}, {"0", "请输入金额大于0"}, {"99999999999", "请输入正确的格式"}};
        for (String[] input : rejected) {
            activity.pay("");
            answerDialog(input[0]);
            assertEquals(input[1], ShadowToast.getTextOfLatestToast());
        }
        assertEquals(reports, sdk().size());

        activity.pay("");
        answerDialog("6");
        String order = last(sdk());
        assertTrue(order, order.startsWith("pay PayParams{productId=com.caohuatest.1,"));
        // The typed 6 becomes the price with ratio 10, and the role fields come from the role set
        // above.
        assertTrue(order, order.contains("price=6, ratio=10, serverId=12, serverName=S1, roleId=7, roleName=Bob, "
                + "roleLevel=30, vip=2,"));
        // Takes the text after "orderID=" (8 characters) up to the closing brace, so it relies on
        // orderID being the last entry printed.
        String orderId = order.substring(order.indexOf("orderID=") + 8, order.length() - 1);
        // The stub always answers unpaid. The activity logs that answer under ch_demo_activity,
        // echoing the same order id and the extension pay_extra.
        assertTrue(last(logs("ch_demo_activity")).contains("onPayResult:PayResult{success=false, cpOrder="
                + orderId + ", extension=pay_extra"));
    }

    @Test
    public void switchLogoutAndExitUseTheChannelWhereItHasThem() {
        TestUnityActivity activity = launch();
        activity.switchLogin("");
        answerDialog("");
        assertEquals(toUnity("switchLogin,0"), last(unity()));
        activity.switchLogin("");
        answerDialog("bob");
        assertEquals(toUnity("switchLogin,1"), last(unity()));

        assertEquals("1", activity.IsSDKSupportLogout(""));
        activity.logout("");
        assertEquals(toUnity("logout,1"), last(unity()));

        activity.exit("");
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // Clears the recorded dialogs, so the next check sees a newly shown dialog and not the
        // exit dialog already open.
        ShadowAlertDialog.reset();
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        ShadowAlertDialog.reset();
        activity.onBackPressed();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        // The exit call, the back key and onBackPressed each ask the channel to exit with its own
        // dialog.
        assertEquals(Arrays.asList("exit(true)", "exit(true)", "exit(true)"), sdk().subList(sdk().size() - 3, sdk().size()));
    }

    @Test
    public void switchAndLogoutAnswerZeroWhereTheChannelLacksThem() {
        TestUnityActivity activity = launch("Exit").get();
        // With SwitchLogin unsupported, the answer is 0 straight away, with no prompt to answer.
        activity.switchLogin("");
        assertEquals(toUnity("switchLogin,0"), last(unity()));
        assertEquals("0", activity.IsSDKSupportLogout(""));
        activity.logout("");
        assertEquals(toUnity("logout,0"), last(unity()));
        assertFalse(sdk().contains("logout"));
    }

    @Test
    public void eventsReachSdkWithRoleData() {
        TestUnityActivity activity = launch();
        activity.UnitySetRoleInfo("1,12,S1,7,Bob,30,2");
        activity.event();
        assertTrue(last(sdk()).startsWith("event EventBean{eventId="));
        // event() sends the role data with dataType 1 alongside the event.
        assertTrue(last(sdk()).contains(" UserExtraData{dataType=1, serverID=12,"));

        activity.BuriedPointReport("{\"k\":1}");
        // The JSON goes through unchanged. Its role data has no dataType, and it carries a fixed
        // gameBalance of 10, a power of 100 and an empty extra.
        assertTrue(last(sdk()), last(sdk()).startsWith("eventJson {\"k\":1} UserExtraData{serverID=12, serverName=S1, "
                + "roleID=7, roleName=Bob, roleLevel=30, gameBalance=10, power=100, extra=, vipLevel=2}"));
    }

    @Test
    public void everyLifecycleCallbackReachesSdk() {
        ActivityController<TestUnityActivity> controller = launch("Exit");
        // Walks the activity through a full stop-and-restart cycle, a new intent and a
        // configuration change, each forwarded to the channel.
        controller.pause().stop().restart().start().resume()
                .newIntent(new Intent("again"))
                .configurationChange(new Configuration());
        controller.get().onActivityResult(1, 2, null);
        controller.get().onRequestPermissionsResult(0, new String[]{"p"}, new int[]{0});
        controller.pause().stop().destroy();

        String all = String.join("\n", sdk());
        for (String callback : new String[]{"onStart", "onRestart", "onResume", "onPause", "onStop", "onDestroy",
                "onNewIntent", "onConfigurationChanged", "onActivityResult 1 2", "onRequestPermissionsResult 0 [p] [0]"}) {
            // The leading newline checks that each callback starts a log line; lines such as
            // onActivityResult's go on with more text after it.
            assertTrue(callback, all.contains("\n" + callback));
        }
    }

    @Test
    public void clipboardCopiesAndPastesPlainTextOnly() {
        TestUnityActivity activity = launch();
        activity.SetCopyText("hello");
        activity.GetParseText("");
        assertEquals(toUnity("pasteText,hello"), last(unity()));

        ((ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newIntent("intent", new Intent("x")));
        // The clip just set holds an intent, not plain text, so the paste answers with an empty
        // string.
        activity.GetParseText("");
        assertEquals(toUnity("pasteText,"), last(unity()));
    }

    @Test
    public void deviceIdsReachUnity() {
        TestUnityActivity activity = launch();
        activity.GetImeiToUnity("");
        assertEquals(toUnity("imei,12345"), last(unity()));
        activity.GetMACToUnity("");
        // The MAC must be either Unknown or six upper-case hex pairs joined by colons.
        assertTrue(last(unity()), last(unity()).matches(
                "UnitySDKPlatform\\.ReceiveJavaMsg\\(\"mac,(Unknown|[0-9A-F]{2}(:[0-9A-F]{2}){5})\"\\)"));
    }

    @Test
    public void messagesAreLoggedOrToasted() {
        TestUnityActivity activity = launch();
        activity.GetString("hi");
        assertEquals(Arrays.asList("Unity:hi"), logs("Unity"));
        activity.SayToast("hey");
        shadowOf(Looper.getMainLooper()).idle();
        // Toasts are posted to the main thread, hence the idle before each check; CallUnity toasts
        // its text as SayToast does.
        assertEquals("hey", ShadowToast.getTextOfLatestToast());
        activity.CallUnity("ho");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("ho", ShadowToast.getTextOfLatestToast());
    }
}
