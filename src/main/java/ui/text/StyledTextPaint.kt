/*
 * A TextPaint that also carries brush, color, draw style, shadow and text decoration settings.
 * Brush, color and draw style are written through a PlatformPaint built from this paint. The draw
 * style, shadow and decoration setters ignore null, remember the last value and skip work when the
 * same value comes again. applyBrush and setDelegateColor can both clear the shader, so whichever
 * runs later decides whether a shader or a flat color paints.
 */
package ui.text

import android.text.TextPaint
import app.text.spans.ShadowConverter
import drawscope.DrawStyle
import drawscope.Fill
import drawscope.Stroke
import geometry.Size
import graphics.Brush
import graphics.Color
import graphics.ColorUtils
import graphics.PaintingStyle
import graphics.PlatformPaint
import graphics.PlatformPaintFactory
import graphics.Shadow
import graphics.ShaderBrush
import graphics.SolidColor
import style.TextDecoration

/**
 * Keep [textDecoration] in sync with [TextPaint.isUnderlineText] and [TextPaint.isStrikeThruText].
 * */
class StyledTextPaint(flags: Int, density: Float) : TextPaint(flags) {
    /**
     * Created from this paint in init; the flag, brush, color and draw style methods all act
     * through it.
     */
    private val paintDelegate: PlatformPaint

    /**
     * Last DrawStyle applied; it stays null until the first non-null setFontFamily call, so that
     * first call is always applied.
     */
    private var fontFamily: DrawStyle? = null
    private var textDecoration: TextDecoration
    private var shadowStyle: Shadow

    init {
        this.density = density
        paintDelegate = PlatformPaintFactory.wrap(this)
        textDecoration = TextDecoration.None
        shadowStyle = Shadow.None
    }

    fun getDelegateFlag(): Int {
        return paintDelegate.getFlags()
    }

    fun setDelegateFlag(flags: Int) {
        paintDelegate.setFlags(flags)
    }

    fun applyBrush(brush: Brush?, size: Long, alpha: Float) {
        when {
            // A SolidColor with an unspecified color is ignored, and a ShaderBrush
            // is only applied once the size is specified
            brush is SolidColor && brush.value != Color.Unspecified ||
                brush is ShaderBrush && size != Size.Unspecified.packedValue -> {

                // For example, an alpha of 1.4 becomes 1.0 and -0.2 becomes 0.0.
                val effectiveAlpha = if (!alpha.isNaN()) {
                    alpha.coerceIn(0f, 1f)
                } else {
                    // NaN means no alpha was given; keep the current alpha of [paintDelegate]
                    paintDelegate.getAlpha()
                }

                brush.applyTo(size, paintDelegate, effectiveAlpha)
            }

            // A null brush clears the shader; an unspecified SolidColor, or a ShaderBrush with an
            // unspecified size, falls through and changes nothing.
            brush == null -> {
                paintDelegate.setShader(null)
            }
        }
    }

    fun setDelegateColor(color: ULong) {
        // Color.Unspecified leaves both color and shader as they are; any other color replaces a
        // shader set earlier.
        if (color != Color.Unspecified.value) {
            paintDelegate.setColor(color)
            paintDelegate.setShader(null)
        }
    }

    fun setFontFamily(drawStyle: DrawStyle?) {
        if (drawStyle == null) return
        if (this.fontFamily != drawStyle) {
            this.fontFamily = drawStyle
            // Fill is matched by equality and Stroke by type; any other DrawStyle is recorded as
            // current without changing the paint.
            if (drawStyle == Fill) {
                paintDelegate.setStyle(PaintingStyle.Fill)
            } else if (drawStyle is Stroke) {
                paintDelegate.setStyle(PaintingStyle.Stroke)
                paintDelegate.setStrokeWidth(drawStyle.width)
                paintDelegate.setStrokeMiter(drawStyle.miter)
                paintDelegate.setStrokeJoin(drawStyle.join)
                paintDelegate.setStrokeCap(drawStyle.cap)
                paintDelegate.setPathEffect(drawStyle.pathEffect)
            }
        }
    }

    fun setShadowStyle(shadowStyle: Shadow?) {
        if (shadowStyle == null) return

        // An equal repeated shadow skips setShadowLayer; Shadow.None removes the layer instead.
        if (this.shadowStyle != shadowStyle) {
            this.shadowStyle = shadowStyle
            if (shadowStyle == Shadow.None) {
                clearShadowLayer()
            } else {
                // The blur radius goes through ShadowConverter first, and the color is converted
                // to an ARGB int.
                setShadowLayer(
                    ShadowConverter.convert(shadowStyle.blurRadius),
                    shadowStyle.offset.x,
                    shadowStyle.offset.y,
                    ColorUtils.toArgb(shadowStyle.color),
                )
            }
        }
    }

    fun setTextDecoration(textDecoration: TextDecoration?) {
        if (textDecoration == null) return

        if (this.textDecoration != textDecoration) {
            this.textDecoration = textDecoration
            // contains lets a combined decoration set both flags; for example, Underline alone
            // sets underline and clears strike-through.
            isUnderlineText = textDecoration.contains(TextDecoration.Underline)
            isStrikeThruText = textDecoration.contains(TextDecoration.LineThrough)
        }
    }
}
