/*
 * Robolectric tests for the frame grid, the editor and MultiTouchListener. touch builds a
 * MotionEvent with one pointer per x, y pair and ids 0, 1 and so on. tap sends a down and an up at
 * one spot, and cell reaches a view inside a laid-out grid cell. The editor test drives the whole
 * flow: the frame from Constant.bitmap, a photo picked through a faked content resolver, stickers
 * added and removed through their dialog, and a save that creates the folder and writes one JPEG.
 * The touch test traces drag and pinch numbers through the listener.
 */
package com.dralaria.photoeditor;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dralaria.photoeditor.util.Constant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    /** A touch event with one pointer per (x, y) pair. */
    static MotionEvent touch(int action, float... xy) {
        // A trailing odd value is dropped: five floats give two pointers.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Sets down and event time to 0, meta and button state to 0, x and y precision to 1, and
        // device, edge flags, source and flags to 0.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }

    static void tap(View view) {
        // A down and an up at one spot with no move between them reads as a tap rather than a
        // drag.
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 5, 5));
        view.dispatchTouchEvent(touch(MotionEvent.ACTION_UP, 5, 5));
    }

    static View cell(RecyclerView grid, int position, int id) {
        return grid.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    @Test
    public void framesIconOpensTheGridAndAFrameOpensTheEditor() {
        HomePage home = Robolectric.buildActivity(HomePage.class).setup().get();
        home.frame_icn.performClick();
        Intent intent = shadowOf(home).getNextStartedActivity();
        FramsActivity frams = Robolectric.buildActivity(FramsActivity.class, intent).setup().get();
        assertEquals(6, frams.framsrecycler.getAdapter().getItemCount());
        // Cleared first so that the assertion below proves the click set it.
        Constant.bitmap = null;
        cell(frams.framsrecycler, 1, R.id.framimg).performClick();
        // Position 1 holds imgface2, the second entry of the frames array.
        assertEquals(R.drawable.imgface2, shadowOf(Constant.bitmap).getCreatedFromResId());
        assertEquals(MultiTouchActivity.class.getName(), shadowOf(frams).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editorShowsFramePhotoStickersAndSaves() throws Exception {
        // Set before the editor is built because onCreate reads it; assertSame then shows that the
        // frame view holds this very bitmap.
        Constant.bitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888);
        MultiTouchActivity editor = Robolectric.buildActivity(MultiTouchActivity.class).setup().get();
        assertSame(Constant.bitmap, ((BitmapDrawable) editor.frame.getDrawable()).getBitmap());

        editor.findViewById(R.id.pickphoto).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());
        Uri picked = Uri.parse("content://photos/7");
        // The content resolver serves a sticker drawable's bytes for the picked URI, which gives
        // Glide a real image to decode.
        shadowOf(editor.getContentResolver()).registerInputStream(picked, editor.getResources().openRawResource(R.drawable.sticker1));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picked));
        // Glide decodes off the main thread, so the loop sleeps and drains the main looper up to
        // 50 times, about one second in all, until the drawable appears.
        for (int i = 0; i < 50 && editor.photo.getDrawable() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNotNull(editor.photo.getDrawable());

        View icon = cell(editor.stickerrecycler, 0, R.id.icnimage);
        // Two taps on one icon add two separate sticker views.
        icon.performClick();
        icon.performClick();
        assertEquals(2, editor.stickerlayer.getChildCount());
        View sticker = editor.stickerlayer.getChildAt(0);
        // Each sticker counts its own taps: one tap on each opens nothing.
        tap(sticker);
        tap(editor.stickerlayer.getChildAt(1));
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        // The clock moves on 300 ms so the earlier single taps are not paired with the two taps
        // that follow.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        tap(sticker);
        tap(sticker);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Choose Your Option", shadowOf(dialog).getTitle());
        // Negative closes the dialog and keeps both stickers.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, editor.stickerlayer.getChildCount());
        tap(sticker);
        tap(sticker);
        // Positive removes the tapped sticker, and the one that is left is the second sticker, not
        // the first.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, editor.stickerlayer.getChildCount());
        assertNotSame(sticker, editor.stickerlayer.getChildAt(0));

        File folder = new File(Environment.getExternalStorageDirectory(), "lovelyphotoframe");
        // The folder must not exist yet, which shows that the save below creates it.
        assertFalse(folder.exists());
        editor.findViewById(R.id.save).performClick();
        String[] saved = folder.list();
        // Exactly one file is expected: a single save writes a single picture.
        assertEquals(1, saved.length);
        assertTrue(saved[0].endsWith(".jpg"));
    }

    @Test
    public void touchMovesScalesAndTurnsTheView() {
        MultiTouchActivity editor = Robolectric.buildActivity(MultiTouchActivity.class).setup().get();
        View photo = editor.photo;
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_DOWN, 10, 10));
        // This drag goes from (10,10) to (60,40) with the view still unmoved, so the translation
        // becomes 0 + 50 and 0 + 30.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 60, 40));
        assertEquals(50f, photo.getTranslationX(), 0.01);
        assertEquals(30f, photo.getTranslationY(), 0.01);
        // Touches come in the view's own coordinates: the same spot on the moved view is further on.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 20, 20));
        // Now the view sits 50 right and 30 down, so view point (20,20) maps to parent x 70 (plus
        // left), and the translation becomes 0 + 70 - 10 = 60.
        assertEquals(60f, photo.getTranslationX(), 0.01);

        // Pointer index 1 goes down. Mapped through the translation (60,40), the fingers sit 100
        // apart horizontally at angle 0, and scale 1 and rotation 0 are recorded.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 100, 100, 200, 100));
        // At (100,100) and (100,300) the fingers, still only translated, are 200 apart straight
        // down, so the scale is 1 * 200 / 100 = 2 and the rotation is 0 + 90 - 0 = 90.
        photo.dispatchTouchEvent(touch(MotionEvent.ACTION_MOVE, 100, 100, 100, 300));
        assertEquals(2f, photo.getScaleY(), 0.01);
        assertEquals(90f, photo.getRotation(), 0.01);
    }
}
