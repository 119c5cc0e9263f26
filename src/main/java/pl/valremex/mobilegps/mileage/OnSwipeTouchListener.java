/*
 * Calls onSwipeLeft or onSwipeRight when the user flings sideways over a view. Both do nothing
 * here and are meant to be overridden. onTouch passes every event to a GestureDetector, and its
 * listener uses the fling's start and end points to decide which of the two to call.
 */
package pl.valremex.mobilegps.mileage;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;

/**
 * Reports a horizontal fling over a view as a swipe to the left or to the right. The touch is not
 * consumed, so the view still scrolls and takes clicks.
 */
public class OnSwipeTouchListener implements View.OnTouchListener {

    /**
     * Pixels along x between the fling's first and last event. The distance must be above 100;
     * exactly 100 is not enough.
     */
    private static final int SWIPE_DISTANCE_THRESHOLD = 100;
    /**
     * Compared with velocityX as the detector reports it, in pixels per second.
     */
    private static final int SWIPE_VELOCITY_THRESHOLD = 100;

    private final GestureDetector mGestureDetector;

    public OnSwipeTouchListener(Context context) {
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(@NonNull MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report a fling for
                // this gesture.
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, @NonNull MotionEvent e2, float velocityX, float velocityY) {
                // e1 is the event that began the gesture, and it may arrive null. With no start
                // point there is no distance to measure.
                if (e1 == null) {
                    return false;
                }
                final float distanceX = e2.getX() - e1.getX();
                final float distanceY = e2.getY() - e1.getY();
                // Example: moving 150 px right and 40 px down at 300 px/s passes all three tests
                // and calls onSwipeRight. Moving only 80 px fails the distance test.
                if (Math.abs(distanceX) > Math.abs(distanceY)
                        && Math.abs(distanceX) > SWIPE_DISTANCE_THRESHOLD
                        && Math.abs(velocityX) > SWIPE_VELOCITY_THRESHOLD) {
                    if (distanceX > 0) {
                        onSwipeRight();
                    } else {
                        onSwipeLeft();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        return false;
    }

    public void onSwipeRight() {
    }

    public void onSwipeLeft() {
    }
}
