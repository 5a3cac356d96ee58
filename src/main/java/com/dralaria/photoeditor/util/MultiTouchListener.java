/*
 * Turns touch events into changes to one view's translation, scale and rotation. The first two
 * pointers of each event are mapped into the parent's coordinates, and then the action decides
 * what happens. A down records the drag start, and a second pointer records the starting distance,
 * angle, scale and rotation. A move then applies either a drag or a pinch-and-turn measured from
 * those starts. The moved flag is cleared on each first down and decides whether the final up
 * performs a click.
 */
package com.dralaria.photoeditor.util;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Moves a view with one finger, and scales and turns it with two, through the view's own
 * translation, scale and rotation. A touch that does not move counts as a click.
 */
public class MultiTouchListener implements View.OnTouchListener {
    private View view;
    private int touchSlop;
    private boolean moved;
    private float startX, startY, startTranslationX, startTranslationY;
    /**
     * These are taken when the second finger lands; each move scales and turns relative to them
     * rather than step by step, so rounding does not build up.
     */
    private float startDistance, startAngle, startScale, startRotation;

    public MultiTouchListener(View view) {
        this.view = view;
        touchSlop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Pointers in the parent's coordinates, which do not change as the view moves.
        float[] p = new float[2 * Math.min(event.getPointerCount(), 2)];
        for (int i = 0; i < p.length / 2; i++) {
            p[2 * i] = event.getX(i);
            p[2 * i + 1] = event.getY(i);
        }
        // getMatrix holds the view's translation, scale and rotation about its pivot, so mapping
        // through it and then adding left and top gives parent positions; in the view's own
        // coordinates the touch point would shift as the view moves.
        view.getMatrix().mapPoints(p);
        for (int i = 0; i < p.length; i += 2) {
            p[i] += view.getLeft();
            p[i + 1] += view.getTop();
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moved = false;
                startDrag(p[0], p[1]);
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // p holds at most two pointers, so a third finger changes nothing here.
                if (p.length == 4) {
                    startDistance = (float) Math.hypot(p[2] - p[0], p[3] - p[1]);
                    startAngle = angle(p);
                    startScale = view.getScaleX();
                    startRotation = view.getRotation();
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger that stays goes on dragging from where it is now.
                int stays = event.getActionIndex() == 0 ? 1 : 0;
                startDrag(p[2 * stays], p[2 * stays + 1]);
                break;
            case MotionEvent.ACTION_MOVE:
                if (p.length == 4) {
                    // With both fingers on one spot the start distance is 0 and the ratio would
                    // divide by zero, so such a pinch only marks the gesture as moved.
                    if (startDistance > 0) {
                        // Example: fingers that start 100 apart at scale 1 and spread to 200 give
                        // a scale of 2. The same factor goes to X and Y, so the view keeps its
                        // proportions.
                        float scale = startScale * (float) Math.hypot(p[2] - p[0], p[3] - p[1]) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                        view.setRotation(startRotation + angle(p) - startAngle);
                    }
                    moved = true;
                } else if (moved || Math.hypot(p[0] - startX, p[1] - startY) > touchSlop) {
                    view.setTranslationX(startTranslationX + p[0] - startX);
                    view.setTranslationY(startTranslationY + p[1] - startY);
                    moved = true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    view.performClick();
                }
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this listener.
        return true;
    }

    private void startDrag(float x, float y) {
        startX = x;
        startY = y;
        startTranslationX = view.getTranslationX();
        startTranslationY = view.getTranslationY();
    }

    private static float angle(float[] p) {
        // Gives the angle of the line from the first pointer to the second, in degrees between
        // -180 and 180; for example, (100,100) to (100,300) gives 90.
        return (float) Math.toDegrees(Math.atan2(p[3] - p[1], p[2] - p[0]));
    }
}
