/*
 * Runs a small sheet server as a separate Java process fed with a CSV, starts the home screen, and
 * checks the rate prompt. A row for this package with flag 1 brings up the dialog, whose positive
 * button stores the flag and opens the market page. A sheet with no matching row shows nothing,
 * and a stored flag sends no request.
 */
package egi.curvetext.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.app.AlertDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.nio.file.Files;

import egi.curvetext.photoeditor.egi_ads.Egi__Constant;

/** The home screen's rate prompt against the sheet stand-in (stubs/sheet), reached through stubs/sheet/hosts. */
@RunWith(RobolectricTestRunner.class)
public class RatePromptTest {

    /**
     * The sheet server process, and a reader over its merged stdout and stderr, where it reports
     * listening and each request served.
     */
    private Process sheet;
    private BufferedReader sheetOut;

    private void startSheet(String csv) throws Exception {
        File file = File.createTempFile("sheet", ".csv");
        Files.writeString(file.toPath(), csv);
        // The java launcher runs the single source file directly, given the CSV path; the test
        // waits for the listening line so the activity never asks before the server is up.
        sheet = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/sheet/SheetServer.java", file.getPath())
                .redirectErrorStream(true).start();
        sheetOut = new BufferedReader(new InputStreamReader(sheet.getInputStream()));
        assertTrue(nextLine().startsWith("listening"));
    }

    /** The stand-in's next line of output, or "" after 20 s without one. */
    private String nextLine() throws Exception {
        // Up to 400 waits of 50 ms each make up the 20 s limit.
        for (int i = 0; i < 400 && !sheetOut.ready(); i++)
            Thread.sleep(50);
        return sheetOut.ready() ? sheetOut.readLine() : "";
    }

    @After
    public void stopSheet() {
        if (sheet != null)
            sheet.destroy();
    }

    /** Starts the home screen and runs its main looper until the sheet was served and its answer handled. */
    private Egi_FA_First_Activity startHomeAfterSheetServed() throws Exception {
        Egi_FA_First_Activity activity = Robolectric.buildActivity(Egi_FA_First_Activity.class).setup().get();
        // The request must reach the server first; then the looper is run up to 100 times, 20 ms
        // apart, until a dialog appears.
        assertTrue(nextLine().startsWith("served /api"));
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void rowWithFlagShowsRateDialogWhoseButtonStoresFlagAndOpensMarket() throws Exception {
        // Only the second row names this package with flag 1; the other.app row must be skipped.
        startSheet("appid,flag\nother.app,0\negi.curvetext.photoeditor,1\n");
        Egi_FA_First_Activity activity = startHomeAfterSheetServed();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, Egi__Constant.getflage(activity));
        Intent market = shadowOf(activity).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=egi.curvetext.photoeditor"), market.getData());
    }

    @Test
    public void sheetWithoutThisAppShowsNothing() throws Exception {
        startSheet("appid,flag\nother.app,1\n");
        startHomeAfterSheetServed();
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void storedFlagMakesNoRequest() throws Exception {
        startSheet("appid,flag\negi.curvetext.photoeditor,1\n");
        Egi__Constant.setflage(RuntimeEnvironment.getApplication(), 1);
        Robolectric.buildActivity(Egi_FA_First_Activity.class).setup();
        // With the flag already 1 the activity sends no request, so after 500 ms the server has
        // printed nothing.
        Thread.sleep(500);
        assertFalse(sheetOut.ready());
    }
}
