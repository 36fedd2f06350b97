/**
 * Stand-in for TickSeekBar (com.warkiz.tickseekbar), not served here: a 0..100 SeekBar with five
 * ticks (0, 25, 50, 75, 100); its progress always snaps to the nearest tick, and the
 * OnSeekChangeListener hears each tick reached (onSeeking) and the touch and release of the thumb.
 */
package com.warkiz.tickseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class TickSeekBar extends SeekBar {

    private static final int TICK_STEP = 25;

    private final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekChangeListener listener;
    /** The tick last reported to onSeeking. */
    private int reported;
    /** While snapping a raw value to its tick: whether the raw value came from the user. */
    private boolean snapping;
    private boolean snapFromUser;

    public TickSeekBar(Context context) {
        this(context, null);
    }

    public TickSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public TickSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Range and ticks are fixed here; the real TickSeekBar takes them from its attributes,
        // such as tsb_max and tsb_ticks_count.
        setMax(100);
        setProgress(nearestTick(getProgress()));
        reported = getProgress();
        tickPaint.setColor(Color.GRAY);
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                int tick = nearestTick(progress);
                if (tick != progress) {
                    snapping = true;
                    snapFromUser = fromUser;
                    setProgress(tick);
                    snapping = false;
                    return;
                }
                boolean byUser = snapping ? snapFromUser : fromUser;
                if (tick == reported) {
                    return;
                }
                reported = tick;
                if (listener != null) {
                    listener.onSeeking(new SeekParams(TickSeekBar.this, tick, byUser));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(TickSeekBar.this);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(TickSeekBar.this);
                }
            }
        });
    }

    public void setOnSeekChangeListener(OnSeekChangeListener listener) {
        this.listener = listener;
    }

    private static int nearestTick(int progress) {
        return Math.round(progress / (float) TICK_STEP) * TICK_STEP;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        // The ticks go under the track and the thumb.
        int left = getPaddingLeft();
        int width = getWidth() - left - getPaddingRight();
        float y = getHeight() / 2f;
        float radius = 3 * getResources().getDisplayMetrics().density;
        for (int tick = 0; tick <= getMax(); tick += TICK_STEP) {
            canvas.drawCircle(left + width * tick / (float) getMax(), y, radius, tickPaint);
        }
        super.onDraw(canvas);
    }
}
