/*
 * Lays out a text string glyph by glyph and draws it on an Android Canvas with optional
 * background, decoration layers, underlines, outline strokes, a shadow layer and icon bitmaps in
 * place of a placeholder character. layout() splits the text into lines and computes three
 * results: charRects (where each glyph goes after alignment and spacing), charBounds (each glyph's
 * measured ink box) and textBounds (the overall size). It then refreshes the decoration layers.
 * draw() reads those arrays by character position, so layout() must have run since the last change
 * to text, typeface, alignment or spacing. setText, setTypeface and addLayers call layout()
 * themselves, and setShaderBitmap does so when given a non-null bitmap.
 */
package app.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.obvivex.instatextview.R;
import org.obvivex.instatextview.text.TextDrawer.SHADOWALIGN;
import org.obvivex.instatextview.text.TextDrawer.TEXTALIGN;
import org.obvivex.instatextview.text.TextDrawer.UNDERLINES_STYLE;
import org.obvivex.sysresource.resource.WBImageRes;
import resource.ResourceManager;

public final class TextRenderer {
   public final boolean flipped = false;

   public Typeface typeface;

   /**
    * Holds the decoration list that draw() paints behind the glyphs, plus a paint and an extent
    * rect; layout() and clear() call its update() after changing state it depends on.
    */
   public final TextLayers layers;
   public int textColor;
   public final int shadowDx;
   public final int shadowDy;
   public final int shadowRadius;
   public final int padLeft;
   public final int padTop;
   public final WBImageRes iconSource;
   public final UnderlinePainter underlines;
   public final Context context;
   public String text;
   public final Paint paint;
   public TEXTALIGN alignment;
   public SHADOWALIGN shadowAlign;
   public UNDERLINES_STYLE underlineStyle;
   public Bitmap shaderBitmap;
   /**
    * Placement rect of each drawn glyph relative to the text origin. In the multi-line path
    * newline characters get no entry, so index i counts only the non-newline characters.
    */
   public Rect[] charRects;
   /**
    * Ink box of each glyph as measured on its own, with the baseline at y = 0, indexed like
    * charRects; draw() subtracts its left and top from the charRects entry to find the pen origin.
    */
   public Rect[] charBounds;
   /**
    * Overall text size at origin 0,0, used by getBounds().
    */
   public Rect textBounds;
   /**
    * Text split on newlines with trailing empty lines kept, used only for the multi-line
    * textBounds height.
    */
   public String[] lines;
   /**
    * When true, layout() treats the text as one line even if it contains newlines.
    */
   public boolean singleLine;
   /**
    * Controls the outline stroke that draw() paints under each glyph; the offset shadow is driven
    * separately by shadowAlign.
    */
   public boolean shadowEnabled;
   public final TextPaint outlinePaint;
   /**
    * lineSpacing is extra pixels added to the font spacing per line; charSpacing is extra pixels
    * added cumulatively before each following glyph.
    */
   public int lineSpacing;
   public int charSpacing;
   public int strokeOffset;
   public int selectionStart;
   public int selectionEnd;
   public Drawable background;
   public int lineCount;
   /** Palette index of the side-traces (outline) colour chosen in the panel. */
   public int sideTracesColorIndex;

   /**
    * Sets defaults and configures the fill paint, outline paint and underline painter from
    * dimension resources, then runs layout() so the arrays exist before the first draw().
    */
   public TextRenderer(Context context, String text) {
      this.alignment = TEXTALIGN.LEFT;
      this.shadowAlign = SHADOWALIGN.NONE;
      this.underlineStyle = UNDERLINES_STYLE.NONE;
      this.text = "";
      this.paint = new Paint();
      // -1 as an ARGB int is opaque white, the same colour given to the fill paint below.
      this.textColor = -1;
      this.shaderBitmap = null;
      this.textBounds = new Rect();
      this.singleLine = true;
      this.shadowEnabled = false;
      this.outlinePaint = new TextPaint();
      this.lineSpacing = 0;
      this.charSpacing = 0;
      this.strokeOffset = 0;
      this.selectionStart = -1;
      this.selectionEnd = -1;
      this.background = null;
      this.padLeft = 0;
      this.padTop = 0;
      this.iconSource = null;
      this.context = context;
      this.text = text;
      this.paint.setAntiAlias(true);
      this.paint.setDither(true);
      Typeface defaultTypeface = Typeface.DEFAULT;
      this.typeface = defaultTypeface;
      this.paint.setColor(-1);
      this.paint.setTypeface(defaultTypeface);
      // Overrides the earlier true, so by default newlines produce separate lines.
      this.singleLine = false;
      int dimension = (int) context.getResources().getDimension(R.dimen.side_traces_width);
      this.outlinePaint.setFakeBoldText(true);
      this.outlinePaint.setAntiAlias(true);
      this.outlinePaint.setStyle(Paint.Style.STROKE);
      // -16777216 is opaque black as an ARGB int.
      this.outlinePaint.setColor(-16777216);
      this.outlinePaint.setStrokeWidth(dimension);
      UnderlinePainter underlinePainter = new UnderlinePainter();

      // The underline painter reads this renderer's rects, paint and text while drawing, so it
      // needs the back reference before any draw().
      underlinePainter.owner = this;
      underlinePainter.dashWidth = (int) context.getResources().getDimension(R.dimen.underlines_dashed_w);
      underlinePainter.spaceWidth = (int) context.getResources().getDimension(R.dimen.underlines_space_w);
      this.underlines = underlinePainter;
      this.background = null;
      this.layers = new TextLayers();
      this.shadowRadius = (int) context.getResources().getDimension(R.dimen.shadow_radius);
      this.shadowDx = (int) context.getResources().getDimension(R.dimen.shadow_dx);
      this.shadowDy = (int) context.getResources().getDimension(R.dimen.shadow_dy);
      // Runs last because it measures with the paint and spacing set above.
      this.layout();
   }

   /**
    * Detaches every decoration drawable, recycles its bitmap when it is a BitmapDrawable, empties
    * the list and refreshes the layers. Those bitmaps cannot be drawn again after this call.
    */
   public final void clear() {
      TextLayers layerHolder = this.layers;
      ArrayList decorations = layerHolder.decorations;
      if (decorations != null) {
         for (Object o : decorations) {
            TextDecoration decoration = (TextDecoration) o;
            // Drops the callback so the drawable no longer holds a reference to whatever
            // invalidation target it had.
            decoration.drawable.setCallback(null);
            if (decoration.drawable instanceof BitmapDrawable) {
               Bitmap bitmap = ((BitmapDrawable) decoration.drawable).getBitmap();
               bitmap.recycle();
            }
            decoration.drawable = null;
         }
      }
      decorations.clear();
      layerHolder.update();
   }

   /**
    * Paints in layer order: background, decorations, then per glyph an underline, outline and
    * fill. x and y offset the layout's origin on the canvas.
    */
   public final void draw(Canvas canvas, int x, int y) {
      if (this.background != null) {
         if (this.background instanceof BitmapDrawable) {
            // A recycled bitmap cannot be drawn, so such a background is skipped rather than
            // throwing.
            if (!((BitmapDrawable)this.background).getBitmap().isRecycled()) {
               this.background.draw(canvas);
            }
         } else {
            this.background.draw(canvas);
         }
      }

      ArrayList decorations = this.layers.decorations;
      if (decorations != null) {
         // An exception from one decoration is printed and ends the decoration pass, but the text
         // is still drawn.
         try {
            for (Object o : decorations) {
               TextDecoration decoration = (TextDecoration) o;
               decoration.draw(canvas, x, y);
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      UnderlinePainter underlinePainter = this.underlines;
      TextRenderer owner = underlinePainter.owner;
      Rect[] rects = owner.charRects;
      Context ownerContext = owner.context;
      Paint textPaint = owner.paint;
      Rect[] bounds = owner.charBounds;
      String str = owner.text;
      // Multi-line path: characters are flattened without their newlines so position i matches
      // charRects, which layout() built line by line.
      if (str.contains("\n")) {
         String[] splitLines = str.split("\n");
         ArrayList<Character> chars = new ArrayList<>();
         // first and last character index of every non-empty line
         ArrayList<Integer> lineEnds = new ArrayList<>();
         // For "ab\n\ncde": chars are a,b,c,d,e and lineEnds is [0,1,2,4]; the empty line adds
         // nothing.
         int offset = 0;
         for (String line : splitLines) {
            for (char ch : line.toCharArray()) {
               chars.add(Character.valueOf(ch));
            }
            if (line.length() != 0) {
               lineEnds.add(Integer.valueOf(offset));
               offset = line.length() + offset;
               lineEnds.add(Integer.valueOf(offset - 1));
            }
         }

         int lineIndex = 0;
         for (int i = 0; i < chars.size(); i++) {
            // Converts the ink rect to a pen origin. With rects[i].left 12, bounds[i].left 2 and x
            // 100, drawX is 110. bounds[i].top is negative, so drawY lands on the baseline.
            int drawX = rects[i].left + x - bounds[i].left;
            int drawY = y + rects[i].top - bounds[i].top;
            String s = "" + chars.get(i);
            // At the first glyph of each line, one underline spans from that glyph's left to the
            // line's last glyph's right. lineIndex then jumps by two to the next first/last pair.
            if (owner.underlineStyle != UNDERLINES_STYLE.NONE && lineIndex < lineEnds.size() - 1
                  && i == lineEnds.get(lineIndex).intValue()) {
               int lastIndex = lineEnds.get(lineIndex + 1);
               // bounds[i].left + drawX equals rects[i].left + x, the ink left of the line's first
               // glyph. The underline sits textSize/10 below the baseline, so 4 px for a 40 px
               // size.
               underlinePainter.draw(canvas, bounds[i].left + drawX, (int) textPaint.getTextSize() / 10 + drawY, rects[lastIndex].right - rects[i].left);
               lineIndex += 2;
            }

            // The stroke is drawn before the fill so the fill covers its inner half.
            if (owner.shadowEnabled && s.compareTo("\u4EBA") != 0) {
               canvas.drawText(s, drawX, drawY, owner.outlinePaint);
            }

            // the placeholder character is drawn as an icon bitmap
            if (s.compareTo("\u4EBA") == 0) {
               // iconIndexes maps a character position to an icon index; a missing position means
               // index 0, and a null resource falls back to resource 0.
               HashMap iconIndexes = ResourceManager.getInstance(ownerContext).iconIndexes;
               int iconIndex = iconIndexes.containsKey(Integer.valueOf(i)) ? ((Integer) iconIndexes.get(Integer.valueOf(i))).intValue() : 0;
               WBImageRes res = ResourceManager.getInstance(ownerContext).getRes(iconIndex);
               if (res == null) {
                  res = ResourceManager.getInstance(ownerContext).getRes(0);
               }
               int width = rects[i].width();
               // drawn into a width x width square below, so the plain icon bitmap serves
               Bitmap iconBitmap = res.getIconBitmap();
               float left = rects[i].left + x;
               float top = y + rects[i].top;
               // A cell taller than wide gets the square centred vertically: with width 30 and
               // height 40, top moves down 5.
               if (rects[i].height() > width) {
                  left = rects[i].left + x;
                  top = y + rects[i].top + (rects[i].height() - width) / 2.0F;
               }
               // A null source rect scales the whole bitmap into the width x width square.
               canvas.drawBitmap(iconBitmap, null, new RectF(left, top, left + width, width + top), textPaint);
            } else {
               canvas.drawText(s, drawX, drawY, textPaint);
            }
         }
      } else {
         char[] chars = str.toCharArray();
         // Single-line path: one underline from x to the last glyph's right edge; the length check
         // skips empty text.
         if (rects.length != 0 && owner.underlineStyle != UNDERLINES_STYLE.NONE) {
            int lineY = y + rects[0].top - bounds[0].top;
            underlinePainter.draw(canvas, x, (int) textPaint.getTextSize() / 10 + lineY, rects[chars.length - 1].right);
         }

         for (int i = 0; i < chars.length; i++) {
            int drawX = rects[i].left + x - bounds[i].left;
            int drawY = y + rects[i].top - bounds[i].top;
            String s = "" + chars[i];
            if (owner.shadowEnabled && s.compareTo("\u4EBA") != 0) {
               canvas.drawText(s, drawX, drawY, owner.outlinePaint);
            }

            // the placeholder character is drawn as an icon bitmap
            if (s.compareTo("\u4EBA") == 0) {
               HashMap iconIndexes = ResourceManager.getInstance(ownerContext).iconIndexes;
               int iconIndex = iconIndexes.containsKey(Integer.valueOf(i)) ? ((Integer) iconIndexes.get(Integer.valueOf(i))).intValue() : 0;
               WBImageRes res = ResourceManager.getInstance(ownerContext).getRes(iconIndex);
               if (res == null) {
                  res = ResourceManager.getInstance(ownerContext).getRes(0);
               }
               int width = rects[i].width();
               // drawn into a width x width square below, so the plain icon bitmap serves
               Bitmap iconBitmap = res.getIconBitmap();
               float left = rects[i].left + x;
               // Here the icon square starts at y itself, not at y plus the rect's top as in the
               // multi-line path.
               float top = y;
               if (rects[i].height() > width) {
                  left = rects[i].left + x;
                  top += (rects[i].height() - width) / 2.0F;
               }
               canvas.drawBitmap(iconBitmap, null, new RectF(left, top, left + width, width + top), textPaint);
            } else {
               canvas.drawText(s, drawX, drawY, textPaint);
            }
         }
      }
   }

   /**
    * Measures each character on its own with the fill paint, returning one rect per character,
    * newlines included if present in the argument.
    */
   public final Rect[] getCharBounds(String str) {
      ArrayList<Rect> list = new ArrayList<>();
      for (char ch : str.toCharArray()) {
         Rect rect = new Rect();
         String glyph = "" + ch;
         this.paint.getTextBounds(glyph, 0, 1, rect);
         list.add(rect);
      }
      return list.toArray(new Rect[list.size()]);
   }

   /**
    * With a background the size is textBounds plus the padding. Otherwise the smaller of the layer
    * extent's left and textBounds.right minus extent.right is taken, and likewise for top. If it
    * is negative, the size grows by twice that amount so the text stays centred. With textBounds
    * 200 wide and a left of -10, the width becomes 220.
    */
   public final Rect getBounds() {
      if (this.background != null) {
         int width = this.textBounds.width();
         int height = this.textBounds.height();
         int totalWidth = this.padLeft + width;
         int totalHeight = this.padTop + height;
         return new Rect(0, 0, totalWidth, totalHeight);
      }
      TextLayers layerHolder = this.layers;
      Rect rect = layerHolder.extent;
      int left = rect.left;
      int top = rect.top;
      int right = this.textBounds.right - rect.right;
      int bottom = this.textBounds.bottom - rect.bottom;
      if (left >= right) {
         left = right;
      }
      if (top >= bottom) {
         top = bottom;
      }
      int width = this.textBounds.width();
      int height = this.textBounds.height();
      if (left < 0) {
         width += left * -2;
      }
      if (top < 0) {
         height += top * -2;
      }
      return new Rect(0, 0, width, height);
   }

   /**
    * Places each glyph of str using the pen positions the paint reports. The origin is taken from
    * the bounds of the whole text field, not of str, so every line shares the same vertical offset
    * and the ink starts at x = 0.
    */
   public final Rect[] getGlyphRects(String str) {
      Rect glyphBounds = new Rect();
      Rect fullBounds = new Rect();
      String fullText = this.text;
      this.paint.getTextBounds(fullText, 0, fullText.length(), fullBounds);
      float originX = (float)(-fullBounds.left);
      float originY = (float)(-fullBounds.top);
      int startX = (int) originX;
      char[] chars = str.toCharArray();
      Rect[] rects = new Rect[chars.length];
      int penX = startX;
      for (int i = 0; i < chars.length; i++) {
         this.paint.getTextBounds("" + chars[i], 0, 1, glyphBounds);
         rects[i] = new Rect(penX + glyphBounds.left, glyphBounds.top + ((int) originY), glyphBounds.width() + (glyphBounds.left + penX), ((int) originY) + glyphBounds.bottom);
         int next = i + 1;
         if (next < chars.length) {
            // position of the next glyph, taking kerning with the pair into account
            penX = ((int) this.paint.measureText(str, 0, i + 2)) + startX - ((int) this.paint.measureText(str, next, i + 2));
         }
      }

      // Glyph k shifts right by k * charSpacing, so with spacing 3 the shifts are 0, 3 and 6.
      int spacing = 0;
      for (int i = 0; i < rects.length; i++) {
         Rect rect = rects[i];
         rect.left += spacing;
         rect.right += spacing;
         spacing += this.charSpacing;
      }
      return rects;
   }

   /**
    * Applies alpha to the layer paint and to each decoration drawable that is still set; the text
    * paint keeps its own alpha.
    */
   public final void setAlpha(int alpha) {
      TextLayers layerHolder = this.layers;
      layerHolder.paint.setAlpha(alpha);

      ArrayList decorations = layerHolder.decorations;
      for (Object o : decorations) {
         TextDecoration decoration = (TextDecoration) o;
         Drawable drawable = decoration.drawable;
         if (drawable != null) {
            drawable.setAlpha(alpha);
         }
      }
   }

   /**
    * Colour does not affect layout, so no layout() is needed.
    */
   public final void setTextColor(int color) {
      this.textColor = color;
      this.paint.setColor(this.textColor);
   }

   /**
    * Appends the non-null decorations in box, left, right order. draw() follows list order, so
    * later ones paint over earlier ones, and layout() then refreshes the layers.
    */
   public final void addLayers(BoxDecoration textDecoration, LeftDecoration leftDecoration, RightDecoration rightDecoration) {
         ArrayList list = this.layers.decorations;
         if (textDecoration != null) {
            list.add(textDecoration);
         }
         if (leftDecoration != null) {
            list.add(leftDecoration);
         }
         if (rightDecoration != null) {
            list.add(rightDecoration);
         }
         layout();
   }


   /**
    * NONE removes the shadow. The shadow is opaque black, offset towards the named side.
    */
   public final void setShadowAlign(SHADOWALIGN shadowAlign) {
      this.shadowAlign = shadowAlign;
      switch (this.shadowAlign) {
         case NONE:
            this.paint.setShadowLayer(0.0f, 0.0f, 0.0f, 0);
            return;
         case LEFT_TOP:
            // Left and top sides use negated dimension offsets, while right and bottom use them as
            // they are. The shadow applies only to the fill paint, and no relayout is done.
            this.paint.setShadowLayer((float) this.shadowRadius, (float) (-this.shadowDx), (float) (-this.shadowDy), -16777216);
            return;
         case LEFT_BOTTOM:
            this.paint.setShadowLayer((float) this.shadowRadius, (float) (-this.shadowDx), (float) this.shadowDy, -16777216);
            return;
         case TOP:
            this.paint.setShadowLayer((float) this.shadowRadius, 0.0f, (float) (-this.shadowDy), -16777216);
            return;
         case RIGHT_TOP:
            this.paint.setShadowLayer((float) this.shadowRadius, (float) this.shadowDx, (float) (-this.shadowDy), -16777216);
            return;
         case RIGHT_BOTTOM:
            this.paint.setShadowLayer((float) this.shadowRadius, (float) this.shadowDx, (float) this.shadowDy, -16777216);
            return;
         case BOTTOM:
            this.paint.setShadowLayer((float) this.shadowRadius, 0.0f, (float) this.shadowDy, -16777216);
            return;
         // Any other value leaves the previous shadow layer unchanged.
         default:
            return;
      }
   }

   /**
    * The renderer owns the bitmap: the previous one is recycled on each call. Null clears the
    * shader and returns without relayout.
    */
   public final void setShaderBitmap(Bitmap bitmap) {
      this.paint.setShader(null);
      if (this.shaderBitmap != null) {
         this.shaderBitmap.recycle();
         this.shaderBitmap = null;
      }
      this.shaderBitmap = bitmap;
      if (this.shaderBitmap == null) {
         return;
      }
      // MIRROR tiling repeats the bitmap reflected in both directions across the glyphs.
      this.paint.setShader(new BitmapShader(this.shaderBitmap, Shader.TileMode.MIRROR, Shader.TileMode.MIRROR));
      layout();
   }

   public final void setText(String text) {
      this.text = text;
      layout();
   }

   /**
    * Applied to both paints so the outline stroke matches the fill glyph shapes.
    */
   public final void setTypeface(Typeface typeface) {
      this.typeface = typeface;
      this.paint.setTypeface(this.typeface);
      this.outlinePaint.setTypeface(this.typeface);
      layout();
   }
   /**
    * Rebuilds lines, charRects, textBounds and charBounds from text in that order, then updates
    * the layers.
    */
   public final void layout() {
      String[] splitLines = this.text.split("\n");
      char[] charArray = this.text.toCharArray();
      int trailingNewlines = 0;
      // Counts trailing newlines: "ab\n\n" splits to ["ab"] with 2 trailing, giving lines ["ab",
      // "", ""].
      for (int index = charArray.length - 1; index >= 0 && charArray[index] == '\n'; index--) {
         trailingNewlines++;
      }
      // split() drops trailing empty lines, so add them back as empty strings
      this.lines = Arrays.copyOf(splitLines, splitLines.length + trailingNewlines);
      for (int index = 0; index < this.lines.length; index++) {
         if (this.lines[index] == null) {
            this.lines[index] = "";
         }
      }
      ArrayList<Rect> rectList = new ArrayList<>();
      if (!this.text.contains("\n") || this.singleLine) {
         for (Rect rect : getGlyphRects(this.text)) {
            rectList.add(rect);
         }
      } else {
         // split() drops the newlines and trailing empty lines, so rects are made only for visible
         // characters, matching draw()'s flattened indexing.
         String[] split = this.text.split("\n");
         switch (this.alignment) {
            case LEFT:
               Rect[][] leftRects = new Rect[split.length][];
               for (int line = 0; line < split.length; line++) {
                  leftRects[line] = getGlyphRects(split[line]);
               }
               int leftOffsetY = 0;
               for (Rect[] lineRects : leftRects) {
                  for (Rect rect : lineRects) {
                     rect.top += leftOffsetY;
                     rect.bottom += leftOffsetY;
                     rectList.add(rect);
                  }
                  // Each line moves down by the truncated font spacing plus lineSpacing; a spacing
                  // of 47.5 with lineSpacing 5 gives 52 px per line.
                  leftOffsetY += ((int) this.paint.getFontSpacing()) + this.lineSpacing;
               }
               break;
            case CENTER:
               Rect[][] centerRects = new Rect[split.length][];
               int[] centerWidths = new int[split.length];
               int centerCount = split.length;
               int centerIndex = 0;
               int centerMaxWidth = 0;
               while (centerIndex < centerCount) {
                  String str = split[centerIndex];
                  Rect lineBounds = new Rect();
                  this.paint.getTextBounds(str, 0, str.length(), lineBounds);
                  // Ink width plus one charSpacing per character, minus 1, is the width used to
                  // align this line.
                  int lineWidth = (lineBounds.right - lineBounds.left) + (str.length() * this.charSpacing) - 1;
                  centerWidths[centerIndex] = lineWidth;
                  if (centerMaxWidth < lineWidth) {
                     centerMaxWidth = lineWidth;
                  }
                  centerIndex++;
               }
               for (int line = 0; line < split.length; line++) {
                  centerRects[line] = getGlyphRects(split[line]);
               }
               int centerOffsetY = 0;
               int centerLine = 0;
               for (Rect[] lineRects : centerRects) {
                  // Centres by half the difference: a max width of 200 and a line of 150 shift
                  // that line by 25.
                  int shiftX = (centerMaxWidth - centerWidths[centerLine]) / 2;
                  for (Rect rect : lineRects) {
                     rect.left += shiftX;
                     rect.right += shiftX;
                     rect.top += centerOffsetY;
                     rect.bottom += centerOffsetY;
                     rectList.add(rect);
                  }
                  centerOffsetY += ((int) this.paint.getFontSpacing()) + this.lineSpacing;
                  centerLine++;
               }
               break;
            case RIGHT:
               Rect[][] rightRects = new Rect[split.length][];
               int[] rightWidths = new int[split.length];
               int rightCount = split.length;
               int rightIndex = 0;
               int rightMaxWidth = 0;
               while (rightIndex < rightCount) {
                  String str = split[rightIndex];
                  Rect lineBounds = new Rect();
                  this.paint.getTextBounds(str, 0, str.length(), lineBounds);
                  int lineWidth = (lineBounds.right - lineBounds.left) + (str.length() * this.charSpacing) - 1;
                  rightWidths[rightIndex] = lineWidth;
                  if (rightMaxWidth < lineWidth) {
                     rightMaxWidth = lineWidth;
                  }
                  rightIndex++;
               }
               int targetWidth = rightMaxWidth;
               for (int line = 0; line < split.length; line++) {
                  rightRects[line] = getGlyphRects(split[line]);
               }
               int rightOffsetY = 0;
               int rightLine = 0;
               for (Rect[] lineRects : rightRects) {
                  // Right alignment shifts by the full difference, so the right ends of all lines
                  // meet.
                  int shiftX = targetWidth - rightWidths[rightLine];
                  for (Rect rect : lineRects) {
                     rect.left += shiftX;
                     rect.right += shiftX;
                     rect.top += rightOffsetY;
                     rect.bottom += rightOffsetY;
                     rectList.add(rect);
                  }
                  rightOffsetY += ((int) this.paint.getFontSpacing()) + this.lineSpacing;
                  rightLine++;
               }
               break;
         }
      }
      this.charRects = rectList.toArray(new Rect[rectList.size()]);
      Rect bounds = new Rect();
      if (!this.text.contains("\n") || this.singleLine) {
         Rect textRect = new Rect();
         this.paint.getTextBounds(this.text, 0, this.text.length(), textRect);
         // Ink width plus charSpacing between each pair of characters; height is the ink height
         // only.
         bounds.set(0, 0, (textRect.right - textRect.left) + ((this.text.length() - 1) * this.charSpacing), textRect.height());
      } else {
         int maxWidth = 0;
         int totalHeight = 0;
         for (String line : this.lines) {
            Rect lineRect = new Rect();
            this.paint.getTextBounds(line, 0, line.length(), lineRect);
            int lineWidth = (lineRect.right - lineRect.left) + ((line.length() - 1) * this.charSpacing);
            if (maxWidth < lineWidth) {
               maxWidth = lineWidth;
            }
            // Height adds font spacing plus lineSpacing for every entry in lines, trailing empty
            // lines included, truncating to int at each step.
            totalHeight = (int) (this.paint.getFontSpacing() + this.lineSpacing + ((float) totalHeight));
         }
         bounds.set(0, 0, maxWidth, totalHeight);
      }
      this.textBounds = bounds;
      ArrayList<Rect> boundsList = new ArrayList<>();
      // Uses the same split as charRects so both arrays index the same characters.
      if (!this.text.contains("\n") || this.singleLine) {
         for (Rect bound : getCharBounds(this.text)) {
            boundsList.add(bound);
         }
      } else {
         for (String line : this.text.split("\n")) {
            for (Rect bound : getCharBounds(line)) {
               boundsList.add(bound);
            }
         }
      }
      this.charBounds = boundsList.toArray(new Rect[boundsList.size()]);
      this.layers.update();
   }

}
