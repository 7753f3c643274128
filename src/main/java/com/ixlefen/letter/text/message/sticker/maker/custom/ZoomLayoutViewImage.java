/*
 * Lets the user pinch-zoom and drag the first child of this FrameLayout, and lets code set or
 * reset the zoom directly. A touch listener set up in init tracks the gesture mode from raw touch
 * events. It passes every event to a ScaleGestureDetector, whose onScale callback keeps scale
 * between 1 and 2. During a drag or pinch it then clamps the translation so the scaled child's
 * edges stay outside this view, and writes scale and translation onto the child. The listener, the
 * detector callbacks, removeZoom and seekBarZoom share scale, dx, dy, prevDx and prevDy, and a
 * child must be attached before any of them run.
 */
package com.ixlefen.letter.text.message.sticker.maker.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;

public class ZoomLayoutViewImage extends FrameLayout implements ScaleGestureDetector.OnScaleGestureListener {
    private static final String TAG = "ZoomLayout";

    /**
     * Bounds that onScale clamps the gesture scale to; a drag only starts while the scale is above
     * MIN_ZOOM.
     */
    private static final float MIN_ZOOM = 1.0f;
    private static final float MAX_ZOOM = 2.0f;

    private enum Mode {
        NONE,
        DRAG,
        ZOOM
    }

    /**
     * NONE until a gesture starts: DRAG is set on a one-finger down only while zoomed in, ZOOM on
     * a second finger down, and either finger lifting returns it to NONE.
     */
    private Mode mode = Mode.NONE;
    private float scale = 1.0f;
    /**
     * The last factor onScale accepted; 0 means none yet, so the next factor is accepted whatever
     * its sign.
     */
    private float lastScaleFactor = 0f;

    private MotionEvent event;
    // Where the finger first  touches the screen
    private float startX = 0f;
    private float startY = 0f;

    // Current translation of the child, and the translation kept from the previous drag
    private float dx = 0f;
    private float dy = 0f;
    /**
     * prevDx and prevDy hold the offset saved at the last ACTION_UP, so the next drag continues
     * from there instead of jumping back to the centre.
     */
    private float prevDx = 0f;
    private float prevDy = 0f;

    private ScaleGestureDetector scaleDetector;

    public ZoomLayoutViewImage(Context context) {
        super(context);
        init(context);
    }

    public ZoomLayoutViewImage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ZoomLayoutViewImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    /**
     * Returns the child to scale 1 with no offset, and clears the saved drag offset so the next
     * drag starts from the centre.
     */
    public void removeZoom() {
        scale = 1f;
        dx = 0f;
        dy = 0f;
        prevDx = 0f;
        prevDy = 0f;
        applyScaleAndTranslation();
    }

    /**
     * A zoom of 0 is treated as 1, and 1 resets everything through removeZoom; any other value
     * becomes the scale as given, and the current dx and dy are kept.
     */
    public void seekBarZoom(double zoom) {
        if (zoom == 0.0) {
            zoom = 1.0;
        }

        if (zoom == 1.0) {
            removeZoom();
        } else {
            scale = (float) zoom;

            Log.d(TAG, "seekBarZoom: " + scale + " " + zoom);
            applyScaleAndTranslation();
        }
    }

    private void init(Context context) {
        // The detector calls back into onScaleBegin, onScale and onScaleEnd of this view.
        scaleDetector = new ScaleGestureDetector(context, this);
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {

                ZoomLayoutViewImage.this.event = event;

                // Handle touch events here
                switch (event.getAction() & MotionEvent.ACTION_MASK) {
                    case MotionEvent.ACTION_DOWN:
                        Log.i(TAG, "DOWN");
                        if (scale > MIN_ZOOM) {
                            mode = Mode.DRAG;
                            // Subtracting the saved offset makes the drag resume: with prevDx 50
                            // and a touch at x 300, startX is 250, so moving to 320 gives dx 70.
                            startX = event.getX() - prevDx;
                            startY = event.getY() - prevDy;
                        }
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (mode == Mode.DRAG) {
                            dx = event.getX() - startX;
                            dy = event.getY() - startY;
                        }
                        break;
                    case MotionEvent.ACTION_POINTER_DOWN:
                        mode = Mode.ZOOM;
                        break;
                    case MotionEvent.ACTION_POINTER_UP:
                        mode = Mode.NONE;
                        break;
                    case MotionEvent.ACTION_UP:
                        Log.i(TAG, "UP");
                        mode = Mode.NONE;
                        // Saving the final offset here is what lets the next ACTION_DOWN continue
                        // from it.
                        prevDx = dx;
                        prevDy = dy;
                }

                // The detector runs after the mode switch, so during a pinch the scale is already
                // updated when the clamp below runs for this same event.
                scaleDetector.onTouchEvent(event);

                // Do Zooming
                if ((mode == Mode.DRAG && scale >= MIN_ZOOM) || mode == Mode.ZOOM) {
                    // Stops a scrolling parent from taking over the touch stream mid-gesture.
                    getParent().requestDisallowInterceptTouchEvent(true);
                    // The child scales about its centre, so at scale s it overhangs each side by
                    // width*(s-1)/2; for width 400 at scale 2, (400-200)/2*2 gives 200, the
                    // furthest the child may move before an edge would show inside this view.
                    float maxDx = (child().getWidth() - (child().getWidth() / scale)) / 2 * scale;
                    float maxDy = (child().getHeight() - (child().getHeight() / scale)) / 2 * scale;
                    // At scale 1 there is nothing to pan, so any leftover offset is dropped.
                    if (scale <= MIN_ZOOM && (dx != 0f || dy != 0f)) {
                        dx = 0f;
                        dy = 0f;
                    } else {
                        dx = Math.min(Math.max(dx, -maxDx), maxDx);
                        dy = Math.min(Math.max(dy, -maxDy), maxDy);
                    }

                    Log.i(TAG, "Width: " + child().getWidth() + ", scale " + scale + ", dx " + dx
                            + ", max " + maxDx);

                    applyScaleAndTranslation();
                }


                // Consuming every event keeps the later MOVE and UP events coming to this
                // listener.
                return true;
            }
        });
    }

    private void applyScaleAndTranslation() {
        child().setScaleX(scale);
        child().setScaleY(scale);
        child().setTranslationX(dx);
        child().setTranslationY(dy);
    }

    /**
     * This ZoomLayout works on its first child only
     */
    private View child() {
        // Returns null when there is no child, so every caller needs one attached.
        return getChildAt(0);
    }

    public boolean onScaleBegin(ScaleGestureDetector detector) {
        Log.i(TAG, "onScaleBegin");
        // Returning true lets the detector go on to deliver onScale events.
        return true;
    }

    public boolean onScale(ScaleGestureDetector detector) {

        float scaleFactor = detector.getScaleFactor();
        Log.i(TAG, "onScale" + scaleFactor);


        // A factor is applied only when there is no earlier one or it has the same sign as the
        // last. Otherwise the event is skipped and the stored factor is reset. The product is
        // clamped to 1..2, so a scale of 1.5 times a factor of 1.5 gives 2, not 2.25.
        if (lastScaleFactor == 0 || (Math.signum(scaleFactor) == Math.signum(lastScaleFactor))) {
            scale *= scaleFactor;
            scale = Math.max(MIN_ZOOM, Math.min(scale, MAX_ZOOM));
            lastScaleFactor = scaleFactor;
        } else {
            lastScaleFactor = 0;
        }
        return true;
    }

    public void onScaleEnd(ScaleGestureDetector detector) {
        Log.i(TAG, "onScaleEnd");
    }
}
