// Stand-in for the LuckyWheelView library (not served): a small wheel of coloured pieces that
// spins to a given piece and reports it.
package rubikstudio.library;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws the pieces as wedges, the first centred under the pointer at the top, going clockwise.
 * startLuckyWheelWithTargetIndex(index) turns the wheel the set number of rounds and on to the 1-based piece, then tells the
 * listener that index.
 */
public class LuckyWheelView extends View {

    private static final long SPIN_MILLIS = 3000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Path pointer = new Path();
    private List<rubikstudio.library.model.LuckyItem> pieces = new ArrayList<>();
    private int rounds;
    private float angle;
    private LuckyRoundItemSelectedListener listener;

    public LuckyWheelView(Context context, AttributeSet attrs) {
        // This stub reads none of the library's own XML attributes, such as its colours or cursor
        // image, which the real view applies.
        super(context, attrs);
    }

    public void setData(List<rubikstudio.library.model.LuckyItem> pieces) {
        this.pieces = pieces;
        invalidate();
    }

    /** Full turns made before stopping. */
    public void setRound(int rounds) {
        this.rounds = rounds;
    }

    public void setLuckyRoundItemSelectedListener(LuckyRoundItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Spins to the piece at the 1-based index and reports it when the spin ends.
     */
    public void startLuckyWheelWithTargetIndex(final int index) {
        float sweep = 360f / pieces.size();
        float start = angle % 360;
        float end = rounds * 360 + (360 - (index - 1) * sweep) % 360;
        ValueAnimator animator = ValueAnimator.ofFloat(start, end);
        animator.setDuration(SPIN_MILLIS);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (listener != null) {
                    listener.LuckyRoundItemSelected(index);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float size = Math.min(getWidth(), getHeight());
        float radius = size / 2 * 0.9f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        int count = pieces.size();
        float sweep = 360f / count;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(radius / 7);
        for (int i = 0; i < count; i++) {
            rubikstudio.library.model.LuckyItem piece = pieces.get(i);
            // Canvas angles run clockwise from 3 o'clock; -90 puts piece 0 at the top.
            float middle = angle + i * sweep - 90;
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(piece.color);
            canvas.drawArc(oval, middle - sweep / 2, sweep, true, paint);
            double rad = Math.toRadians(middle);
            float tx = cx + (float) Math.cos(rad) * radius * 0.65f;
            float ty = cy + (float) Math.sin(rad) * radius * 0.65f;
            canvas.save();
            canvas.rotate(middle + 90, tx, ty);
            paint.setColor(Color.WHITE);
            canvas.drawText(piece.topText, tx, ty, paint);
            if (piece.icon != 0) {
                Drawable icon = getContext().getResources().getDrawable(piece.icon, null);
                int half = (int) (radius / 12);
                icon.setBounds((int) tx - half, (int) ty + half / 2, (int) tx + half, (int) ty + half * 5 / 2);
                icon.draw(canvas);
            }
            canvas.restore();
        }
        pointer.reset();
        pointer.moveTo(cx - radius / 10, cy - radius - radius / 10);
        pointer.lineTo(cx + radius / 10, cy - radius - radius / 10);
        pointer.lineTo(cx, cy - radius + radius / 8);
        pointer.close();
        paint.setColor(Color.DKGRAY);
        canvas.drawPath(pointer, paint);
    }

    /**
     * Told the 1-based index of the piece the wheel stopped on.
     */
    public interface LuckyRoundItemSelectedListener {

        void LuckyRoundItemSelected(int index);
    }
}
