/*
 * Robolectric tests for HomePage: its window, pager and fonts; the pressed images its icons show
 * and then reset; the path from a pager page to the editor through Constant.bitmap; and the
 * rate-us link with its fallback. imageOf reads back which drawable resource an ImageView was
 * built from, so icon states are checked by resource id rather than by pixels; AlbumTest reuses
 * it.
 */
package com.dralaria.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.dralaria.photoeditor.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class HomePageTest {

    static int imageOf(ImageView view) {
        // getCreatedFromResId gives the resource Robolectric loaded the drawable from.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void opensFullScreenWithSixPagesTheFontAndResetsIconsOnReturn() {
        ActivityController<HomePage> controller = Robolectric.buildActivity(HomePage.class).setup();
        HomePage home = controller.get();
        // Checks only the full-screen bit, whatever other window flags are set.
        assertTrue((home.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertEquals(6, home.viewpager.getAdapter().getCount());
        // The first page, shown at start, has face1 as its background.
        assertEquals(R.drawable.face1, shadowOf(home.findViewById(R.id.myframe).getBackground()).getCreatedFromResId());
        Typeface font = home.frametext.getTypeface();
        // A non-default typeface shows that a custom font was set, and assertSame shows that all
        // three labels share one Typeface object.
        assertNotEquals(Typeface.DEFAULT, font);
        assertSame(font, home.albumtext.getTypeface());
        assertSame(font, home.ratetext.getTypeface());

        home.frame_icn.performClick();
        assertEquals(R.mipmap.pressedframe, imageOf(home.frame_icn));
        // A pause and resume must return all three icons to their normal images, not only the one
        // pressed.
        controller.pause().resume();
        assertEquals(R.mipmap.frame, imageOf(home.frame_icn));
        assertEquals(R.mipmap.album, imageOf(home.album_icn));
        assertEquals(R.mipmap.rateus, imageOf(home.collag_icn));
    }

    @Test
    public void tappingAPageStoresItsFaceAndOpensTheEditor() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        // Cleared so that the bitmap asserted below must come from this click.
        Constant.bitmap = null;
        home.findViewById(R.id.myframe).performClick();
        // A page shows one drawable and passes on another: background face1 leads to the editor
        // frame imgface1.
        assertEquals(R.drawable.imgface1, shadowOf(Constant.bitmap).getCreatedFromResId());
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(MultiTouchActivity.class.getName(), next.getComponent().getClassName());

        home.viewpager.setCurrentItem(2);
        // Lets the pager settle and create the pages around item 2.
        shadowOf(Looper.getMainLooper()).idle();
        // ViewPager children are not kept in item order, so the page is found by its face3
        // background.
        for (int i = 0; i < home.viewpager.getChildCount(); i++) {
            View page = home.viewpager.getChildAt(i);
            if (shadowOf(page.getBackground()).getCreatedFromResId() == R.drawable.face3) {
                page.performClick();
            }
        }
        assertEquals(R.drawable.imgface3, shadowOf(Constant.bitmap).getCreatedFromResId());
    }

    @Test
    public void rateUsOpensTheMarketOrElseTheStorePage() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.collag_icn.performClick();
        assertEquals(R.mipmap.rateus_grey, imageOf(home.collag_icn));
        Intent market = shadowOf(home).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=com.dralaria.photoeditor"), market.getData());
        // Only these three flags are compared; any other flags on the intent are masked off.
        int flags = Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_NEW_DOCUMENT | Intent.FLAG_ACTIVITY_MULTIPLE_TASK;
        assertEquals(flags, market.getFlags() & flags);

        // No app takes market: links; only a browser takes the store's https page.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.dralaria.photoeditor"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(web, browser);
        // With checkActivities on, starting an intent that nothing resolves throws
        // ActivityNotFoundException, so the second click passes only if HomePage falls back to the
        // registered https page.
        shadowOf(home.getApplication()).checkActivities(true);
        home.collag_icn.performClick();
        assertEquals(web.getData(), shadowOf(home).getNextStartedActivity().getData());
    }
}
