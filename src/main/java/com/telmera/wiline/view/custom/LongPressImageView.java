/*
 * Draws a progress arc around an image while it is held, and fires the stored long-click listener
 * only when the press lasts long enough for the arc to close. ACTION_DOWN animates the sweep from
 * 0 to 360 degrees over 750 ms. On each frame the angle is stored, arcPath is rebuilt and the view
 * is redrawn, and onDraw strokes that path over the image. Releasing or cancelling reverses from
 * the current angle to 0, and the end listener calls the listener only if the sweep passed 359
 * degrees.
 */
package com.telmera.wiline.view.custom;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.telmera.wiline2.R;

/**
 * ImageView that performs its long click action once a progress arc drawn around it completes
 */
public class LongPressImageView extends AppCompatImageView
{
    /**
     * Filled by the override below; the listener is called only from the animator's end callback,
     * never by a framework long-press timer.
     */
    private OnLongClickListener longClickListener;

    /**
     * One animator serves both the fill and the retract; its values and duration are set again
     * before each start.
     */
    private final ValueAnimator progressAnimator = ValueAnimator.ofFloat();
    private final Path           arcPath         = new Path();

    private Paint strokePaint;

    /**
     * How far the arc's oval extends past each edge of the view, in pixels.
     */
    private float arcInset;
    private float sweepAngle;
    /**
     * Copied in onSizeChanged; they are 0 until the first layout, so an arc built before then fits
     * an oval only twice the inset across.
     */
    private int   viewWidth;
    private int   viewHeight;

    public LongPressImageView(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public LongPressImageView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initialize(context, attrs);
    }

    private void initialize(Context context, AttributeSet attrs)
    {
        this.strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.strokePaint.setStyle(Paint.Style.STROKE);
        this.strokePaint.setStrokeCap(Paint.Cap.ROUND);

        // Theme attributes override the defaults only when the view is inflated with attributes;
        // the else branch uses 40 px inset, 8 px stroke and white directly.
        if (attrs != null) {
            TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.LongPressImageView, 0, 0);
            try {
                // The inset defaults to 40 px beyond each edge.
                this.arcInset = typedArray.getDimension(R.styleable.LongPressImageView_arcInset, 40f);
                this.strokePaint.setStrokeWidth(typedArray.getDimension(R.styleable.LongPressImageView_arcStrokeWidth, 8.0f));
                this.strokePaint.setColor(typedArray.getColor(R.styleable.LongPressImageView_arcColor, Color.WHITE));
            } finally {
                // Recycled in finally so the TypedArray is released even if a lookup throws.
                typedArray.recycle();
            }
        } else {
            this.arcInset = 40;
            this.strokePaint.setStrokeWidth(8.0f);
            this.strokePaint.setColor(Color.WHITE);
        }

        this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
        {
            @Override
            public void onAnimationUpdate(ValueAnimator animation)
            {
                sweepAngle = ((float) animation.getAnimatedValue());
                updateArcPath();
                invalidate();
            }
        });
        this.progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        this.progressAnimator.addListener(new AnimatorListenerAdapter()
        {
            @Override
            public void onAnimationEnd(Animator animation)
            {
                // cancel() also reports an end, so a release at 180 degrees reaches here with
                // sweepAngle 180 and does nothing; only a run that finished near 360 fires. The
                // 359 threshold avoids requiring the float to be exactly 360.
                if (sweepAngle > 359.0f && longClickListener != null) {
                    longClickListener.onLongClick(LongPressImageView.this);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation)
            {

            }
        });
    }

    private void updateArcPath()
    {
        this.arcPath.reset();
        // Starts at -90 degrees, the top of the oval, and sweeps clockwise. For a 100×100 view
        // with a 40 px inset the oval spans (-40,-40) to (140,140).
        this.arcPath.addArc(-arcInset, -arcInset, viewWidth + arcInset, viewHeight + arcInset, -90, sweepAngle);
    }

    @Override
    public void setOnLongClickListener(OnLongClickListener l)
    {
        // super is not called, so this does not make the view long-clickable or start the
        // framework's own long-press handling.
        this.longClickListener = l;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event)
    {
        int action = event.getActionMasked();
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                // A new press during the retract restarts the fill from 0, not from the current
                // angle.
                if (this.progressAnimator.isRunning()) {
                    this.progressAnimator.cancel();
                }
                this.progressAnimator.setFloatValues(0.0f, 360.0f);
                this.progressAnimator.setDuration(750);
                this.progressAnimator.start();
                // Returning true claims the gesture, so the UP or CANCEL that ends it is delivered
                // here.
                return true;
            }

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                this.progressAnimator.cancel();
                // Retracts from the current sweep, so a release or a cancel at 180° animates
                // 180→0 over 400 ms.
                this.progressAnimator.setFloatValues(sweepAngle, 0.0f);
                this.progressAnimator.setDuration(400);
                this.progressAnimator.start();
                return true;
            }
        }
        // Other actions fall through to super and leave the arc as it is.
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Drawn after super so the arc lies over the image.
        canvas.drawPath(arcPath, strokePaint);
    }
}
