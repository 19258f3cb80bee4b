/*
 * Draws an animated colored border around the view edges, optionally with a notch cut into one
 * edge and an outlined hole shape. Setters store geometry, then rebuild one shared Path through
 * updatePath and addEdgePath, and renderDotsShader stamps a scaled dot bitmap along that path into
 * an offscreen bitmap. draw rotates a SweepGradient centered on the view on every call and strokes
 * the path either with the gradient alone or with the gradient masked by the dot bitmap.
 * onSizeChanged or setColors must run before draw or setRotationSpeed, since only those two create
 * the gradient.
 */
package com.elrelin.lededge.edgelight;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import com.elrelin.lededge.ultis.Prefs;

import model.HoleShape;
import model.InfinityShape;

import java.util.List;

public class LedEdgeLight implements EdgeRenderer {
    private SweepGradient sweepGradient;
    /**
     * Measures mPath starting at its first contour, the border; replaced on every updatePath.
     */
    private PathMeasure pathMeasure;
    /**
     * Square copy of sourceBitmap sized to the stroke width; dotOffsetX and dotOffsetY are half
     * its size so each stamp is centered on its path point.
     */
    private Bitmap dotBitmap;
    private Paint bitmapPaint;
    private Shader bitmapShader;
    private Context context;
    /**
     * Stays 0 until onSizeChanged; setters called earlier build a path for a 0 by 0 area and skip
     * dot rendering.
     */
    private int width = 0;
    private int dotOffsetX;
    private int dotOffsetY;
    private int height = 0;
    private List<Point> points;
    private Matrix matrix;
    /**
     * Gradient angle in degrees, advanced by rotationSpeed on each draw and never wrapped.
     */
    private float rotation = 0;
    private int[] colors;
    private float colorStep;
    private float[] stopPositions;
    private Bitmap backgroundBitmap;
    /**
     * When true the notch moves to the right edge and the hole coordinates are swapped; it is read
     * only when the path is rebuilt.
     */
    private boolean mirrored = false;
    private int infinityWidth = 100;
    private int topInset = 0;
    private int bottomInset = 0;
    private int arcOffsetX = 200;
    private int arcHeight = 100;
    private int infinityCurveHeight = 150, infinityInnerOffset = 150, infinityOffset = 150;
    private int roundRectHeight = 60;
    private int arcWidth = 200;
    private String infinityType = InfinityShape.NO_INFINITY.getValue();
    private int shapeThickness = 50;
    private String shape = HoleShape.NO_SHAPE.getValue();
    private int shapeRadius = 60, arcControl = 150, shapeCenterX = 200, shapeCenterY = 200;
    private boolean reversed = false;
    private int tailOffset = 200;
    private int tailLength = 200;
    private Bitmap sourceBitmap;
    private Bitmap pathBitmap;

    /**
     * The paint starts with a 70 px round-capped stroke, matching the strokeWidth and strokeHalf
     * defaults.
     */
    public LedEdgeLight(Context context) {
        mPaint.setStrokeWidth(70f);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeJoin(Paint.Join.MITER);
        mPaint.setStrokeCap(Paint.Cap.ROUND);
        mPaint.setAntiAlias(true);
        mPath = new Path();
        matrix = new Matrix();
        this.context = context;
        // The palette starts and ends with red, so the sweep meets itself at 360 degrees without a
        // seam.
        colors = new int[]{
                Color.RED, Color.YELLOW, Color.GREEN, Color.parseColor("#FF03A9F4"), Color.BLUE, Color.MAGENTA,
                Color.RED
        };
        // Seven colors give a step of 1/6.
        colorStep = 1f / (colors.length - 1);
        initColorStops();
    }

    /**
     * Rebuilds mPath: it starts on the top edge just past the top-left corner, traces the border
     * clockwise through addEdgePath, then appends the hole as a second contour.
     */
    private void updatePath(int width, int height, boolean reverced, String shape, String curveInfinity) {
        mPath.reset();
        // Every coordinate is inset by strokeHalf, so a stroke centered on the path keeps its
        // outer edge inside the view.
        mPath.moveTo(strokeHalf + topInset, strokeHalf);
        addEdgePath(width, height, reverced, curveInfinity);

        if (!mirrored) {
            if (shape.equals(HoleShape.CIRCLE.getValue())) {
                mPath.addCircle(shapeCenterX, shapeCenterY, shapeRadius, Path.Direction.CW);
            } else if (shape.equals(HoleShape.ROUND.getValue())) {
                mPath.addRoundRect(new RectF(shapeCenterX - shapeRadius, shapeCenterY - roundRectHeight, shapeCenterX + shapeRadius, shapeCenterY + roundRectHeight), cornerRadii, Path.Direction.CW);
            }
        } else {
            // Mirrored holes swap axes: x is measured from the right edge using shapeCenterY and y
            // uses shapeCenterX, so on a 1080 px wide view a center of (200, 300) lands at (780,
            // 200). The round rect likewise swaps its half-width and half-height.
            if (shape.equals(HoleShape.CIRCLE.getValue())) {
                mPath.addCircle(width - shapeCenterY, shapeCenterX, shapeRadius, Path.Direction.CW);
            } else if (shape.equals(HoleShape.ROUND.getValue())) {
                mPath.addRoundRect(new RectF(width - shapeCenterY - roundRectHeight, shapeCenterX - shapeRadius, width - shapeCenterY + roundRectHeight, shapeCenterX + shapeRadius), cornerRadii, Path.Direction.CW);
            }
        }

        // Closes the last contour, which is the hole when one was added and the border otherwise.
        mPath.close();
        pathMeasure = new PathMeasure(mPath, false);
    }

    /**
     * Paints dot stamps along the border, then along the hole outline, into a fresh view-sized
     * bitmap that becomes bitmapShader for the dot draw mode. Does nothing until the view has a
     * size and a dot bitmap exists.
     */
    private void renderDotsShader() {

        if (width > 0 && height > 0) {
            if (this.dotBitmap != null) {
                if (pathMeasure != null) {

                    try {
                        // A new bitmap each time, so stamps from an earlier geometry are not
                        // carried over.
                        pathBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(pathBitmap);
                        int distance = 1;
                        // Dots are spaced 1.5 dot widths apart: a 3000 px border with a 70 px dot
                        // gives (int)(3000 / 70 / 1.5) = 28 stamps, 105 px apart, starting 1 px
                        // in.
                        int steps = (int) (pathMeasure.getLength() / dotBitmap.getWidth() / 1.5);
                        for (int i = 0; i < steps; i++) {
                            pathMeasure.getPosTan(distance, this.posTan, this.tangent);
                            canvas.save();
                            // Shifting by half the dot size centers the stamp on the point; stamps
                            // are not turned to follow the tangent.
                            canvas.translate(this.posTan[0] - dotOffsetX, this.posTan[1] - dotOffsetY);
                            canvas.drawBitmap(dotBitmap, 0f, 0f, null);
                            canvas.restore();
                            distance += (int) (dotBitmap.getWidth() * 1.5);

                        }
                        // The hole is rebuilt as its own path because getLength on a PathMeasure
                        // of mPath reports only the first contour, the border, so the hole would
                        // get no dots from the loop above.
                        if (shape.equals(HoleShape.CIRCLE.getValue()) || shape.equals(HoleShape.ROUND.getValue())) {
                            Path fPath = new Path();
                            fPath.reset();
                            if (!mirrored) {
                                if (shape.equals(HoleShape.CIRCLE.getValue())) {
                                    fPath.addCircle(shapeCenterX, shapeCenterY, shapeRadius, Path.Direction.CW);
                                } else if (shape.equals(HoleShape.ROUND.getValue())) {
                                    fPath.addRoundRect(new RectF(shapeCenterX - shapeRadius, shapeCenterY - roundRectHeight, shapeCenterX + shapeRadius, shapeCenterY + roundRectHeight), cornerRadii, Path.Direction.CW);
                                }
                            } else {
                                if (shape.equals(HoleShape.CIRCLE.getValue())) {
                                    fPath.addCircle(width - shapeCenterY, shapeCenterX, shapeRadius, Path.Direction.CW);
                                } else if (shape.equals(HoleShape.ROUND.getValue())) {
                                    fPath.addRoundRect(new RectF(width - shapeCenterY - roundRectHeight, shapeCenterX - shapeRadius, width - shapeCenterY + roundRectHeight, shapeCenterX + shapeRadius), cornerRadii, Path.Direction.CW);
                                }
                            }
                            fPath.close();
                            PathMeasure pathMeasureT = new PathMeasure(fPath, false);
                            distance = 1;
                            steps = (int) (pathMeasureT.getLength() / dotBitmap.getWidth() / 1.5);

                            for (int i = 0; i < steps; i++) {
                                pathMeasureT.getPosTan(distance, this.posTan, this.tangent);
                                canvas.save();
                                canvas.translate(this.posTan[0] - dotOffsetX, this.posTan[1] - dotOffsetY);
                                canvas.drawBitmap(dotBitmap, 0f, 0f, null);
                                canvas.restore();
                                distance += (int) (dotBitmap.getWidth() * 1.5);
                            }
                        }
                    } catch (
                            OutOfMemoryError e) {
                        e.printStackTrace();
                    }

                }
                // With no local matrix the shader maps the view-sized bitmap onto view pixels one
                // to one.
                if (pathBitmap != null) {
                    bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                    bitmapShader = new BitmapShader(pathBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
                }

            }
        }
    }

    /**
     * Reused output buffers for getPosTan, so stamping allocates nothing per dot.
     */
    private float[] posTan = new float[2];
    private float[] tangent = new float[2];

    // The arc/infinity cut-out sits on the top edge normally and on the right edge when mirrored.
    private void addEdgePath(int width, int height, boolean reverced, String curveInfinity) {
        // Corners are cubics whose control points sit at the true corner, rounding them with
        // radius topInset at the top and bottomInset at the bottom. When reverced is true the arc
        // notch is used and the infinity type is ignored.
        if (!mirrored) {
            // Arc notch traced with the defaults on a 1080 px view with strokeHalf 35: a line to x
            // 140, an ease down to (340, 85), a curve to the flat bottom at (340, 135), across to
            // (740, 135), then back up through (740, 85) to (940, 35).
            if (reverced) {
                mPath.lineTo(width / 2 - tailOffset - tailLength, strokeHalf);
                mPath.cubicTo(width / 2 - tailOffset - tailLength, strokeHalf, width / 2 - tailOffset, strokeHalf, width / 2 - arcOffsetX, strokeHalf + (arcHeight / 2));
                mPath.cubicTo(width / 2 - arcOffsetX, strokeHalf + (arcHeight / 2), width / 2 - arcControl, strokeHalf + arcHeight, width / 2 - arcWidth, strokeHalf + arcHeight);
                mPath.lineTo(width / 2 + arcWidth, strokeHalf + arcHeight);
                mPath.cubicTo(width / 2 + arcWidth, strokeHalf + arcHeight, width / 2 + arcControl, strokeHalf + arcHeight, width / 2 + arcOffsetX, strokeHalf + (arcHeight / 2));
                mPath.cubicTo(width / 2 + arcOffsetX, strokeHalf + (arcHeight / 2), width / 2 + tailOffset, strokeHalf, width / 2 + tailOffset + tailLength, strokeHalf);
                mPath.lineTo(width - topInset - strokeHalf, strokeHalf);

            } else {
                // V dip with infinityWidth 100, the other infinity values at 150, width 1080 and
                // strokeHalf 35: a line to x 290, a curve down to (490, 260), a bow through the
                // control point (540, 485) to (590, 260), then a rise to (790, 35).
                if (curveInfinity.equals(InfinityShape.INFINITY_V.getValue())) {

                    mPath.lineTo(width / 2 - infinityWidth - infinityOffset, strokeHalf);
                    mPath.cubicTo(width / 2 - infinityWidth - infinityOffset, strokeHalf, width / 2 - infinityWidth, strokeHalf, width / 2 - infinityWidth / 2, strokeHalf + infinityOffset + (infinityCurveHeight / 2));

                    mPath.cubicTo(width / 2 - infinityWidth / 2, strokeHalf + infinityOffset + (infinityCurveHeight / 2),
                            width / 2, strokeHalf + infinityOffset + infinityInnerOffset + infinityCurveHeight,
                            width / 2 + infinityWidth / 2, strokeHalf + infinityOffset + (infinityCurveHeight / 2));

                    mPath.cubicTo(width / 2 + infinityWidth / 2, strokeHalf + infinityOffset + (infinityCurveHeight / 2),
                            width / 2 + infinityWidth, strokeHalf, width / 2 + infinityWidth + infinityOffset, strokeHalf);
                    mPath.lineTo(width - topInset - strokeHalf, strokeHalf);
                } else if (curveInfinity.equals(InfinityShape.INFINITY_U.getValue())) {

                    // U notch: straight sides at width/2 plus or minus infinityWidth, joined by a
                    // rounded bottom. With the defaults on a 1080 px view the sides run at x 440
                    // and 640 from y 145 to 235, and the bottom reaches y 325.
                    mPath.lineTo(width / 2 - infinityWidth - infinityOffset, strokeHalf);
                    mPath.cubicTo(width / 2 - infinityWidth - infinityOffset, strokeHalf, width / 2 - infinityWidth, strokeHalf, width / 2 - infinityWidth, strokeHalf + infinityOffset - 40f);
                    mPath.lineTo(width / 2 - infinityWidth, strokeHalf + infinityOffset + (infinityCurveHeight - 100));
                    mPath.cubicTo(width / 2 - infinityWidth, strokeHalf + infinityOffset + (infinityCurveHeight - 100),
                            width / 2 - infinityWidth, strokeHalf + (infinityCurveHeight - 100) + infinityOffset + 90,
                            width / 2, strokeHalf + (infinityCurveHeight - 100) + infinityOffset + 90);

                    mPath.cubicTo(width / 2, strokeHalf + (infinityCurveHeight - 100) + infinityOffset + 90,
                            width / 2 + infinityWidth, strokeHalf + (infinityCurveHeight - 100) + infinityOffset + 90,
                            width / 2 + infinityWidth, strokeHalf + infinityOffset + (infinityCurveHeight - 100));
                    mPath.lineTo(width / 2 + infinityWidth, strokeHalf + infinityOffset - 40f);

                    mPath.cubicTo(width / 2 + infinityWidth, strokeHalf + infinityOffset - 40f, width / 2 + infinityWidth, strokeHalf, width / 2 + infinityWidth + infinityOffset, strokeHalf);
                    mPath.lineTo(width - topInset - strokeHalf, strokeHalf);

                } else {
                    // Plain top edge when no notch is chosen.
                    mPath.lineTo(width - topInset - strokeHalf, strokeHalf);
                }
            }

            // Then, in turn, the top-right corner, right edge, bottom-right corner, bottom edge,
            // bottom-left corner, left edge and top-left corner.
            mPath.cubicTo(width - topInset - strokeHalf, strokeHalf, width - strokeHalf, strokeHalf, width - strokeHalf, topInset + strokeHalf);
            mPath.lineTo(width - strokeHalf, height - strokeHalf - bottomInset);

            mPath.cubicTo(width - strokeHalf, height - strokeHalf - bottomInset, width - strokeHalf, height - strokeHalf, width - strokeHalf - bottomInset, height - strokeHalf);
            mPath.lineTo(strokeHalf + bottomInset, height - strokeHalf);
            mPath.cubicTo(strokeHalf + bottomInset, height - strokeHalf, strokeHalf, height - strokeHalf, strokeHalf, height - strokeHalf - bottomInset);
            mPath.lineTo(strokeHalf, topInset + strokeHalf);
            mPath.cubicTo(strokeHalf, strokeHalf + topInset, strokeHalf, strokeHalf, strokeHalf + topInset, strokeHalf);
            // Ends 20 px beyond the start point, overlapping it on the top edge; when a hole
            // follows, close() applies to the hole and this contour stays open.
            mPath.lineTo(topInset + strokeHalf + 20f, strokeHalf);
        } else {
            // Mirrored: the top edge is plain, and the notch is cut into the right edge, centered
            // on height/2 and dipping left toward the view center by arcHeight or the infinity
            // depth.
            mPath.lineTo(width - topInset - strokeHalf, strokeHalf);
            mPath.cubicTo(width - topInset - strokeHalf, strokeHalf, width - strokeHalf, strokeHalf, width - strokeHalf, topInset + strokeHalf);
            if (reverced) {
                mPath.lineTo(width - strokeHalf, height / 2 - tailOffset - tailLength);
                mPath.cubicTo(width - strokeHalf, height / 2 - tailOffset - tailLength, width - strokeHalf, height / 2 - tailOffset, width - strokeHalf - (arcHeight / 2), height / 2 - arcOffsetX);
                mPath.cubicTo(width - strokeHalf - (arcHeight / 2), height / 2 - arcOffsetX, width - strokeHalf - arcHeight, height / 2 - arcControl, width - strokeHalf - arcHeight, height / 2 - arcWidth);
                mPath.lineTo(width - strokeHalf - arcHeight, height / 2 + arcWidth);
                mPath.cubicTo(width - strokeHalf - arcHeight, height / 2 + arcWidth, width - strokeHalf - arcHeight, height / 2 + arcControl, width - strokeHalf - (arcHeight / 2), height / 2 + arcOffsetX);
                mPath.cubicTo(width - strokeHalf - (arcHeight / 2), height / 2 + arcOffsetX, width - strokeHalf, height / 2 + tailOffset, width - strokeHalf, height / 2 + tailOffset + tailLength);
                mPath.lineTo(width - strokeHalf, height - strokeHalf - bottomInset);

            } else {
                if (curveInfinity.equals(InfinityShape.INFINITY_V.getValue())) {

                    mPath.lineTo(width - strokeHalf, height / 2 - infinityWidth - infinityOffset);
                    mPath.cubicTo(width - strokeHalf, height / 2 - infinityWidth - infinityOffset, width - strokeHalf, height / 2 - infinityWidth, width - strokeHalf - infinityOffset - (infinityCurveHeight / 2), height / 2 - infinityWidth / 2);

                    mPath.cubicTo(width - strokeHalf - infinityOffset - (infinityCurveHeight / 2), height / 2 - infinityWidth / 2,
                            width - strokeHalf - infinityOffset - infinityInnerOffset - infinityCurveHeight, height / 2,
                            width - strokeHalf - infinityOffset - (infinityCurveHeight / 2), height / 2 + infinityWidth / 2);

                    mPath.cubicTo(width - strokeHalf - infinityOffset - (infinityCurveHeight / 2), height / 2 + infinityWidth / 2,
                            width - strokeHalf, height / 2 + infinityWidth, width - strokeHalf, height / 2 + infinityOffset + infinityWidth);
                    mPath.lineTo(width - strokeHalf, height - strokeHalf - bottomInset);
                } else if (curveInfinity.equals(InfinityShape.INFINITY_U.getValue())) {

                    mPath.lineTo(width - strokeHalf, height / 2 - infinityWidth - infinityOffset);
                    mPath.cubicTo(width - strokeHalf, height / 2 - infinityWidth - infinityOffset, width - strokeHalf, height / 2 - infinityWidth, width - strokeHalf - infinityOffset + 20f, height / 2 - infinityWidth);
                    mPath.lineTo(width - strokeHalf - infinityOffset - (infinityCurveHeight - 100), height / 2 - infinityWidth);
                    mPath.cubicTo(width - strokeHalf - infinityOffset - (infinityCurveHeight - 100), height / 2 - infinityWidth,
                            width - strokeHalf - (infinityCurveHeight - 100) - infinityOffset - 90, height / 2 - infinityWidth,
                            width - strokeHalf - (infinityCurveHeight - 100) - infinityOffset - 90, height / 2);

                    mPath.cubicTo(width - strokeHalf - (infinityCurveHeight - 100) - infinityOffset - 90, height / 2,
                            width - strokeHalf - (infinityCurveHeight - 100) - infinityOffset - 90, height / 2 + infinityWidth,
                            width - strokeHalf - infinityOffset - (infinityCurveHeight - 100), height / 2 + infinityWidth);
                    mPath.lineTo(width - strokeHalf - (infinityOffset - 50), height / 2 + infinityWidth);

                    mPath.cubicTo(width - strokeHalf - infinityOffset, height / 2 + infinityWidth, width - strokeHalf, height / 2 + infinityWidth, width - strokeHalf, height / 2 + infinityWidth + infinityOffset);
                    mPath.lineTo(width - strokeHalf, height - strokeHalf - bottomInset);

                } else {
                    mPath.lineTo(width - strokeHalf, height - strokeHalf - bottomInset);
                }
            }


            mPath.cubicTo(width - strokeHalf, height - strokeHalf - bottomInset, width - strokeHalf, height - strokeHalf, width - strokeHalf - bottomInset, height - strokeHalf);
            mPath.lineTo(strokeHalf + bottomInset, height - strokeHalf);
            mPath.cubicTo(strokeHalf + bottomInset, height - strokeHalf, strokeHalf, height - strokeHalf, strokeHalf, height - strokeHalf - bottomInset);
            mPath.lineTo(strokeHalf, topInset + strokeHalf);
            mPath.cubicTo(strokeHalf, strokeHalf + topInset, strokeHalf, strokeHalf, strokeHalf + topInset, strokeHalf);
            mPath.lineTo(topInset + strokeHalf + 20f, strokeHalf);
        }

    }

    /**
     * Places stop i at step/2 + i * step and pins the last stop at 1. With seven colors (step 1/6)
     * the stops are 0.083, 0.25, 0.417, 0.583, 0.75, 0.917 and 1.0. The array length always equals
     * colors.length, as SweepGradient requires.
     */
    private void initColorStops() {
        stopPositions = new float[colors.length];
        for (int i = 0; i < colors.length; i++) {
            if (i == 0) {
                stopPositions[0] = colorStep / 2;
            } else if (i == colors.length - 1) {
                stopPositions[colors.length - 1] = 1f;
            } else {
                stopPositions[i] = stopPositions[i - 1] + colorStep;
            }
        }
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void draw(Canvas canvas) {
        // Each call advances the gradient by rotationSpeed degrees about the view center, so the
        // animation speed follows how often draw is called.
        rotation += rotationSpeed;
        matrix.setRotate(rotation, width / 2, height / 2);
        sweepGradient.setLocalMatrix(matrix);
        // Sizes come from stored preferences; when both are positive the backdrop is rescaled to
        // them, and the scaled copy replaces backgroundBitmap.
        int w = Prefs.getInt("width", context);
        int h = Prefs.getInt("height", context);
        if (this.backgroundBitmap != null) {
            if (w > 0 && h > 0) {
                this.backgroundBitmap = Bitmap.createScaledBitmap(backgroundBitmap, w, h, false);
            }
            canvas.save();
            canvas.drawBitmap(backgroundBitmap, 0, 0, null);
            canvas.restore();
        }


        // "line" strokes with the gradient alone; any other mode needs the bitmap and shader from
        // renderDotsShader and draws no border until they exist.
        if (drawMode.equals("line")) {
            mPaint.setShader(sweepGradient);
            mPaint.setStrokeWidth(strokeWidth);
            canvas.drawPath(mPath, mPaint);
        } else {
            if (pathBitmap != null) {
                if (bitmapShader != null) {
                    Shader mask = sweepGradient;
                    // DST_IN keeps the gradient (destination) only where the dot bitmap (source)
                    // has alpha, so the rotating colors show through the dots; the stroke of mPath
                    // further limits where it paints.
                    ComposeShader shader = new ComposeShader(mask, bitmapShader, PorterDuff.Mode.DST_IN);
                    mPaint.setShader(shader);
                    canvas.drawPath(mPath, mPaint);
                }
            }

        }
    }

    /**
     * Eight radii, an x and y pair for each of the four corners, all set to the thickness by
     * setShape.
     */
    float[] cornerRadii = new float[]{0f, 0f, 0f, 0f, 0f, 0f, 0f, 0f};
    /**
     * Kept in step with mPaint by setStrokeWidth; draw reapplies it in line mode.
     */
    private float strokeWidth = 70f;

    @Override
    public void onSizeChanged(int width, int height) {
        this.width = width;
        this.height = height;
        updatePath(width, height, reversed, shape, infinityType);
        renderDotsShader();
        sweepGradient = new SweepGradient(width / 2, height / 2, colors, stopPositions);
    }

    @Override
    public void setColors(int[] colors) {
        this.colors = colors;
        colorStep = 1f / (this.colors.length - 1);
        initColorStops();
        sweepGradient = new SweepGradient(width / 2, height / 2, this.colors, stopPositions);
    }

    @Override
    public void setBackgroundBitmap(Bitmap bitmap) {
        backgroundBitmap = bitmap;
    }

    private Path mPath;
    private Paint mPaint = new Paint();
    /**
     * Half the stroke width; every path coordinate is offset by it.
     */
    private float strokeHalf = 35f;
    /**
     * "line" or any other value for the dot mode, set by setStrokeBitmap.
     */
    private String drawMode = "line";

    /**
     * Applies one radius to every corner of the rounded-rect hole; radius is its half-width and
     * roundRectHeight its half-height, swapped when mirrored.
     */
    public void setShape(String shape, int centerX, int centerY, int radius, int roundRectHeight, int thickness) {
        cornerRadii[0] = thickness;
        cornerRadii[2] = thickness;
        cornerRadii[3] = thickness;
        cornerRadii[1] = thickness;

        cornerRadii[4] = thickness;
        cornerRadii[5] = thickness;
        cornerRadii[6] = thickness;
        cornerRadii[7] = thickness;
        this.shape = shape;
        this.shapeThickness = thickness;
        this.shapeRadius = radius;
        this.shapeCenterX = centerX;
        this.shapeCenterY = centerY;
        this.roundRectHeight = roundRectHeight;
        updatePath(width, height, reversed, shape, infinityType);
        renderDotsShader();
    }

    /**
     * Stores the dip geometry read by addEdgePath: strew becomes infinityOffset, used both for the
     * run along the edge before the dip and for its depth, and strewv becomes the extra depth of
     * the V's bottom control point.
     */
    public void setInfinity(String shape, int shapeWidth, int shapeHeight, int strew, int strewv) {
        this.infinityType = shape;
        this.infinityWidth = shapeWidth;
        this.infinityCurveHeight = shapeHeight;
        this.infinityOffset = strew;
        this.infinityInnerOffset = strewv;
        updatePath(width, height, reversed, this.shape, infinityType);
        renderDotsShader();
    }

    /**
     * arcOffsetX, where each slope reaches half the notch depth, is the mean of tailOffset and
     * arcControl: 200 and 150 give 175 px from the center.
     */
    public void setArc(boolean reversed, int tailOffset, int arcControl, int arcHeight, int Length, int arcWidth) {
        this.tailOffset = tailOffset;
        this.tailLength = Length;
        this.arcWidth = arcWidth;

        arcOffsetX = (tailOffset + arcControl) / 2;
        this.arcControl = arcControl;
        this.arcHeight = arcHeight;
        this.reversed = reversed;
        updatePath(width, height, reversed, shape, infinityType);
        renderDotsShader();
    }

    /**
     * The insets also serve as the corner radii of the border, top and bottom.
     */
    public void setInsets(int topInset, int bottomInset) {
        this.topInset = topInset;
        this.bottomInset = bottomInset;
        updatePath(width, height, reversed, shape, infinityType);
        renderDotsShader();
    }

    /**
     * Only stores the flag; the path is not rebuilt here.
     */
    public void setMirrored(boolean mirrored) {
        this.mirrored = mirrored;
    }

    /**
     * Sets the draw mode and dot source, rescaling the dot to a square of the current paint stroke
     * width before the dot bitmap is rebuilt.
     */
    public void setStrokeBitmap(String s, Bitmap resource) {
        drawMode = s;
        sourceBitmap = resource;
        if (mPaint.getStrokeWidth() > 0) {
            if (sourceBitmap != null) {
                dotBitmap = Bitmap.createScaledBitmap(sourceBitmap, (int) mPaint.getStrokeWidth(), (int) mPaint.getStrokeWidth(), false);
                dotOffsetX = dotBitmap.getWidth() / 2;
                dotOffsetY = dotBitmap.getHeight() / 2;
            }
        }
        updatePath(width, height, reversed, shape, infinityType);
        renderDotsShader();

    }

    private float rotationSpeed = 2f;

    /**
     * strokeHalf uses integer division, so 71 gives 35. The dot is rescaled after the path is
     * rebuilt and before renderDotsShader, which stamps it.
     */
    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        strokeHalf = strokeWidth / 2;
        mPaint.setStrokeWidth(strokeWidth);

        updatePath(width, height, reversed, shape, infinityType);
        if (strokeWidth > 0) {
            if (sourceBitmap != null) {
                dotBitmap = Bitmap.createScaledBitmap(sourceBitmap, strokeWidth, strokeWidth, false);
                dotOffsetX = dotBitmap.getWidth() / 2;
                dotOffsetY = dotBitmap.getHeight() / 2;
            }
        }
        renderDotsShader();
    }

    /**
     * Applies the new angle once right away; rotation itself is not advanced, so the next draw
     * resets the matrix from rotation.
     */
    public void setRotationSpeed(float speed) {
        rotationSpeed = speed;
        matrix.setRotate((rotation + speed), width / 2, height / 2);
        sweepGradient.setLocalMatrix(matrix);
    }


}
