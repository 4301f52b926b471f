package net.solvaria.wallet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * A floating action button that can be dragged inside its parent. A touch that moves less than 10
 * pixels on both axes counts as a click.
 */
public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    private float startRawX;
    private float startRawY;
    private float offsetX;
    private float offsetY;

    public MovableFloatingActionButton(Context context) {
        super(context);
        initTouchListener();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTouchListener();
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTouchListener();
    }

    private void initTouchListener() {
        setOnTouchListener(this);
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Get initial touch coordinates
                startRawX = event.getRawX();
                startRawY = event.getRawY();
                // The offset between the view and the finger is kept, so the button does not jump
                // under the finger. Example: view at x=100 and touch at rawX=130 give offsetX=-30.
                offsetX = view.getX() - startRawX;
                offsetY = view.getY() - startRawY;
                return true; // Return true to indicate we've handled the event

            case MotionEvent.ACTION_MOVE:
                // Calculate new position
                int viewWidth = view.getWidth();
                int viewHeight = view.getHeight();
                // The cast assumes the parent is a View. Any other parent throws
                // ClassCastException.
                View viewParent = (View) view.getParent();
                int parentWidth = viewParent.getWidth();
                int parentHeight = viewParent.getHeight();

                float newX = event.getRawX() + offsetX;
                float newY = event.getRawY() + offsetY;

                // Ensure the FAB stays within the parent's bounds
                newX = Math.max(0, newX);
                // Clamps the position to the range from 0 to the parent size minus the view size.
                // If the view is larger than its parent, min runs last and wins, so the position
                // goes negative.
                newX = Math.min(parentWidth - viewWidth, newX);
                newY = Math.max(0, newY);
                newY = Math.min(parentHeight - viewHeight, newY);

                // A zero duration moves the button at once on every move event.
                view.animate()
                        .x(newX)
                        .y(newY)
                        .setDuration(0)
                        .start();
                return true; // Return true to indicate we've handled the event

            case MotionEvent.ACTION_UP:
                // Compares the raw release point with the raw press point, in pixels. performClick
                // is called by hand because the touch events were consumed.
                float finalRawX = event.getRawX();
                float finalRawY = event.getRawY();
                float deltaX = finalRawX - startRawX;
                float deltaY = finalRawY - startRawY;

                // A small movement counts as a click rather than a drag
                if (Math.abs(deltaX) < 10 && Math.abs(deltaY) < 10) {
                    // This is a click, perform default behavior
                    return performClick();
                }
                return true; // Return true to indicate we've handled the event

        }
        // Any other action, such as ACTION_CANCEL, falls through to the default touch handling.
        return super.onTouchEvent(event);
    }
}
