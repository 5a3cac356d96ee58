/*
 * Robolectric tests for the album. JPEGs written into the lovelyphotoframe folder under external
 * storage should appear in ImageGallery, open in SingleImageView, and be deletable or shareable
 * from there. openAlbum reaches the gallery the way a user does, through HomePage's album icon and
 * the intent that click starts. open starts SingleImageView directly with an imagepath extra. Each
 * test makes its own files, and the no-folder test expects the folder not to exist when it begins.
 */
package com.dralaria.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    File folder = new File(Environment.getExternalStorageDirectory(), "lovelyphotoframe");

    /**
     * Writes a real 60x90 JPEG so the file decodes as an image, and creates the folder first
     * because the gallery lists that folder.
     */
    File picture(String name) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(60, 90, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }

    ActivityController<ImageGallery> openAlbum() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.album_icn.performClick();
        // The album icon must switch to its pressed image before the gallery intent is taken.
        assertEquals(R.mipmap.pressedalbum, HomePageTest.imageOf(home.album_icn));
        // The gallery is built from the intent HomePage actually started, so the test also covers
        // which activity the icon opens.
        return Robolectric.buildActivity(ImageGallery.class, shadowOf(home).getNextStartedActivity()).setup();
    }

    SingleImageView open(File file) {
        return Robolectric.buildActivity(SingleImageView.class, new Intent().putExtra("imagepath", file.getPath())).setup().get();
    }

    @Test
    public void albumListsThePicturesAndOpensOne() throws IOException {
        picture("a.jpg");
        picture("b.jpg");
        ImageGallery gallery = openAlbum().get();
        assertEquals(View.GONE, gallery.noimage_tv.getVisibility());
        assertEquals(2, gallery.imagerecycler.getAdapter().getItemCount());
        // The grid is already laid out after setup(). Position 1 is checked against allFiles[1]
        // rather than against b.jpg, because the listing order comes from the gallery.
        View cell = gallery.imagerecycler.findViewHolderForAdapterPosition(1).itemView;
        cell.findViewById(R.id.framimg).performClick();
        Intent single = shadowOf(gallery).getNextStartedActivity();
        assertEquals(SingleImageView.class.getName(), single.getComponent().getClassName());
        assertEquals(gallery.allFiles[1].getPath(), single.getStringExtra("imagepath"));
    }

    @Test
    public void albumWithNoFolderOrAnEmptyOneShowsTheNoImageText() {
        // Checked first with no folder at all and then with an empty one; each openAlbum builds a
        // new gallery.
        assertEquals(View.VISIBLE, openAlbum().get().noimage_tv.getVisibility());
        folder.mkdirs();
        assertEquals(View.VISIBLE, openAlbum().get().noimage_tv.getVisibility());
    }

    @Test
    public void deleteAsksThenYesDeletesAndTheAlbumForgetsIt() throws IOException {
        File kept = picture("a.jpg");
        File deleted = picture("b.jpg");
        ActivityController<ImageGallery> album = openAlbum();

        SingleImageView view = open(kept);
        view.deleteimg.performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The dialog cannot be dismissed with back or by tapping outside it, so only its buttons
        // end it.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs anything the click posted to the main looper before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        // No keeps both the file and the open viewer.
        assertTrue(kept.exists());
        assertFalse(view.isFinishing());

        view = open(deleted);
        view.deleteimg.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(deleted.exists());
        // Yes deletes the file and finishes the viewer.
        assertTrue(view.isFinishing());

        // The count drops to 1 after a pause and resume, which means the gallery refreshes its
        // list on resume and not only when it is created.
        album.pause().resume();
        assertEquals(1, album.get().imagerecycler.getAdapter().getItemCount());
        assertEquals(kept, album.get().allFiles[0]);
    }

    @Test
    public void shareSendsACopyThroughTheChooser() throws IOException {
        SingleImageView view = open(picture("a.jpg"));
        view.shareimg.performClick();
        Intent chooser = shadowOf(view).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Share Image", chooser.getStringExtra(Intent.EXTRA_TITLE));
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The chooser receives a content URI for the picture, not a file path.
        assertEquals("content", stream.getScheme());
    }
}
