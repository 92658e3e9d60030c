/*
 * Renders a TextView's text itself, character by character, instead of through TextView's own
 * layout. During onMeasure, layoutLines splits the text into lines of CharIntPair entries, each
 * built from a character and its measured width. It wraps at the view width, honours newlines and
 * maxLines, and sets the height that those lines need. onDraw then draws each entry at an x
 * position summed from the widths, moving down one lineHeight per line. Size and colour changes
 * are routed into the TextView's own paint and into the cached font metrics.
 */
package com.dalleno.android.czlibrary.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.dalleno.android.touchcontact.strings.StringDecoder;
import com.dalleno.android.czlibrary.util.FuzzyCompare;
import com.dalleno.android.touchcontact.OwnedLock;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WrappingTextView extends TextView {

    private static final char ELLIPSIS = '\u2026';
    /**
     * init reads these by index, so 0 is maxLines, 1 is singleLine and 2 is ellipsize, matching
     * this array's order.
     */
    private static final int[] ATTRS = {
            android.R.attr.maxLines,
            android.R.attr.singleLine,
            android.R.attr.ellipsize,
    };
    /**
     * This field and labelKey are decoded once, in the static block, when the class loads.
     */
    private static final String fontKey;
    private static final String labelKey;
    /**
     * Each line is a list of CharIntPair; layoutLines rebuilds this list and onDraw reads it.
     */
    private final List lines;
    private Paint paint;
    /**
     * The distance between baselines is the font's top extent plus one pixel, and measureFont sets
     * it.
     */
    private int lineHeight;
    private int fontBottom;
    private int hintColor;
    private float textSize;
    /**
     * The ellipsis check applies from this line count on; Integer.MAX_VALUE means it never
     * applies, and singleLine forces the value to 1.
     */
    private int maxLines;
    private int textColor;
    private int ellipsize;
    private int ellipsisWidth;
    private Paint.FontMetricsInt fontMetrics;

    public WrappingTextView(Context context) {
        super(context);
        maxLines = Integer.MAX_VALUE;
        ellipsize = -1;
        lines = new ArrayList();
        textColor = -1;
        hintColor = -8355712;
        init(context, null);
    }

    public WrappingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxLines = Integer.MAX_VALUE;
        ellipsize = -1;
        lines = new ArrayList();
        textColor = -1;
        hintColor = -8355712;
        init(context, attrs);
    }

    public WrappingTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxLines = Integer.MAX_VALUE;
        ellipsize = -1;
        lines = new ArrayList();
        textColor = -1;
        hintColor = -8355712;
        init(context, attrs);
    }

    // Splits the text into lines of measured characters and sets the measured height.
    private void layoutLines() {
        // onDraw computes the offsets and starting baseline the same way, so the drawn lines match
        // the measured ones.
        int topPaddingOffset = getTopPaddingOffset();
        int bottomPaddingOffset = getBottomPaddingOffset();
        int leftPaddingOffset = getLeftPaddingOffset();
        int baseline = topPaddingOffset + getBaseline();
        int width = getMeasuredWidth();
        // Without a measured width there is nothing to wrap against, so the previous lines are
        // kept.
        if (width <= 0) {
            return;
        }
        lines.clear();
        CharSequence text = getText();
        // Null or empty text leaves lines empty and keeps the size that super.onMeasure chose.
        if (text != null && text.length() > 0) {
            List line = new ArrayList();
            {
                // styled text is laid out by its characters, in this view's one paint
                char[] chars = text.toString().toCharArray();
                int length = chars.length;
                int lastIndex = length - 1;
                int x = leftPaddingOffset;
                int lineCount = 1;
                // This is the number of entries to keep on the current line if it must wrap; 0
                // means no break point has been found yet.
                int breakIndex = 0;
                for (int index = 0; index < length; index++) {
                    char ch = chars[index];
                    // A newline closes the line even when it is empty, so consecutive newlines
                    // give blank lines that still take a lineHeight when drawn.
                    if (ch == '\n') {
                        lines.add(line);
                        // A newline as the last character adds no further line or baseline step.
                        if (index >= lastIndex) {
                            line = new ArrayList();
                            break;
                        }
                        baseline += lineHeight;
                        lineCount++;
                        line = new ArrayList();
                        x = leftPaddingOffset;
                        breakIndex = 0;
                        continue;
                    }
                    // A character outside the decoded set marks a break just after itself; with 3
                    // entries on the line, breakIndex becomes 4.
                    if (OwnedLock.decodeString("").indexOf(ch) < 0) {
                        breakIndex = line.size() + 1;
                    }
                    int charWidth = (int) paint.measureText(chars, index, 1);
                    int right = x + charWidth;
                    // The limit is the full measured width, while x starts at the left padding
                    // offset; for example, x 95 and char width 8 reach 103 against width 100 and
                    // wrap.
                    if (right >= width) {
                        lineCount++;
                        baseline += lineHeight;
                        // If this very character set the break point, breakIndex is size plus one,
                        // so the line is broken hard instead.
                        if (breakIndex != 0 && breakIndex <= line.size()) {
                            List wrappedLine = new ArrayList();
                            wrappedLine.addAll(line.subList(0, breakIndex));
                            lines.add(wrappedLine);
                            // The entries after the break stay behind as the start of the next
                            // line, and x is rebuilt from their widths.
                            line.subList(0, breakIndex).clear();
                            Iterator iterator = line.iterator();
                            x = leftPaddingOffset;
                            while (iterator.hasNext()) {
                                x += ((CharIntPair) iterator.next()).index;
                            }
                        } else {
                            // With no usable break point, the whole line moves to lines and the
                            // character starts a fresh line.
                            lines.add(line);
                            line = new ArrayList();
                            x = leftPaddingOffset;
                        }
                        breakIndex = 0;
                    } else if (lineCount >= maxLines && index < lastIndex) {
                        // This check runs only when this character did not wrap, the line count
                        // has reached maxLines and more characters follow.
                        int ellipsisWidth = this.ellipsisWidth;
                        // For example, right 88 plus ellipsisWidth 15 gives 103 against width 100,
                        // so the ellipsis entry takes this character's place and layout stops.
                        if (right + ellipsisWidth >= width) {
                            line.add(new CharIntPair(ELLIPSIS, ellipsisWidth));
                            lines.add(line);
                            line = new ArrayList();
                            break;
                        }
                    }
                    // After a soft wrap this character joins the carried-over entries; after a
                    // hard wrap it opens the new line.
                    line.add(new CharIntPair(ch, charWidth));
                    x += charWidth;
                }
                // This keeps the unfinished final line; after a trailing newline the list is empty
                // and is dropped.
                if (line.size() > 0) {
                    lines.add(line);
                }
            }
            // The height runs to the last baseline plus the font's bottom extent and the bottom
            // padding.
            int measuredHeight = baseline + fontBottom + bottomPaddingOffset;
            setMeasuredDimension(getMeasuredWidth(), measuredHeight);
        }
    }

    /**
     * Applies a new pixel size unless FuzzyCompare reports it equal to the cached one.
     */
    private void updateStrokeWidth(float size) {
        boolean same = FuzzyCompare.isEqual(textSize, size);
        if (same) {
        } else {
            // The paint is TextView's own, which super.setTextSize has already resized, so
            // measureFont reads the new metrics.
            textSize = size;
            paint.setStrokeWidth(size);
            // the lines are measured in the new size
            measureFont();
        }
    }

    /**
     * Keeps the cached colour and the paint in step, and skips the paint call when the colour is
     * unchanged.
     */
    private void updateTextColor(int color) {
        if (textColor == color) {
        } else {
            textColor = color;
            paint.setColor(color);
        }
    }

    private void init(Context context, AttributeSet attrs) {
        // The attribute reads fall back to the constructor defaults when a value is absent, and
        // the colours come from TextView's current state.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, ATTRS);
        maxLines = typedArray.getInt(0, maxLines);
        boolean singleLine = typedArray.getBoolean(1, false);
        ellipsize = typedArray.getInt(2, ellipsize);
        textSize = getTextSize();
        textColor = getCurrentTextColor();
        hintColor = getCurrentHintTextColor();
        // singleLine overrides any maxLines attribute.
        if (singleLine) {
            maxLines = 1;
        }
        // Rendering uses TextView's own paint, so its typeface and text size apply to the custom
        // drawing.
        paint = getPaint();
        paint.setColor(textColor);
        paint.setStrokeWidth(textSize);
        measureFont();
    }

    // Measures the ellipsis and the line metrics in the paint's current size.
    private void measureFont() {
        // The width is rounded up so that the reserved space is never narrower than the measured
        // ellipsis.
        ellipsisWidth = (int) Math.ceil(paint.measureText(StringDecoder.decode("")));
        fontMetrics = paint.getFontMetricsInt();
        fontBottom = fontMetrics.bottom;
        // top lies above the baseline and is negative, hence the abs; for example, top -20 gives
        // lineHeight 21.
        lineHeight = Math.abs(fontMetrics.top) + 1;
    }

    static {
        fontKey = StringDecoder.decode("");
        labelKey = OwnedLock.decodeString("");
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // super.onDraw is not called, so only the entries from layoutLines are drawn, and empty
        // lines still advance the baseline.
        int topPaddingOffset = getTopPaddingOffset();
        int leftPaddingOffset = getLeftPaddingOffset();
        int baseline = topPaddingOffset + getBaseline();
        Iterator lineIterator = lines.iterator();
        while (lineIterator.hasNext()) {
            Iterator cellIterator = ((List) lineIterator.next()).iterator();
            int x = leftPaddingOffset;
            while (cellIterator.hasNext()) {
                CharIntPair charPair = (CharIntPair) cellIterator.next();
                canvas.drawText(String.valueOf(charPair.key), x, baseline, paint);
                x += charPair.index;
            }
            baseline += lineHeight;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that getMeasuredWidth is set before layoutLines reads it
        // and replaces the height.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        layoutLines();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
        // This forces a new measure, so layoutLines rebuilds the lines for the new text.
        requestLayout();
    }

    @Override
    public void setTextColor(int color) {
        // The colour goes only to updateTextColor; the superclass is not called.
        updateTextColor(color);
    }

    @Override
    public void setTextSize(float size) {
        // A bare size is treated as scaled pixels, the same unit TextView uses.
        setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        // super has converted the size to pixels, and getTextSize returns that pixel value.
        updateStrokeWidth(getTextSize());
    }
}
