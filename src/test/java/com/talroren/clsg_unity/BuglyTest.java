/*
 * Launches the test activity, initialises Bugly through it, and checks two things: that the given
 * app id reaches Bugly's crash report, and that the test-crash call then throws.
 */
package com.talroren.clsg_unity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.tencent.bugly.crashreport.CrashReport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Runs in a JVM of its own (see pom.xml): once initialised, Bugly ends the JVM on a later uncaught exception. */
@RunWith(RobolectricTestRunner.class)
public class BuglyTest {
    @Test
    public void initialisedBuglyRaisesItsTestCrash() {
        TestUnityActivity activity = Robolectric.buildActivity(TestUnityActivity.class).setup().get();
        activity.InitBuggly("bugly-app-1");
        assertEquals("bugly-app-1", CrashReport.getAppID());

        RuntimeException crash = assertThrows(RuntimeException.class, () -> activity.BuglyErroTest(""));
        // Only the start of the message is fixed, so any text after it still passes.
        assertTrue(crash.getMessage().startsWith("This Crash create for Test!"));
    }
}
