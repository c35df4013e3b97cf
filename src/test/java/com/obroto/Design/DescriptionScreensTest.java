/*
 * Opens the 8085 and 8086 description screens under Robolectric and checks their displayed fields,
 * the favourite toggle and the share flow. For the toggle it checks the menu icon, the toast and
 * the stored favourite state. For sharing it checks the permission request, the saved screenshot
 * and the chooser intent. open passes the id as a string extra with the mnemonic, and it idles the
 * looper so views are filled before they are read.
 */
package com.obroto.Design;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.obroto.DBHelper.DB_Instruction;
import com.obroto.DBHelper.DB_InstructionEightySix;
import com.obroto.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.function.IntSupplier;

@RunWith(RobolectricTestRunner.class)
public class DescriptionScreensTest {

    private static Activity open(Class<? extends Activity> screen, String id, String name) {
        // Both screens read "ID_inst" as a string and "Instruction" as the title. setup runs the
        // activity through create, start and resume before the looper is idled.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("ID_inst", id).putExtra("Instruction", name);
        Activity activity = Robolectric.buildActivity(screen, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String webText(Activity activity) {
        // The long description goes into a WebView through loadData, so the test compares against
        // the last data string loaded rather than any visible text.
        return shadowOf((WebView) activity.findViewById(R.id.webview_int_detail)).getLastLoadData().data;
    }

    @Test
    public void description8085ShowsEveryField() {
        Activity activity = open(Activity_Description.class, "3", "MOV M, R");
        // The title comes from the "Instruction" extra, while the other fields come from the row
        // with id 3.
        assertEquals("MOV M, R", activity.getTitle().toString());
        assertEquals("Move register to memory", text(activity, R.id.inst_meaning));
        assertEquals("M, R", text(activity, R.id.inst_operand));
        assertEquals("None", text(activity, R.id.inst_flag));
        assertEquals("MOV M, B", text(activity, R.id.inst_example));
        assertEquals("1", text(activity, R.id.inst_bytes));
        assertEquals("2", text(activity, R.id.inst_mcycle));
        assertEquals("7", text(activity, R.id.inst_tstate));
        assertTrue(webText(activity).contains("Stores the contents of register R at the memory address held in the HL pair."));
    }

    @Test
    public void description8086ShowsEveryField() {
        Activity activity = open(Activity_DescriptionEightySix.class, "15", "ADD");
        assertEquals("ADD", activity.getTitle().toString());
        assertEquals("Add", text(activity, R.id.inst_meaning));
        assertEquals("OF, SF, ZF, AF, PF, CF", text(activity, R.id.inst_flag));
        assertEquals("ADD AX, BX", text(activity, R.id.inst_example));
        // The 8086 byte count is stored as text and can be a range such as "2-6", not only a
        // single number.
        assertEquals("2-6", text(activity, R.id.inst_bytes));
        assertTrue(webText(activity).contains("Adds the source to the destination"));
    }

    /** Taps the favourite item four times: on, off, on, off. */
    private static void assertFavouriteToggles(Activity activity, IntSupplier stored, IntSupplier firstFavourite, int id) {
        // Four taps alternate on, off, on, off: an even tap turns the favourite on. After each tap
        // the test checks the icon, the toast text, the stored flag and the first favourite id.
        // The id check uses -1 when the favourites list is empty.
        for (int tap = 0; tap < 4; tap++) {
            boolean on = tap % 2 == 0;
            assertTrue(shadowOf(activity).clickMenuItem(R.id.fav));
            assertEquals(on ? R.mipmap.fav_dark : R.mipmap.fav_light,
                    shadowOf(shadowOf(activity).getOptionsMenu().findItem(R.id.fav).getIcon()).getCreatedFromResId());
            assertEquals(on ? "Add To Favourite List" : "Remove From Favourite List", ShadowToast.getTextOfLatestToast());
            assertEquals(on ? 1 : 0, stored.getAsInt());
            assertEquals(on ? id : -1, firstFavourite.getAsInt());
        }
    }

    @Test
    public void favouriteTogglesOnBothScreens() {
        Activity activity = open(Activity_Description.class, "38", "DAD Rp");
        DB_Instruction db = new DB_Instruction(activity);
        // The lambdas query again on every call, so each check sees the database after the latest
        // tap. The row starts unmarked, so the first tap must store 1 and make this row the only
        // favourite.
        assertFavouriteToggles(activity, () -> db.isfavourit(38),
                () -> db.SelectAllFav().isEmpty() ? -1 : db.SelectAllFav().get(0).getInstruction_Id(), 38);

        Activity eightySix = open(Activity_DescriptionEightySix.class, "7", "OUT");
        DB_InstructionEightySix db86 = new DB_InstructionEightySix(eightySix);
        assertFavouriteToggles(eightySix, () -> db86.isfavourit86(7),
                () -> db86.SelectAllFav86().isEmpty() ? -1 : db86.SelectAllFav86().get(0).getInstruction_Id(), 7);
    }

    @Test
    public void aStoredFavouriteShowsTheDarkIcon() {
        // The favourite is stored before the screen opens, so the menu built when the screen is
        // created must already show the dark icon.
        new DB_InstructionEightySix(RuntimeEnvironment.getApplication()).updateFavourite86(2, 1);
        Activity activity = open(Activity_DescriptionEightySix.class, "2", "PUSH");
        assertEquals(R.mipmap.fav_dark, shadowOf(shadowOf(activity).getOptionsMenu().findItem(R.id.fav).getIcon()).getCreatedFromResId());
    }

    @Test
    public void shareAsksForPermissionThenSharesAScreenshot() {
        // The screenshot is expected at a fixed name in the root of external storage. It is
        // deleted on each pass so the existence check reflects only that screen's tap.
        File screenshot = new File(Environment.getExternalStorageDirectory(), "screenshot.png");
        Activity[] screens = {open(Activity_Description.class, "1", "MOV Rd, Rs"), open(Activity_DescriptionEightySix.class, "1", "MOV")};
        for (Activity activity : screens) {
            screenshot.delete();
            // With the storage permission denied, a share tap must ask for WRITE_EXTERNAL_STORAGE
            // and write nothing. Robolectric records the request as a started activity with the
            // permission action, and reading it here also clears it before the chooser is checked.
            shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(activity).clickMenuItem(R.id.share);
            assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
            assertFalse(screenshot.exists());
            assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(activity).getNextStartedActivity().getAction());

            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            shadowOf(activity).clickMenuItem(R.id.share);
            assertTrue(screenshot.length() > 0);
            assertEquals("Image saved to your device Pictures directory!", ShadowToast.getTextOfLatestToast());
            Intent chooser = shadowOf(activity).getNextStartedActivity();
            assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
            // The chooser carries the real send intent in its EXTRA_INTENT extra.
            Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals(Intent.ACTION_SEND, send.getAction());
            assertEquals("image/*", send.getType());
            assertEquals(Uri.fromFile(screenshot), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }
    }
}
