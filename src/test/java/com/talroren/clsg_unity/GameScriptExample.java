/*
 * Plays a short fixed script: set a role, sign in by typing an account name into the channel's
 * prompt, copy and then paste text, and ask for the device ids. It asserts nothing. The messages
 * Unity got are read back from the log under the UnityPlayer tag and printed in order.
 */
package com.talroren.clsg_unity;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start (see README; left out of the test run): launches the game's activity as Android does and
 * plays a short part of a Unity game's script against it, then prints what Unity received.
 */
@RunWith(RobolectricTestRunner.class)
public class GameScriptExample {
    /**
     * Seven non-empty comma-separated fields in the role layout the activity reads, starting with
     * a type code and ending with the vip level.
     */
    private static final String ROLE = "1,12,双线一区,1,叶孤城,20,0";
    private static final String ACCOUNT = "player01";
    private static final String COPIED = "invite-8866";

    @Test
    public void play() {
        TestUnityActivity activity = Robolectric.buildActivity(TestUnityActivity.class).setup().get();
        activity.UnitySetRoleInfo(ROLE);
        activity.login("");
        // The player types an account name into the channel's sign-in prompt.
        AlertDialog prompt = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(prompt).getView()).setText(ACCOUNT);
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the work the click posted, so the sign-in answer is logged before the script goes
        // on.
        shadowOf(Looper.getMainLooper()).idle();
        activity.SetCopyText(COPIED);
        activity.GetParseText("");
        activity.GetImeiToUnity("");
        activity.GetMACToUnity("");

        System.out.println("Unity received:");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            System.out.println("  " + item.msg);
        }
    }
}
