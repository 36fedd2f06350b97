// Stand-in for the WaveLineView library's jaygoo.widget.wlv.WaveLineView: a view that draws one
// wave line across its middle whose height follows the last volume (0..100) and which moves while
// the animation runs.
package jaygoo.widget.wlv;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

public class WaveLineView extends View {

    private static final long FRAME_MILLIS = 16;
    /** The line's height when nothing is heard, as a share of the full height. */
    private static final float MIN_AMPLITUDE = 0.05f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private int volume;
    private boolean animating;
    private long animStart;

    public WaveLineView(Context context) {
        this(context, null);
    }

    public WaveLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setStyle(Paint.Style.STROKE);
        // The line color is fixed and the layout attributes are ignored here, unlike the library's
        // view, whose colors can be set from XML attributes.
        paint.setColor(Color.parseColor("#2196F3"));
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
    }

    public void startAnim() {
        if (!animating) {
            animating = true;
            animStart = SystemClock.uptimeMillis();
        }
        invalidate();
    }

    public void stopAnim() {
        animating = false;
        invalidate();
    }

    /** Takes a volume from 0 to 100; values outside are held at the ends. */
    public void setVolume(int volume) {
        this.volume = Math.max(0, Math.min(100, volume));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float middle = height / 2f;
        path.reset();
        path.moveTo(0, middle);
        if (animating) {
            float amplitude = middle * Math.max(MIN_AMPLITUDE, volume / 100f);
            double phase = (SystemClock.uptimeMillis() - animStart) / 150.0;
            for (int x = 0; x <= width; x += 4) {
                double t = (double) x / width;
                // The envelope keeps both ends on the middle line.
                double envelope = Math.sin(Math.PI * t);
                float y = (float) (middle - amplitude * envelope * Math.sin(4 * Math.PI * t - phase));
                path.lineTo(x, y);
            }
            postInvalidateDelayed(FRAME_MILLIS);
        } else {
            path.lineTo(width, middle);
        }
        canvas.drawPath(path, paint);
    }
}
