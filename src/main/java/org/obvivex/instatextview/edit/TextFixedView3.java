/*
 * An edit text whose typed content is drawn by a TextRenderer instead of by the widget. Keyboard
 * edits go through a text watcher into setContentText. From there textChanged picks the largest
 * text size whose longest line still fits a centred horizontal band, then recomputes the rect the
 * renderer draws into and moves the caret. setTextDrawer must be called first: it links the
 * renderer, sizes the band and fits the text, and several setters use the renderer without
 * checking for null. A blink timer started on attach and cancelled on detach redraws the view
 * every 700 ms.
 */
package org.obvivex.instatextview.edit;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import app.text.ui.CursorPositioner3;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import app.textview.BoxDecoration;
import app.textview.TextDecoration;
import app.textview.LeftDecoration;
import app.textview.PlainDecoration;
import app.textview.RightDecoration;
import app.textview.TextRenderer;

import display.DisplayUtil;

import java.util.Timer;
import java.util.TimerTask;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.text.TextDrawer;
import org.obvivex.sysresource.resource.WBImageRes;

public class TextFixedView3 extends AppCompatEditText {
    /**
     * Only gates the caret.positionCaret call in setTextDrawer.
     */
    public boolean caretEnabled = false;
    public TextRenderer textDrawer;
    /**
     * When false, keyboard edits stay in the widget and are not copied into the renderer.
     */
    public boolean userKeyboardContent = true;
    public boolean active = true;
    /**
     * Set by setTextDrawer for the first renderer and never cleared, so every later non-zero
     * resize recomputes the band.
     */
    public boolean pendingLayout = false;
    public int pendingIndex = 0;
    /**
     * Step, in pixels, by which textChanged grows the trial text size; it is read from a dimension
     * resource in init.
     */
    public float textOffset = 1.0F;
    public CursorPositioner3 caret;
    /**
     * Where the renderer draws, in view coordinates; it is rebuilt by computeTextRect after each
     * fit and after each resize.
     */
    public RectF textRect;
    /**
     * Vertical band the text is fitted into; its width limits line width and its height limits
     * glyph height.
     */
    public RectF lineRect;
    /**
     * Refers to the renderer's own paint, so textChanged's size scan changes that paint directly.
     */
    public Paint textPaint;
    /**
     * Divisor of the view height that gives the band height; the resource value is truncated to an
     * int.
     */
    public int screenProportion = 7;
    public Handler handler;

    public TextFixedView3(Context context) {
        super(context);
        init();
    }

    public TextFixedView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TextFixedView3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    public final void init() {
        textOffset = getContext().getResources().getDimension(R.dimen.text_offset);
        handler = new Handler();
        CursorPositioner3 cursor = new CursorPositioner3();
        cursor.blinkEnabled = true;
        cursor.caretHeight = 50;
        cursor.textView = this;
        cursor.caretRect = new Rect();
        cursor.blinkTimer = new Timer();
        // Replaces the 50 set above, so the caret height ends up as 50 dp converted to pixels.
        cursor.caretHeight = DisplayUtil.dip2px(getContext(), 50);
        caret = cursor;
        screenProportion = (int) (getResources().getDimension(R.dimen.eidt_text_screen_proportion));
        // Typed text goes into the renderer, which then sizes and draws it.
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setTextDrawer clears textDrawer while it calls setText, so this guard keeps that
                // programmatic change from being sent back into the renderer.
                if (textDrawer != null && userKeyboardContent) {
                    setContentText(s.toString());
                    invalidate();
                }
            }
        });
        // The near-zero text size keeps the widget's own text layout tiny, while the renderer does
        // the visible drawing in onDraw.
        setHorizontallyScrolling(true);
        TextPaint paint = getPaint();
        paint.setTextSize(0.000001F);
    }

    public void setShowSideTraces(boolean show) {
        textDrawer.shadowEnabled = show;
    }

    public void setDoubleTapListener(View.OnClickListener txtViewCB) {
    }

    public int getBgAlpha() {
        // Reads the background layer paint's alpha, so it needs a renderer to be set.
        return this.textDrawer.layers.paint.getAlpha();
    }

    public void setBgAlpha(int alpha) {
        textDrawer.setAlpha(alpha);
    }

    public void setBgImage(TextDecoration background) {
        if (this.textDrawer != null) {
            this.textDrawer.layers.getClass();
            this.textDrawer.layout();
        }
    }

    public void setBgImage(BoxDecoration boxDecoration, LeftDecoration leftDecoration, PlainDecoration plainDecoration, RightDecoration rightDecoration, TextDecoration textDecoration) {
        if (textDrawer != null) {
            textDrawer.addLayers(boxDecoration, leftDecoration, rightDecoration);
        }
    }

    public Rect[] getBoundsTextRects() {
        return textDrawer.charBounds;
    }

    public CursorPositioner3 getCaret() {
        return this.caret;
    }

    public Rect getContentRects() {
        return textDrawer.textBounds;
    }

    public String getContentText() {
        return this.textDrawer.text;
    }

    public Rect[] getDrawTextRects() {
        return textDrawer.charRects;
    }

    public int getLineSpaceOffset() {
        if (this.textDrawer == null) {
            // Without a renderer this reports a line spacing of 1, not 0.
            return 1;
        }
        return this.textDrawer.lineSpacing;
    }

    public TextDrawer.SHADOWALIGN getPaintShadowLayer() {
        if (this.textDrawer != null) {
            return this.textDrawer.shadowAlign;
        }
        return TextDrawer.SHADOWALIGN.NONE;
    }

    public RectF getProperRect() {
        return textRect;
    }

    public TextDrawer.SHADOWALIGN getShadowAlign() {
        if (this.textDrawer != null) {
            return this.textDrawer.shadowAlign;
        }
        return TextDrawer.SHADOWALIGN.NONE;
    }

    public int getTextAddHeight() {
        if (this.textDrawer != null) {
            return this.textDrawer.strokeOffset;
        }
        return 0;
    }

    public TextDrawer.TEXTALIGN getTextAlign() {
        if (this.textDrawer != null) {
            return this.textDrawer.alignment;
        }
        return TextDrawer.TEXTALIGN.LEFT;
    }

    public int getTextAlpha() {
        if (this.textDrawer == null) {
            return 0;
        }
        return this.textDrawer.paint.getAlpha();
    }

    public int getTextColor() {
        if (this.textDrawer == null) {
            // White is returned both when there is no renderer and when the renderer has no paint.
            return Color.WHITE;
        }
        if (this.textDrawer.paint != null) {
            return this.textDrawer.textColor;
        }
        return Color.WHITE;
    }

    public TextRenderer getTextDrawer() {
        return this.textDrawer;
    }

    public String[] getTextLines() {
        if (this.textDrawer == null) {
            // Without a renderer this returns a single empty line, so callers can iterate without
            // a null check.
            return new String[]{""};
        }
        return this.textDrawer.lines;
    }

    public Paint getTextPaint() {
        if (this.textDrawer == null) {
            return new Paint();
        }
        return this.textDrawer.paint;
    }

    public int getTextSpaceOffset() {
        return this.textDrawer.charSpacing;
    }

    public String getTextString() {
        return this.textDrawer.text;
    }

    public TextDrawer.UNDERLINES_STYLE getTextUnderlinesStyle() {
        return this.textDrawer.underlineStyle;
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        // start the caret blink timer once
        if (caret != null && !caret.caretVisible) {
            // A timer cancelled at detach cannot be reused, so a fresh one is made.
            caret.blinkTimer.cancel();
            caret.blinkTimer = new Timer();
            // The task runs on the timer's own thread, so it redraws through postInvalidate.
            caret.blinkTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    postInvalidate();
                }
            }, 700L, 700L);
            caret.caretVisible = true;
        }
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancelling here and clearing the flag lets the next attach build and schedule a fresh
        // timer.
        if ((this.caret != null) && (this.caret.caretVisible)) {
            this.caret.blinkTimer.cancel();
            this.caret.caretVisible = false;
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // super.onDraw is not called, so TextView's own text and cursor drawing is skipped. Only
        // the renderer's output appears, at the top-left of textRect truncated to ints.
        if (textDrawer != null && textRect != null && getWidth() > 0) {
            textPaint.setAntiAlias(true);
            if (textDrawer != null && textRect != null) {
                textDrawer.draw(canvas, (int) textRect.left, (int) textRect.top);
            }

        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {

        // A zero width or height is ignored, so a call from setTextDrawer before the view is
        // measured waits for the real size change.
        if (textDrawer != null && pendingLayout && h != 0 && w != 0) {
            // Band is h / screenProportion tall and vertically centred, e.g. h=700 and
            // proportion 7 give bandHeight=100 and a band from 300 to 400.
            float bandHeight = (float) h / screenProportion;
            float lineY = (h / 2f) - (bandHeight / 2f);
            lineRect = new RectF(0f, lineY, w, lineY + bandHeight);
            // Once sized, the text rect is recomputed and the selection reapplied to the new layout.
            handler.post(() -> {
                if (textDrawer != null && lineRect != null) {
                    textRect = computeTextRect();
                    setSelection(getSelectionEnd());
                }
            });
            // Refits the text to the new band straight away; the posted block only repositions
            // afterwards.
            textChanged();
        }

    }

    @Override
    public final boolean onTouchEvent(MotionEvent event) {
        // Returning false means touches are never consumed, so taps neither focus the view nor
        // move its cursor.
        return false;
    }

    public void setContentText(String text) {
        if (this.textDrawer != null) {
            this.textDrawer.setText(text);
            textChanged();
        }
    }

    public void setIsUserKeyboardContent(boolean value) {
        this.userKeyboardContent = value;
    }

    public void setLineSpaceOffset(int lineSpace) {
        if (this.textDrawer != null) {
            this.textDrawer.layout();
            this.textDrawer.lineSpacing = lineSpace;
            textChanged();
        }
    }

    /**
     * Scans text sizes upward from 1 in steps of textOffset and keeps the last size that passed,
     * for the renderer's paint and outline paint. The allowed width is the band width minus the
     * renderer's padding: a band of 1000, bounds 600 wide and text bounds 560 wide give maxWidth
     * 1000 - 40 = 960. With a step of 1, if size 41 is the first to fail, the final size is 40.
     * Afterwards the draw rect is recomputed and the caret follows the selection end.
     */
    public final void textChanged() {
        if(textDrawer!=null) {
            // Empty text skips the size scan but still recomputes the rect and the caret.
            if (textDrawer.text.length() != 0) {

                String text = textDrawer.text;

                int totalSpace = textDrawer.getBounds().width() - textDrawer.textBounds.width();
                int maxWidth = (int) (lineRect.width() - totalSpace);
                String[] lines = textDrawer.lines;
                int maxCount = 0;
                int lineIndex = 0;
                int maxIndex = 0;
                // find the longest line
                for (String line : lines) {
                    if (line.length() > maxCount) {
                        maxCount = line.length();
                        maxIndex = lineIndex;
                    }
                    lineIndex++;
                }
                Rect rect = new Rect();
                float scanTextSize = 1f;
                // grow the text size until the longest line no longer fits
                while (textPaint != null && maxWidth > 0 && lineRect.height() != 0) {
                    textPaint.setTextSize(scanTextSize);
                    if (maxIndex >= lines.length) {
                        break;
                    }
                    textPaint.getTextBounds(lines[maxIndex], 0,
                            lines[maxIndex].length(), rect);
                    // The measured glyph width plus charSpacing once per character; for example
                    // 300 px across 10 characters with spacing 4 counts as 340.
                    float lineWidth = rect.width() + textDrawer.charSpacing * (lines[maxIndex].length());

                    float height = rect.height();
                    // All lines stacked at font spacing plus lineSpacing; this total is checked
                    // against the whole view height, while one line's glyph height is checked
                    // against the band.
                    float lineHeight =
                            (textPaint.getFontSpacing() + textDrawer.lineSpacing) * lines.length;


                    if (lineWidth <= maxWidth && height <= lineRect.height()
                            && lineHeight <= getHeight()) {
                        scanTextSize += textOffset;
                    } else {
                        float finalSize = scanTextSize - textOffset;
                        // The outline paint is given the same size so the stroke stays aligned
                        // with the fill.
                        textDrawer.paint.setTextSize(finalSize);
                        textDrawer.outlinePaint.setTextSize(finalSize);
                        textDrawer.layout();
                        break;
                    }
                }
            }

            textRect = computeTextRect();
            if (caret != null) {
                caret.moveCaretToOffset(getSelectionEnd());
            }

        }
    }

    public void setPaintShadowLayer(TextDrawer.SHADOWALIGN shadowAlign) {
        if (this.textDrawer != null) {
            textDrawer.setShadowAlign(shadowAlign);
            textChanged();
        }
    }

    @Override
    public void setSelection(int index) {
        // Keeps the drawn caret in step with the widget's selection; the post in onSizeChanged and
        // setTextDrawer both rely on this override.
        super.setSelection(index);
        if (caret != null) {
            caret.moveCaretToOffset(index);
        }
    }

    public void setShaderBitmap(Bitmap shaderBitmap) {
        textChanged();
        // The colour is set to black before the bitmap is applied as the text shader.
        this.textDrawer.setTextColor(Color.BLACK);
        this.textDrawer.setShaderBitmap(shaderBitmap);
        this.textDrawer.selectionEnd = -1;
        invalidate();
    }

    public void setShowCaretFlag(boolean flag) {
        if (caret != null) {
            caret.blinkEnabled = flag;
            // caret.textView is this view, as set in init.
            caret.textView.invalidate();
        }
    }

    public boolean isShowCaretFlag() {
        return caret != null && caret.blinkEnabled;
    }


    public void setSideTracesColor(int color) {
        if (this.textDrawer != null) {
            this.textDrawer.outlinePaint.setColor(color);
        }
    }

    public void setTextAddHeight(int textAddHeight) {
        if (this.textDrawer != null) {
            this.textDrawer.strokeOffset = textAddHeight;
        }
    }

    public void setTextAlign(TextDrawer.TEXTALIGN align) {
        if (this.textDrawer != null) {
            this.textDrawer.alignment = align;
            this.textDrawer.layout();
            textChanged();

        }
    }

    public void setTextAlpha(int alpha) {
        if (this.textDrawer != null) {
            Paint paint = this.textDrawer.paint;

            paint.setAlpha(alpha);
        }
    }

    public void setTextBgImage(Bitmap bitmap) {
        if (textDrawer != null) {
            textDrawer.setShaderBitmap(bitmap);
            textChanged();
        }
    }

    @Override
    public void setTextColor(int textColor) {
        if (this.textDrawer != null) {
            // Clearing the shader first lets the plain colour show in place of any bitmap fill.
            this.textDrawer.setShaderBitmap(null);
            this.textDrawer.setTextColor(textColor);
            textChanged();
        }

    }

    /**
     * Passing null only unlinks the current renderer; the widget's text and background are left as
     * they are.
     */
    public void setTextDrawer(TextRenderer text) {
        if (text != null) {
            // textDrawer is cleared while setText runs so the text watcher added in init writes
            // into no renderer.
            this.textDrawer = null;
            // This fires the text watcher, which finds no renderer and does nothing, so the
            // renderer keeps its own text.
            setText(text.text);
            this.textDrawer = text;
            // For a flipped renderer with an icon source, the bitmap becomes a drawable bounded by
            // padLeft by padTop. It is stored on the renderer and set as the view background,
            // which recycles the previous background bitmap.
            if (text.flipped) {
                final WBImageRes res = text.iconSource;
                if (res != null) {
                    Bitmap bitmap = res.getLocalImageBitmap();

                    Drawable drawable = new BitmapDrawable(getContext().getResources(), bitmap);
                    drawable.setBounds(0, 0, textDrawer.padLeft, textDrawer.padTop);
                    textDrawer.background = drawable;
                    setTextFixedViewBackgroundDrawable(drawable);
                }
            }
            textPaint = textDrawer.paint;
            // Only the first renderer creates the band. onSizeChanged is called with the current
            // size, so a view that is already measured gets its band now.
            if (lineRect == null) {
                lineRect = new RectF();
                pendingLayout = true;
                onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
            }
            textChanged();
            if (caretEnabled && caret != null) {
                caret.positionCaret(getWidth(), getHeight());
            }
            // The selection is clamped to the widget's text: 10 renderer characters with 8 in the
            // widget give setSelection(8).
            int length = text.text.length();
            int selection = length;
            if (length <= getText().toString().length()) {
                setSelection(selection);
            } else {
                selection = getText().toString().length();
                setSelection(selection);
            }
        } else if (this.textDrawer != null) {
            this.textDrawer = null;
        }
    }

    public void setTextFixedViewBackgroundDrawable(Drawable drawable) {
        // Recycling the old background first leaves only one background bitmap alive.
        dispose();
        setBackground(drawable);
    }

    public void setTextSpaceOffset(int spaceOffset) {
        // Unlike most setters, this one and the two after it require a renderer.
        textDrawer.charSpacing = spaceOffset;
        textDrawer.layout();
        textChanged();
    }

    public void setTextTypeface(Typeface paintTypeface) {
        textDrawer.setTypeface(paintTypeface);
        textChanged();
        invalidate();
    }

    public void setTextUnderlinesStyle(TextDrawer.UNDERLINES_STYLE underlinesStyle) {
        textDrawer.underlineStyle = underlinesStyle;
        // Only a redraw follows, since the underline style does not take part in text fitting.
        invalidate();
    }

    /**
     * A flipped renderer gets a rect centred on the origin: bounds of 200 by 80 give (-100, -40,
     * 100, 40). Otherwise the rect is centred in the view with integer halving: height 501 and
     * text 80 give top (501 - 80) / 2 = 210.
     */
    public final RectF computeTextRect() {
        boolean flipped = textDrawer.flipped;
        final Rect textBounds = textDrawer.textBounds;
        float top = 0, left = 0;


        if (flipped) {
            top = (0 - textBounds.height()) / 2f;
            left = (0 - textBounds.width()) / 2f;
            return new RectF(left,
                    top,
                    left + textBounds.width(),
                    top + textBounds.height());
        } else {
            top = (getHeight() - textBounds.height()) / 2;
            left = (getWidth() - textBounds.width()) / 2;
            return new RectF(left,
                    top,
                    left + textBounds.width(),
                    top + textBounds.height());
        }
    }

    /**
     * Recycles the background's bitmap, so a bitmap used as background must not be drawn again
     * once it has been replaced.
     */
    public final void dispose() {
        Drawable drawable = getBackground();
        if (drawable != null) {

            // Detaching the callback stops the old drawable from invalidating this view.
            drawable.setCallback(null);
            if (drawable instanceof BitmapDrawable) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
                Bitmap bitmap = bitmapDrawable.getBitmap();
                if ((bitmap != null) && (!bitmap.isRecycled())) {
                    bitmap.recycle();
                }
            }
        }
        setBackground(null);
    }

}
