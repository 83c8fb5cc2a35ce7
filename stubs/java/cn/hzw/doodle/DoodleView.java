package cn.hzw.doodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import cn.hzw.doodle.core.IDoodle;

/**
 * Stand-in for the Doodle library's view (not served by any registry): draws hand strokes over a
 * template bitmap. The brush paints in its colour, the eraser brings the template back; strokes are
 * kept for undo and redo, and save() renders the result into a new bitmap for onSaved.
 */
public class DoodleView extends View implements IDoodle {
    private final Bitmap bitmap;
    private final IDoodleListener listener;
    private final List<Stroke> strokes = new ArrayList<>();
    private final List<Stroke> undone = new ArrayList<>();
    private final Matrix toView = new Matrix();
    private final Matrix toBitmap = new Matrix();
    private Stroke current;
    private boolean ready;
    private boolean editMode;
    private float size = 10;
    private int color = 0xFF000000;
    private DoodlePen pen = DoodlePen.BRUSH;

    private static class Stroke {
        final Path path = new Path();
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    public DoodleView(Context context, Bitmap bitmap, IDoodleListener listener) {
        super(context);
        this.bitmap = bitmap;
        this.listener = listener;
    }

    public void setSize(float size) {
        this.size = size;
    }

    public void setPen(DoodlePen pen) {
        this.pen = pen;
    }

    /**
     * The shape argument is ignored and every stroke is drawn freehand, whereas the Doodle
     * library's view keeps the shape it is given and can draw shapes such as lines, arrows,
     * circles and rectangles.
     */
    public void setShape(DoodleShape shape) {
        // Hand writing is the only shape.
    }

    public void setColor(DoodleColor color) {
        this.color = color.color;
    }

    /** In edit mode touches draw nothing. */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
    }

    public boolean isEditMode() {
        return editMode;
    }

    public int getItemCount() {
        return strokes.size();
    }

    public int getRedoItemCount() {
        return undone.size();
    }

    @Override
    public void undo() {
        if (!strokes.isEmpty()) {
            undone.add(strokes.remove(strokes.size() - 1));
            invalidate();
        }
    }

    @Override
    public void redo() {
        if (!undone.isEmpty()) {
            strokes.add(undone.remove(undone.size() - 1));
            invalidate();
        }
    }

    @Override
    public void save() {
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        render(new Canvas(result));
        listener.onSaved(this, result, null);
    }

    private void render(Canvas canvas) {
        canvas.drawBitmap(bitmap, 0, 0, null);
        for (Stroke stroke : strokes) {
            canvas.drawPath(stroke.path, stroke.paint);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        float scale = Math.min((float) w / bitmap.getWidth(), (float) h / bitmap.getHeight());
        toView.setScale(scale, scale);
        toView.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        toView.invert(toBitmap);
        if (!ready && w > 0 && h > 0) {
            ready = true;
            listener.onReady(this);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.save();
        canvas.concat(toView);
        render(canvas);
        canvas.restore();
    }

    /** A stroke has begun (true) or ended (false). */
    protected void onStrokeStateChanged(boolean drawing) {
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (editMode) {
            return false;
        }
        float[] p = {event.getX(), event.getY()};
        toBitmap.mapPoints(p);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                current = new Stroke();
                current.paint.setStyle(Paint.Style.STROKE);
                current.paint.setStrokeCap(Paint.Cap.ROUND);
                current.paint.setStrokeJoin(Paint.Join.ROUND);
                current.paint.setStrokeWidth(size);
                if (pen == DoodlePen.ERASER) {
                    current.paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
                } else {
                    current.paint.setColor(color);
                }
                current.path.moveTo(p[0], p[1]);
                strokes.add(current);
                undone.clear();
                onStrokeStateChanged(true);
                break;
            case MotionEvent.ACTION_MOVE:
                if (current != null) {
                    current.path.lineTo(p[0], p[1]);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (current != null) {
                    current.path.lineTo(p[0], p[1]);
                    current = null;
                    onStrokeStateChanged(false);
                }
                break;
            default:
                break;
        }
        invalidate();
        return true;
    }
}
