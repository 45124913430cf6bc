/*
 * Draws a horizontal step indicator from a list of Node values. The width is split into equal
 * cells, one per node. Each node is a circle at the centre of its cell, a third of the way down,
 * with a line to the next circle and optional text below. setNodeList swaps the list and
 * invalidates, and onDraw uses the state codes 4 and 0 to choose between the red and grey colours
 * and between fill and ring. All sizes are scaled by the screen density.
 */
package com.obnedex.fyvideo.main.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of nodes joined by lines, each with a text under it. A node is drawn reached (filled) when
 * its nodeState is 4 and unreached (a ring) otherwise; the line after a node is reached when its
 * nodeAfterLineState is 0. The last node has no line after it.
 */
public class NodeProgressBar extends View {

    /**
     * Only this nodeState counts as reached; any other value draws a grey ring.
     */
    private static final int STATE_REACHED = 4;
    /**
     * Only this value colours the line after a node red.
     */
    private static final int LINE_REACHED = 0;
    private static final int COLOR_REACHED = Color.parseColor("#F13A49");
    private static final int COLOR_UNREACHED = Color.parseColor("#DDDDDD");

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mDensity;
    /**
     * Never null, because setNodeList turns null into an empty list, which draws nothing. The
     * given list is kept, not copied, so changing it later needs another setNodeList or an
     * invalidate.
     */
    private List<Node> mNodeList = new ArrayList<>();

    public NodeProgressBar(Context context) {
        this(context, null);
    }

    public NodeProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mDensity = context.getResources().getDisplayMetrics().density;
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        // 12 dp of text, converted to pixels with the density.
        mTextPaint.setTextSize(12 * mDensity);
        mTextPaint.setColor(Color.parseColor("#666666"));
    }

    public void setNodeList(List<Node> nodeList) {
        mNodeList = nodeList != null ? nodeList : new ArrayList<Node>();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = mNodeList.size();
        if (count == 0) {
            return;
        }
        float radius = 6 * mDensity;
        // For example, 300 px wide with 3 nodes gives 100 px cells and centres at 50, 150 and 250.
        float cellWidth = (float) getWidth() / count;
        float cy = getHeight() / 3f;
        mPaint.setStrokeWidth(2 * mDensity);
        for (int i = 0; i < count; i++) {
            Node node = mNodeList.get(i);
            float cx = cellWidth * i + cellWidth / 2;
            // The last node gets no line.
            if (i < count - 1) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setColor(node.nodeAfterLineState == LINE_REACHED ? COLOR_REACHED : COLOR_UNREACHED);
                // Runs from this circle's right edge to the next circle's left edge; with 100 px
                // cells and a 6 px radius that is cx + 6 to cx + 94.
                canvas.drawLine(cx + radius, cy, cx + cellWidth - radius, cy, mPaint);
            }
            boolean reached = node.nodeState == STATE_REACHED;
            // The paint is shared by all shapes, so style and colour are set again before each
            // one.
            mPaint.setStyle(reached ? Paint.Style.FILL : Paint.Style.STROKE);
            mPaint.setColor(reached ? COLOR_REACHED : COLOR_UNREACHED);
            canvas.drawCircle(cx, cy, radius, mPaint);
            if (node.bottomTxt != null) {
                // The baseline sits 16 dp below the circle's bottom, and the text is centred on cx
                // by the alignment set in the constructor.
                canvas.drawText(node.bottomTxt, cx, cy + radius + 16 * mDensity, mTextPaint);
            }
        }
    }

    /**
     * Plain holder filled by the caller; its fields are read again on every draw.
     */
    public static class Node {
        public int nodeState;
        public int nodeAfterLineState;
        public String bottomTxt;
    }
}
