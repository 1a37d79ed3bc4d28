/*
 * Starts the home screen activity in Robolectric and checks what it sets up on start and where its
 * buttons lead. It covers the background, the two shared fonts, the image loader, a permission
 * request, the image chooser dialog, the store page and the creations folder.
 */
package egi.curvetext.photoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import egi.curvetext.photoeditor.egi_ads.Egi__Constant;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    /**
     * setup() runs create, start and resume, so everything the activity does on start is done when
     * it returns.
     */
    private Egi_FA_First_Activity start() {
        return Robolectric.buildActivity(Egi_FA_First_Activity.class).setup().get();
    }

    @Test
    public void startShowsHomeWithBackgroundFontsAndAsksPermissions() {
        Egi_FA_First_Activity activity = start();
        RelativeLayout main = activity.findViewById(R.id.main_background);
        assertNotNull(main.getBackground());
        assertNotNull(Egi_FA_First_Activity.font_type);
        assertNotNull(Egi_FA_First_Activity.roboto_font_type);
        assertTrue(activity.image_loader.isInited());
        String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
        // The last permission request asked for exactly three permissions.
        assertEquals(3, asked.length);
    }

    @Test
    public void selectImageShowsChooser() {
        Egi_FA_First_Activity activity = start();
        activity.select_Image(null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
    }

    @Test
    public void rateUsOpensStorePage() {
        Egi_FA_First_Activity activity = start();
        activity.Rate_Us(null);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        // The rate page URI is rate_url followed by the app's package name.
        assertEquals(Uri.parse(Egi_FA_First_Activity.rate_url + "egi.curvetext.photoeditor"), intent.getData());
    }

    @Test
    public void myCreationOpensFolder() {
        Egi_FA_First_Activity activity = start();
        activity.My_Creation(null);
        // The next started activity is the folder screen, Egi_FolderActivity.
        assertEquals(Egi_FolderActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
