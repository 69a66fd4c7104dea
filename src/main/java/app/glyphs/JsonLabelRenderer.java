/*
 * Renders a compact JSON tile description onto an Android Canvas and collects its text and symbol
 * labels. drawWithBackground decodes the colon-separated path strings in "c" into GlyphPath point
 * lists and resolves the styles in "s" against the table the constructor loaded and prepared.
 * buildLabels then walks the command string "e": fill and stroke commands paint at once, while
 * text commands take strings from "t" and become PathLabel, CurvedLabel, TextLabel or BitmapLabel
 * objects returned to the caller. Coordinates, style picks and command references are all delta
 * encoded with sign letters and digits, and each reader keeps a running sum. Dash effects and
 * inline symbol bitmaps are cached in maps shared across calls and locked on use; inline symbols
 * are rendered by renderBitmap, which re-enters buildLabels with its own canvas.
 */
package app.glyphs;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.Typeface;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import geo.MercatorProjection;
import labels.BitmapLabel;
import labels.CurvedLabel;
import labels.Label;
import labels.PathLabel;
import labels.TextLabel;

class JsonLabelRenderer {

    /**
     * States of the coordinate reader in the GlyphPath constructor: a command, then an X delta (a
     * sign letter plus digits), then a Y delta read the same way.
     */
    private enum PathParseState {
        LOOKING_FOR_COMMAND,
        LOOKING_FOR_SIGN_X,
        LOOKING_FOR_X,
        LOOKING_FOR_SIGN_Y,
        LOOKING_FOR_Y,
    };

    /**
     * How a decoded point is replayed; an arc command tags the arc's center point, and the LINETO
     * that follows it is the arc's end point.
     */
    private enum PathCommand {
        COMMAND_MOVETO,
        COMMAND_LINETO,
        COMMAND_ARC_CW,
        COMMAND_ARC_ACW,
        COMMAND_INTERNAL_MOVETO,
    };

    /**
     * States for parseIndices: a sign letter opens each delta and the digits after it extend it.
     */
    private enum IndexParseState {
        LOOKING_FOR_INDEX_SIGN,
        LOOKING_FOR_INDEX,
    };

    /**
     * States for the drawing-command reader in buildLabels; a command letter is followed by an
     * optional style delta and then an optional glyph delta.
     */
    private enum StyleParseState {
        LOOKING_FOR_TYPE,
        LOOKING_FOR_COORD_INDEX_SIGN,
        LOOKING_FOR_COORD_INDEX,
        LOOKING_FOR_STYLE_INDEX_SIGN,
        LOOKING_FOR_STYLE_INDEX,
    };

    /**
     * Supplies named symbol bitmaps for labels at the requested density; a null return makes
     * buildLabels fall back to a plain TextLabel for that text.
     */
    interface BitmapProvider {
        Bitmap loadBitmap(int density, String symbolId);
    }

    /**
     * One decoded vertex in canvas units, already divided, scaled and offset by the GlyphPath
     * constructor.
     */
    private static class GlyphPoint {
        public float pointX;
        public float pointY;
        public PathCommand command;

        public GlyphPoint(float x, float y, PathCommand command) {
            this.pointX = x;
            this.pointY = y;
            this.command = command;
        }
    }

    /**
     * Decodes one encoded path string into GlyphPoints, then replays them either as filled shapes
     * through drawPath or as a stroke outline, optionally shifted sideways, through buildPath.
     */
    private static class GlyphPath {

        public ArrayList<GlyphPoint> points;

        /**
         * Running absolute position in encoded units, before the divisor and scaling; each stored
         * point adds its delta to it, so every point is relative to the one before.
         */
        private int lastX;
        private int lastY;
        /**
         * Set by a negative sign letter and consumed, by negating the delta and clearing the flag,
         * when the point is stored.
         */
        private boolean negateX;
        private boolean negateY;

        public GlyphPath(String data, double scale, double scaleX, double scaleY) {
            points = new ArrayList<JsonLabelRenderer.GlyphPoint>();
            lastX = 0;
            lastY = 0;
            negateX = false;
            negateY = false;

            // Converts 256-unit tile coordinates to the projection's tile size, e.g. 2.0 when
            // tileSize is 512.
            double scaleBase = MercatorProjection.tileSize / 256.0;

            int i;
            int relX = 0;
            int relY = 0;
            boolean internal = false;
            PathParseState state = PathParseState.LOOKING_FOR_COMMAND;
            PathCommand command = PathCommand.COMMAND_MOVETO;
            // Divisor for coordinates; it stays in effect for all later points until another
            // number appears in command position.
            int repeat = 1;
            int strLen = data.length();

            // Trace of "B2L3": 'B' starts the first point as a MOVETO and is read again as the X
            // sign giving 1, '2' makes X 12, 'L' ends X and is read again as the Y sign giving 2
            // marked negative, '3' makes Y 23, and the end of the string stores the delta (12,
            // -23).
            for (i = 0; i < strLen; i++) {
                int c = data.charAt(i);
                boolean store = false;
                if (state == PathParseState.LOOKING_FOR_COMMAND) {
                    if (c == 'c') {
                        // the next ',' moves within the current path instead of starting a new one
                        internal = true;
                        relX = 0;
                        relY = 0;

                    } else if (c == 'a' || c == 'b') {
                        if (c == 'a') {
                            command = PathCommand.COMMAND_ARC_CW;
                        } else {
                            command = PathCommand.COMMAND_ARC_ACW;
                        }
                        // An arc letter as the last character stores a point at once with zero
                        // deltas, i.e. at the current position.
                        if (i == strLen - 1) {
                            store = true;
                        } else {
                            state = PathParseState.LOOKING_FOR_SIGN_X;
                        }
                        relX = 0;
                        relY = 0;

                    } else if (c == ',') {
                        // A comma starts a new shape unless 'c' came just before; the flag is
                        // cleared here, so 'c' affects only one comma.
                        if (internal) {
                            command = PathCommand.COMMAND_INTERNAL_MOVETO;
                            internal = false;
                        } else {
                            command = PathCommand.COMMAND_MOVETO;
                        }
                        if (i == strLen - 1) {
                            store = true;
                        }
                        state = PathParseState.LOOKING_FOR_SIGN_X;
                        relX = 0;
                        relY = 0;

                    } else if (c >= '0' && c <= '9') {
                        // a number sets the divisor for the following coordinates
                        c -= '0';
                        repeat = c;

                        while (i < strLen - 1) {
                            int cNext = data.charAt(i + 1);
                            if (cNext < '0' || cNext > '9') {
                                break;
                            }
                            i++;
                            cNext -= '0';
                            repeat = repeat * 10 + cNext;
                        }

                    } else if (c >= 'A' && c <= 'J' || c >= 'K' && c <= 'S') {
                        // A sign letter in command position starts an implicit line-to, or a
                        // move-to for the very first point; stepping i back makes the same letter
                        // be read again as the X sign.
                        command = points.size() == 0 ? PathCommand.COMMAND_MOVETO : PathCommand.COMMAND_LINETO;
                        relX = 0;
                        relY = 0;
                        i--;
                        state = PathParseState.LOOKING_FOR_SIGN_X;

                    } else {
                        // Any other character is skipped and only clears the pending deltas.
                        relX = 0;
                        relY = 0;
                    }

                } else {
                    if (state == PathParseState.LOOKING_FOR_SIGN_X) {
                        // 'A'..'J' give a first digit 0..9; 'K'..'S' give 1..9 and mark the value
                        // negative, so "K" means -1 and "K0" means -10.
                        if (c >= 'A' && c <= 'J') {
                            c -= 'A';
                            relX = c;
                            if (i == strLen - 1) {
                                store = true;
                            } else {
                                state = PathParseState.LOOKING_FOR_X;
                            }

                        } else if (c >= 'K' && c <= 'S') {
                            c -= 'K';
                            c += 1;
                            negateX = !negateX;
                            relX = c;
                            if (i == strLen - 1) {
                                store = true;
                            } else {
                                state = PathParseState.LOOKING_FOR_X;
                            }

                        } else {
                            // A character that is not a sign letter is read again in
                            // LOOKING_FOR_X, so digits still extend X and anything else ends X at
                            // its current value.
                            i--;
                            state = PathParseState.LOOKING_FOR_X;
                        }

                    } else if (state == PathParseState.LOOKING_FOR_X) {
                        if (c >= '0' && c <= '9') {
                            c -= '0';
                            relX = relX * 10 + c;
                            if (i == strLen - 1) {
                                store = true;
                            }

                        } else {
                            // The first non-digit ends X and is read again as Y's sign.
                            i--;
                            state = PathParseState.LOOKING_FOR_SIGN_Y;
                        }

                    } else if (state == PathParseState.LOOKING_FOR_SIGN_Y) {
                        if (c >= 'A' && c <= 'J') {
                            c -= 'A';
                            relY = c;
                            if (i != strLen - 1) {
                                state = PathParseState.LOOKING_FOR_Y;

                            } else {
                                store = true;
                            }

                        } else if (c >= 'K' && c <= 'S') {
                            c -= 'K';
                            c += 1;
                            negateY = !negateY;
                            relY = c;
                            if (i != strLen - 1) {
                                state = PathParseState.LOOKING_FOR_Y;
                            } else {
                                store = true;
                            }

                        } else {
                            i--;
                            state = PathParseState.LOOKING_FOR_Y;
                        }

                    } else if (state == PathParseState.LOOKING_FOR_Y) {
                        if (c >= '0' && c <= '9') {
                            c -= '0';
                            relY = relY * 10 + c;

                            if (i == strLen - 1) {
                                store = true;
                            }

                        } else {
                            // A non-digit after Y ends the point: it is stored now and the
                            // character is read again as the next command, so points follow one
                            // another with no separator.
                            i--;
                            state = PathParseState.LOOKING_FOR_COMMAND;
                            store = true;
                        }
                    }
                }

                // Points are stored only at these boundaries or at the last character of the
                // string, so a point cut short by the end of the data is still kept.
                if (store) {
                    if (negateX) {
                        relX = -relX;
                        negateX = false;
                    }
                    if (negateY) {
                        relY = -relY;
                        negateY = false;
                    }

                    int storeX = relX + lastX;
                    int storeY = relY + lastY;

                    // save the absolute values for the next point
                    lastX = storeX;
                    lastY = storeY;

                    // Example: a running X of 12 with repeat 10, scale 2, scaleX 5 and scaleBase 2
                    // gives ((1.2 * 2) + 5) * 2 = 14.8.
                    float pointX = (float) ((((double) storeX / repeat) * scale + scaleX) * scaleBase);
                    float pointY = (float) ((((double) storeY / repeat) * scale + scaleY) * scaleBase);
                    GlyphPoint nextPoint = new GlyphPoint(
                            pointX,
                            pointY,
                            command
                    );
                    points.add(nextPoint);
                }
            }
        }

        /**
         * Appends the offset edge p1 to p2 to pathSegments, first cutting it against earlier edges
         * so that the loop an offset outline forms at an inner corner is removed. With rejoin set,
         * the last stored edge is left out of the test because the new edge starts at its end.
         */
        private void addClippedSegment(ArrayList<float[]> pathSegments, float p1x, float p1y, float p2x, float p2y, boolean rejoin) {
            int size = pathSegments.size();
            int count = size;
            if (rejoin) {
                count--;
            }

            if (count > 0) {
                boolean clipped = false;

                // Crossing test via the 2D cross product: the denominator is zero for parallel
                // edges, which never count as crossing; t is the crossing position along the new
                // edge and s along the stored one, each accepted up to 0.001 past either end.
                float xDelta1 = p2x - p1x;
                float yDelta1 = p2y - p1y;

                for (int i = 0; i < count; i++) {
                    float[] segment = pathSegments.get(i);
                    float xDelta2 = segment[2] - segment[0];
                    float yDelta2 = segment[3] - segment[1];
                    float denominator = xDelta1 * yDelta2 - xDelta2 * yDelta1;

                    float t = 0f;
                    if (denominator != 0f) {
                        t = (xDelta2 * (p1y - segment[1]) - yDelta2 * (p1x - segment[0])) / denominator;
                        if (t > -0.001 && t < 1.001) {
                            double s = (xDelta1 * (p1y - segment[1]) - yDelta1 * (p1x - segment[0])) / denominator;
                            if (s > -0.001 && s < 1.001) {
                                clipped = true;
                            }
                        }
                    }

                    if (clipped)
                    {
                        // The new edge now starts at the crossing, and the stored edge is cut to
                        // end there; every stored edge after it is then discarded, which drops the
                        // loop between them.
                        p1x = p1x + (t * xDelta1);
                        p1y = p1y + (t * yDelta1);
                        // If the cut would leave the stored edge with zero length, i is stepped
                        // back so the removal below drops that edge as well.
                        if (p1x == segment[0] && p1y == segment[1]) {
                            // remove zero-length lines
                            i--;
                        } else {
                            segment[2] = p1x;
                            segment[3] = p1y;
                        }

                        // Example: with 5 stored edges and a crossing in edge 1, edges 2, 3 and 4
                        // are removed, leaving 2 edges before the new one is added.
                        int lastIndex = size - 1;
                        if (i < lastIndex) {
                            for (int r = 0; r < lastIndex - i; r++) {
                                pathSegments.remove(i + 1);
                            }
                        }

                        break;
                    }
                }

                if (!clipped && !rejoin) {
                    // if the vector from the last point didn't cross, connect it to the last segment
                    float[] segment = pathSegments.get(size - 1);
                    // The bridge over the gap is itself clipped with rejoin set, so it is tested
                    // against every stored edge except the one it starts from.
                    if (segment[2] != p1x || segment[3] != p1y) {
                        addClippedSegment(pathSegments, segment[2], segment[3], p1x, p1y, true);
                    }
                }
            }

            // Zero-length edges are never stored.
            if (p1x != p2x || p1y != p2y) {
                pathSegments.add(new float[] {p1x, p1y, p2x, p2y});
            }
        }

        /**
         * Writes the oldest count edges as lines and removes them from the front of the list,
         * which is why index 0 is read each time; only the first written edge gets a moveTo, and
         * only when startedPath is set, so later flushes continue the same contour.
         */
        private void flushSegments(android.graphics.Path path, ArrayList<float[]> pathSegments, int count, boolean startedPath) {
            for(int i = 0; i < count; i++) {
                float[] extents = pathSegments.get(0);

                if (i == 0 && startedPath) {
                    path.moveTo(extents[0], extents[1]);
                }

                path.lineTo(extents[2], extents[3]);
                pathSegments.remove(0);
            }
        }

        /**
         * With a zero borderThickness the points are replayed as a polyline; otherwise each
         * straight edge is shifted sideways by borderThickness and buffered in pathSegments for
         * clipping before being flushed. The scale argument here only bounds how many buffered
         * edges stay open for clipping.
         */
        public void buildPath(android.graphics.Path path, float borderThickness, double scale) {
            boolean startedPath = false;
            boolean isArc = false;
            float prevX = 0f;
            float prevY = 0f;

            boolean calcBorder = borderThickness != 0;
            ArrayList<float[]> pathSegments = calcBorder ? new ArrayList<float[]>() : null;

            int maxLength = 0;
            if (calcBorder) {
                // Example: scale 2.5 keeps ceil(2.5) * 2 = 6 edges; older ones are written early
                // and can no longer be cut by later edges. With scale 0 every edge is flushed
                // right after it is added, so no clipping happens.
                maxLength = ((int)Math.ceil(Math.abs(scale))) * 2;
            }

            int glyphCount = points.size();
            for (int i = 0; i < glyphCount; i++) {
                GlyphPoint point = points.get(i);
                switch (point.command) {
                    case COMMAND_INTERNAL_MOVETO:
                    case COMMAND_MOVETO: {
                        if (!calcBorder) {
                            // A move that no line followed gets a zero-length line at its point,
                            // so the lone point still forms a contour the stroke can draw.
                            if (startedPath) {
                                path.lineTo(prevX, prevY);
                            }

                            path.moveTo(point.pointX, point.pointY);

                        } else {
                            // In border mode a move only flushes the previous contour's edges; the
                            // new contour's moveTo comes later from flushSegments, at the start of
                            // its first offset edge.
                            int segmentCount = pathSegments.size();
                            if (segmentCount > 0) {
                                flushSegments(path, pathSegments, segmentCount, startedPath);
                            }
                        }

                        isArc = false;
                        prevX = point.pointX;
                        prevY = point.pointY;
                        startedPath = true;
                        break;
                    }

                    case COMMAND_ARC_ACW:
                    case COMMAND_ARC_CW: {
                        // The arc point is the center; the arc itself is drawn when the next
                        // LINETO arrives.
                        isArc = true;
                        break;
                    }

                    case COMMAND_LINETO: {
                        if (!isArc) {
                            if (!calcBorder) {
                                path.lineTo(point.pointX, point.pointY);
                                isArc = false;
                                startedPath = false;

                            } else {
                                double vectorXDelta = point.pointX - prevX;
                                double vectorYDelta = point.pointY - prevY;
                                double len = Math.hypot(vectorXDelta, vectorYDelta);
                                // Coincident points give no direction, so they are skipped and
                                // prevX and prevY stay unchanged.
                                if (len == 0) {
                                    break;
                                }

                                // compute the vector perpendicular to this vector, at a length equal to the border thickness
                                float scaleFactor = (float)(borderThickness);
                                // Example: an edge from (0,0) to (10,0) with thickness 2 gives
                                // (xDelta, yDelta) = (0, 2), so the offset edge runs from (0,-2)
                                // to (10,-2).
                                float xDelta = (float)(-vectorYDelta / len * scaleFactor);
                                float yDelta = (float)( vectorXDelta / len * scaleFactor);
                                // add the offset edge, clipped against the earlier edges of the outline
                                addClippedSegment(pathSegments, prevX - xDelta, prevY - yDelta, point.pointX - xDelta, point.pointY - yDelta, false);
                                int segmentCount = pathSegments.size();

                                if (segmentCount > maxLength) {
                                    flushSegments(path, pathSegments, segmentCount - maxLength, startedPath);
                                    startedPath = false;
                                }

                                prevX = point.pointX;
                                prevY = point.pointY;
                            }

                        } else {
                            float radius;
                            float cx;
                            float cy;

                            float p2x = point.pointX;
                            float p2y = point.pointY;

                            // The arc's start point is two entries back and its center one entry
                            // back, so an arc needs two earlier points; arcs go into the path
                            // directly, without the sideways offset.
                            GlyphPoint startPoint = points.get(i - 2);
                            float p1x = startPoint.pointX;
                            float p1y = startPoint.pointY;

                            GlyphPoint centerPoint = points.get(i - 1);
                            float p4x = centerPoint.pointX;
                            float p4y = centerPoint.pointY;
                            radius = (float) Math.hypot(p1x - p4x, p1y - p4y);
                            cx = p4x;
                            cy = p4y;

                            // arc from the start point around the center point to this point
                            float start = (float) (Math.atan2(p1y - cy, p1x - cx) * 180.0 / Math.PI);
                            float end = (float) (Math.atan2(p2y - cy, p2x - cx) * 180.0 / Math.PI);

                            // Both atan2 results lie in [-180, 180], so delta lies in [0, 360).
                            // Clockwise uses delta, or a full 360 when start and end coincide;
                            // anticlockwise uses delta - 360, a negative sweep. Example: start 0
                            // and end 90 give a sweep of 90 clockwise and -270 anticlockwise.
                            float sweep = 360.0f;
                            float delta = (end + 360.0f - start) % 360.0f;
                            if (centerPoint.command == PathCommand.COMMAND_ARC_CW) {
                                if (delta != 0) {
                                    sweep = delta;
                                }
                            } else {
                                sweep = delta - 360.0f;
                            }

                            android.graphics.RectF rect = new android.graphics.RectF((cx - radius), (cy - radius), (cx + radius), (cy + radius));
                            path.arcTo(rect, start, sweep);

                            isArc = false;
                            startedPath = false;
                        }
                        break;
                    }
                }
            }

            // A trailing move with no line gets its zero-length line; in border mode the edges
            // still buffered are written out.
            if (!calcBorder) {
                if (startedPath) {
                    path.lineTo(prevX, prevY);
                }

            } else {
                int segmentCount = pathSegments.size();
                if (segmentCount > 0) {
                    flushSegments(path, pathSegments, segmentCount, startedPath);
                }
            }
        }

        /**
         * Fills the glyph: each MOVETO draws the path built so far and starts a new one, while
         * INTERNAL_MOVETO adds another contour to the same path. oneMoreLine marks a move not yet
         * followed by a line or an arc.
         */
        public void drawPath(Canvas canvas, Paint paint) {
            boolean startedPath = false;
            boolean oneMoreLine = false;
            boolean isArc = false;
            float prevX = 0f;
            float prevY = 0f;

            android.graphics.Path path = null;
            int glyphCount = points.size();
            for (int i = 0; i < glyphCount; i++) {
                GlyphPoint point = points.get(i);
                switch (point.command) {
                    case COMMAND_MOVETO: {
                        if (startedPath) {
                            // A shape that was only a move gets a zero-length line before it is
                            // drawn, as in buildPath.
                            if (oneMoreLine) {
                                path.lineTo(prevX, prevY);
                            }

                            canvas.drawPath(path, paint);
                            path = new android.graphics.Path();

                        } else {
                            path = new android.graphics.Path();
                        }

                        isArc = false;
                        prevX = point.pointX;
                        prevY = point.pointY;
                        path.moveTo(prevX, prevY);

                        startedPath = true;
                        oneMoreLine = true;
                        break;
                    }

                    case COMMAND_INTERNAL_MOVETO: {
                        // continues the current path, e.g. for holes
                        if (oneMoreLine) {
                            path.lineTo(prevX, prevY);
                        }

                        isArc = false;
                        prevX = point.pointX;
                        prevY = point.pointY;
                        path.moveTo(prevX, prevY);

                        oneMoreLine = true;
                        break;
                    }

                    case COMMAND_ARC_ACW:
                    case COMMAND_ARC_CW: {
                        isArc = true;
                        break;
                    }

                    case COMMAND_LINETO: {
                        if (!isArc) {
                            path.lineTo(point.pointX, point.pointY);
                            isArc = false;
                            oneMoreLine = false;

                        } else {
                            float radius;
                            float cx;
                            float cy;

                            float p2x = point.pointX;
                            float p2y = point.pointY;

                            // Same arc rule as buildPath: start two points back, center one back,
                            // and the sweep's sign taken from the center's command.
                            GlyphPoint startPoint = points.get(i - 2);
                            float p1x = startPoint.pointX;
                            float p1y = startPoint.pointY;

                            GlyphPoint centerPoint = points.get(i - 1);
                            float p4x = centerPoint.pointX;
                            float p4y = centerPoint.pointY;
                            radius = (float) Math.hypot(p1x - p4x, p1y - p4y);
                            cx = p4x;
                            cy = p4y;

                            // arc from the start point around the center point to this point
                            float start = (float) (Math.atan2(p1y - cy, p1x - cx) * 180.0 / Math.PI);
                            float end = (float) (Math.atan2(p2y - cy, p2x - cx) * 180.0 / Math.PI);

                            float sweep = 360.0f;
                            float delta = (end + 360.0f - start) % 360.0f;
                            if (centerPoint.command == PathCommand.COMMAND_ARC_CW) {
                                if (delta != 0) {
                                    sweep = delta;
                                }
                            } else {
                                sweep = delta - 360.0f;
                            }

                            android.graphics.RectF rect = new android.graphics.RectF((cx - radius), (cy - radius), (cx + radius), (cy + radius));
                            path.arcTo(rect, start, sweep);

                            isArc = false;
                            oneMoreLine = false;
                        }
                        break;
                    }
                }
            }

            // The last path is drawn here because the loop only draws a path when the next MOVETO
            // arrives.
            if (startedPath) {
                if (oneMoreLine) {
                    path.lineTo(prevX, prevY);
                }

                canvas.drawPath(path, paint);
            }
        }
    }

    /**
     * Inputs for one draw; originX and originY are added after scaling and before the tile-size
     * factor, as scaleX and scaleY in GlyphPath.
     */
    static class RenderRequest {
        public JSONObject json;
        public double scale;
        public double originX;
        public double originY;

        public RenderRequest(JSONObject json, double scale, double originX, double originY)
        {
            this.json = json;
            this.scale = scale;
            this.originX = originX;
            this.originY = originY;
        }

    }

    /**
     * Used when the JSON has no "b" entry; buildLabels paints it over the whole tile when a
     * background is requested.
     */
    private int backgroundColor = 0xFF666666;

    /**
     * Global style table from the constructor JSON, after prepareStyles; resolveStyles picks
     * entries from it by index.
     */
    private JSONArray styles;
    private Typeface typeface;
    /**
     * Dash effects keyed by the raw "d" string; prepareStyles fills it and buildLabels reads it,
     * each time under a lock on the map.
     */
    private HashMap<String, DashPathEffect> dashEffects = new HashMap<>();
    /**
     * Bitmaps for inline "{...}" symbols keyed by their JSON text, so renderBitmap runs once per
     * distinct symbol.
     */
    private HashMap<String, Bitmap> bitmapCache = new HashMap<>();
    private BitmapProvider bitmapProvider;

    private String timestamp;

    /**
     * Loads the label typeface from the app assets, then parses and prepares the style table; both
     * must succeed before any draw call.
     */
    JsonLabelRenderer(Context context, String jsonStr, JsonPreprocessor preprocessor, BitmapProvider provider) throws JSONException {
        bitmapProvider = provider;
        typeface = Typeface.createFromAsset(context.getAssets(), "DejaVuSansCondensed.ttf");

        load(jsonStr, preprocessor);
    }

    /**
     * Paint for text labels; each label gets its own instances because the label keeps them.
     */
    private Paint createPaint() {
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setAntiAlias(true);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeJoin(Paint.Join.ROUND);

        return paint;
    }

    /**
     * The preprocessor may change the parsed object before any key is read.
     */
    private void load(String jsonStr, JsonPreprocessor preprocessor) throws JSONException {
        JSONObject json = new JSONObject(jsonStr);

        if (preprocessor != null) {
            preprocessor.process(json);
        }

        String bStr = json.optString("b", null);
        if (bStr != null) {
            backgroundColor = parseColor(bStr);
        }

        styles = json.optJSONArray("s");
        if (styles == null) {
            styles = new JSONArray();
        }

        // "0" when the JSON carries no timestamp.
        timestamp = json.optString("timestamp", "0");

        prepareStyles(styles);
    }

    /**
     * Reads the comma-separated numbers between the first '(' and the next ')' as r, g, b and an
     * optional alpha fraction, packed as ARGB; fewer than three numbers give 0. Example:
     * "rgba(10,20,30,0.5)" gives alpha round(127.5) = 128. Components must be plain integers,
     * because Integer.valueOf throws NumberFormatException on spaces or decimals.
     */
    private static int parseColor(String colorStr) {
        String[] split = colorStr.split("\\(");
        if (split.length < 2)
            return 0;

        split = split[1].split("\\)");
        if (split.length < 1)
            return 0;

        split = split[0].split(",");
        if (split.length < 3)
            return 0;

        int r = Integer.valueOf(split[0]);
        int g = Integer.valueOf(split[1]);
        int b = Integer.valueOf(split[2]);
        int a = split.length > 3 ? (int)Math.round(Double.valueOf(split[3]) * 255) : 255;

        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * Splits "c" on ':' and decodes each part as its own GlyphPath, so glyph references in the
     * command string count these parts from 0; a missing "c" gives no glyphs.
     */
    private static GlyphPath[] parseGlyphs(JSONObject json, double scale, double scaleX, double scaleY)
    {
        String glyphStr = json.optString("c", null);
        String[] glyphStrArray;
        if (glyphStr == null)
            glyphStrArray = new String[0];
        else
            glyphStrArray = glyphStr.split(":");

        int length = glyphStrArray.length;
        GlyphPath[] glyphs = new GlyphPath[length];

        for (int i = 0; i < length; i++) {
            glyphs[i] = new GlyphPath(glyphStrArray[i], scale, scaleX, scaleY);
        }

        return glyphs;
    }

    // indices are delta encoded: 'A'..'J' start a positive value, 'K'..'S' a negative one, digits follow
    private static ArrayList<Integer> parseIndices(String indicesStr)
    {
        // Example: "CBL" reads +2, +1 and -2, giving indices 2, 3 and 1. Characters that are not
        // sign letters are skipped while waiting for a sign.
        int sign = 0;
        int indicesStrLen =  indicesStr.length();
        int index = 0;
        IndexParseState state = IndexParseState.LOOKING_FOR_INDEX_SIGN;
        ArrayList<Integer> indices = new ArrayList<Integer>();
        int raw = 0;
        boolean store;

        for( int i = 0; i < indicesStrLen; i++) {
            int c = indicesStr.charAt(i);
            store = false;

            if (state == IndexParseState.LOOKING_FOR_INDEX_SIGN)
            {
                if (c >= 'A' && c <= 'J'){
                    c -= 'A';
                    raw = c;
                    sign = 0;
                    if (i == indicesStrLen - 1){
                        store = true;
                    }else{
                        state = IndexParseState.LOOKING_FOR_INDEX;
                    }
                }else if (c >= 'K' && c <= 'S'){
                    c -= 'K';
                    c += 1;
                    raw = c;
                    sign = 1;
                    if (i == indicesStrLen - 1){
                        store = true;
                    }else{
                        state = IndexParseState.LOOKING_FOR_INDEX;
                    }
                }

            }else if (state == IndexParseState.LOOKING_FOR_INDEX)
            {
                if (c >= '0' && c <= '9') {
                    c -= '0';
                    raw = raw * 10 + c;

                    if (i == indicesStrLen - 1){
                        store = true;
                    }

                } else {
                    // A non-digit ends the value; it is stored and the character is read again as
                    // the next sign.
                    i--;
                    state = IndexParseState.LOOKING_FOR_INDEX_SIGN;
                    store = true;
                }

            }

            if (store)
            {
                if (sign == 1)
                {
                    raw = -raw;
                }

                index += raw;
                indices.add(index);
            }
        }

        return indices;
    }

    /**
     * "s" is either an inline array, prepared here in place, or a string of delta-encoded indices
     * into the global table, in which case the same style objects are shared with it. A missing
     * "s" gives an empty array, and any style reference in the commands then fails in buildLabels.
     */
    private JSONArray resolveStyles(JSONObject json) throws JSONException {
        JSONArray styles = json.optJSONArray("s");
        if (styles == null) {
            styles = new JSONArray();

            String indicesStr = json.optString("s", null);
            if (indicesStr != null) {
                ArrayList<Integer> indices = parseIndices(indicesStr);
                for (int i : indices) {
                    // JSONArray.get throws JSONException for an index outside the table.
                    styles.put(this.styles.get(i));
                }
            }
        } else {
            prepareStyles(styles);
        }

        return styles;
    }

    /**
     * Changes each style in place, adding the parsed and computed keys that buildLabels reads; a
     * bare string entry is taken as a color with size 1.
     */
    private void prepareStyles(JSONArray styles) throws JSONException {
        // Example: with tileSize 512 the factor is 2, so "s" 3 becomes a computedSize of 6.
        float scale = MercatorProjection.tileSize / 256.0F;
        int stylesLength = styles.length();

        for (int i = 0; i < stylesLength; i++)
        {
            JSONObject style = styles.optJSONObject(i);

            if (style == null)
            {
                style = new JSONObject();
                style.put("c", styles.getString(i));
                style.put("s", "1");
                styles.put(i, style);
            }

            style.put("parsedColor", parseColor(style.getString("c")));
            style.put("parsedHaloColor", parseColor(style.optString("halofill", "rgb(255,255,255)")));

            if (style.has("haloradius")) {
                style.put("computedHaloRadius", style.optDouble("haloradius", 0.0) * scale);
            }

            style.put("computedSize", style.optDouble("s", 1.0) * scale);
            style.put("computedOffset", style.optDouble("o", 0.0) * scale);

            if (style.has("d"))
            {
                String config = style.optString("d");

                // Example: "[4,2]" with a factor of 2 drops the first and last characters and
                // gives intervals {8, 4}; the check inside the lock means each distinct string is
                // parsed once.
                synchronized (dashEffects) {
                    if (!dashEffects.containsKey(config)) {
                        String complexConfig = config.substring(1, config.length() - 1);
                        String[] spaceTokens = complexConfig.split(",");
                        int tokenCount = spaceTokens.length;
                        float[] spaceIntervals = new float[tokenCount];
                        float scaleBase = MercatorProjection.tileSize / 256.0F;

                        for (int j = 0; j < tokenCount; j++) {
                            spaceIntervals[j] = Float.parseFloat(spaceTokens[j]) * scaleBase;
                        }

                        DashPathEffect effect = new DashPathEffect(spaceIntervals, 0);
                        dashEffects.put(config, effect);
                    }
                }
            }

            // Upper-cased so buildLabels can pass them straight to Paint.Join.valueOf and
            // Paint.Cap.valueOf; e.g. "round" becomes "ROUND", and a name that is no enum constant
            // makes valueOf throw IllegalArgumentException there.
            String key = "linejoin";
            String defaultValue = "miter";
            String computedKey = "computedLineJoin";
            style.put(computedKey, style.optString(key, defaultValue).toUpperCase(Locale.ENGLISH));

            String key1 = "linecap";
            String defaultValue1 = "butt";
            String computedKey1 = "computedLineCap";
            style.put(computedKey1, style.optString(key1, defaultValue1).toUpperCase(Locale.ENGLISH));
        }
    }

    String getTimestamp()
    {
        return timestamp;
    }

    /**
     * Turns a bad glyph reference from the command string into a JSONException, the same failure
     * as other malformed input.
     */
    private static GlyphPath glyphAt(GlyphPath[] glyphs, int index) throws JSONException {
        if (index < 0 || index >= glyphs.length) {
            throw new JSONException("glyph index out of range: " + index);
        }
        return glyphs[index];
    }

    /**
     * Walks the command string "e": fill and stroke commands are drawn onto ref at once with one
     * shared Paint, and text commands produce labels that are returned, not drawn. styles must be
     * the resolved array for this JSON, and glyphs its decoded paths.
     */
    ArrayList<Label> buildLabels(GlyphPath[] glyphs, JSONArray styles, JSONObject json, double scale, double scaleX, double scaleY, Canvas ref, boolean background) throws JSONException
    {
        float scaleBase = MercatorProjection.tileSize / 256.0F;

        double scaleBaseScaleX = scaleBase * scaleX;
        double scaleBaseScaleY = scaleBase * scaleY;

        android.graphics.Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStrokeCap(android.graphics.Paint.Cap.ROUND);
        paint.setStrokeJoin(android.graphics.Paint.Join.ROUND);
        paint.setStyle(android.graphics.Paint.Style.FILL);

        int color;
        // 256 times tileSize/256, i.e. the tile size, so the background covers one whole tile.
        float canvasDensity = 256f * scaleBase;

        // fill the whole tile with the background color if requested
        if (background) {
            paint.setColor(this.backgroundColor);
            ref.drawRect(new android.graphics.Rect(0, 0, (int)canvasDensity, (int)canvasDensity), paint);
        }

        // Text strings in the order the text commands appear; runIndex advances once per text
        // command, disabled ones included.
        JSONArray runData = json.optJSONArray("t");
        int runIndex = 0;
        StyleParseState state = StyleParseState.LOOKING_FOR_TYPE;
        int commandCode = 0;
        // Both positions start at -1, so the default delta of 1 makes the first command use style
        // 0 and glyph 0.
        int glyphIndexPos = -1;
        int styleIndexPos = -1;
        int relIndexGlyphs = 0;
        int relIndexStyles = 0;
        boolean negIndexGlyphs = false;
        boolean negIndexStyles = false;

        android.graphics.RectF rect = new android.graphics.RectF();

        String commandStr = json.optString("e");
        int commandStrLen = commandStr.length();
        boolean store;

        ArrayList<Label> labels = new ArrayList<Label>();

        // each command is a lower case letter followed by a relative style index and a relative glyph index
        for (int i = 0; i < commandStrLen; i++) {
            // Example "pBC": 'p' opens a fill, 'B' sets a style delta of 1, 'C' ends the style
            // delta and is read again as a glyph delta of 2, and the end of the string stores, so
            // a first command uses style 0 and glyph 1.
            int c = commandStr.charAt(i);

            store = false;

            if (state != StyleParseState.LOOKING_FOR_TYPE) {
                if (state == StyleParseState.LOOKING_FOR_STYLE_INDEX_SIGN) {
                    if (c >= 'A' && c <= 'J') {
                        c -= 'A';
                        relIndexStyles = c;
                        negIndexStyles = false;
                        if (i == commandStrLen - 1) {
                            store = true;
                        } else {
                            state = StyleParseState.LOOKING_FOR_STYLE_INDEX;
                        }
                    } else if (c >= 'K' && c <= 'S') {
                        c -= 'K';
                        c += 1;
                        relIndexStyles = c;
                        negIndexStyles = true;
                        if (i == commandStrLen - 1) {
                            store = true;
                        } else {
                            state = StyleParseState.LOOKING_FOR_STYLE_INDEX;
                        }
                    } else {
                        // A character that is not a sign letter ends the command with the
                        // remaining deltas at their defaults and is read again as the next command
                        // letter.
                        state = StyleParseState.LOOKING_FOR_TYPE;
                        store = true;
                        i--;
                    }
                } else if (state == StyleParseState.LOOKING_FOR_COORD_INDEX_SIGN) {
                    if (c >= 'A' && c <= 'J') {
                        c -= 'A';
                        relIndexGlyphs = c;
                        negIndexGlyphs = false;
                        if (i == commandStrLen - 1) {
                            store = true;
                        } else {
                            state = StyleParseState.LOOKING_FOR_COORD_INDEX;
                        }
                    } else if (c >= 'K' && c <= 'S') {
                        c -= 'K';
                        c += 1;
                        relIndexGlyphs = c;
                        negIndexGlyphs = true;
                        if (i == commandStrLen - 1) {
                            store = true;
                        } else {
                            state = StyleParseState.LOOKING_FOR_COORD_INDEX;
                        }
                    } else {
                        state = StyleParseState.LOOKING_FOR_TYPE;
                        store = true;
                        i--;
                    }
                } else if (state == StyleParseState.LOOKING_FOR_STYLE_INDEX) {
                    if (c >= '0' && c <= '9') {
                        c -= '0';
                        relIndexStyles = relIndexStyles * 10 + c;
                        if (i == commandStrLen - 1) {
                            store = true;
                        }
                    } else if (c >= 'A' && c <= 'J' || c >= 'K' && c <= 'S') {
                        // A sign letter after style digits begins the glyph delta and is read
                        // again in that state.
                        state = StyleParseState.LOOKING_FOR_COORD_INDEX_SIGN;
                        i--;
                    } else {
                        state = StyleParseState.LOOKING_FOR_TYPE;
                        store = true;
                        i--;
                    }
                } else if (state == StyleParseState.LOOKING_FOR_COORD_INDEX) {
                    if (c >= '0' && c <= '9') {
                        c -= '0';
                        relIndexGlyphs = relIndexGlyphs * 10 + c;
                        if (i == commandStrLen - 1) {
                            store = true;
                        }
                    } else {
                        state = StyleParseState.LOOKING_FOR_TYPE;
                        store = true;
                        i--;
                    }
                }
            } else if (c >= 'a' && c <= 'z') {
                state = StyleParseState.LOOKING_FOR_STYLE_INDEX_SIGN;
                commandCode = c;
                // A bare command letter advances style and glyph by one each.
                relIndexStyles = 1;
                relIndexGlyphs = 1;
                negIndexStyles = false;
                negIndexGlyphs = false;
                if (i == commandStrLen - 1) {
                    store = true;
                }
            }

            if (store) {
                if (negIndexGlyphs) {
                    relIndexGlyphs = -relIndexGlyphs;
                }
                if (negIndexStyles) {
                    relIndexStyles = -relIndexStyles;
                }

                glyphIndexPos += relIndexGlyphs;
                styleIndexPos += relIndexStyles;
                // optJSONObject returns null past the end or for a negative index, reported here
                // as a JSONException.
                JSONObject runStyle = styles.optJSONObject(styleIndexPos);
                if (runStyle == null) {
                    throw new JSONException("style index out of range: " + styleIndexPos);
                }
                // Disabled styles draw nothing, but both positions have already advanced.
                boolean disabled = runStyle.optBoolean("disabled");

                if (commandCode == 'p') //fill
                {
                    if (!disabled) {
                        color = runStyle.optInt("parsedColor");
                        paint.setColor(color);
                        paint.setStyle(android.graphics.Paint.Style.FILL);
                        GlyphPath glyph = glyphAt(glyphs, glyphIndexPos);
                        glyph.drawPath(ref, paint);
                    }
                }else if (commandCode == 'l') //stroke
                {
                    if (!disabled) {
                        color = runStyle.optInt("parsedColor");
                        paint.setColor(color);
                        paint.setStyle(android.graphics.Paint.Style.STROKE);

                        String joinStr = runStyle.optString("computedLineJoin");
                        paint.setStrokeJoin(android.graphics.Paint.Join.valueOf(joinStr));

                        String capStr = runStyle.optString("computedLineCap");
                        paint.setStrokeCap(android.graphics.Paint.Cap.valueOf(capStr));

                        DashPathEffect dashEffect = null;
                        // The cached effect is applied only for styles with "d" and is cleared
                        // again after drawing.
                        if (runStyle.has("d")) {
                            synchronized (dashEffects) {
                                dashEffect = dashEffects.get(runStyle.optString("d"));
                            }
                            paint.setPathEffect(dashEffect);
                        }

                        // Stroke width in pixels, never thinner than 0.4.
                        float strokeWidth = (float)(runStyle.optDouble("computedSize") * scale);
                        if (strokeWidth < 0.4f) {
                            strokeWidth = 0.4f;
                        }

                        float borderThickness = (float)(runStyle.optDouble("computedOffset") * scale);
                        // The raw "o" value becomes buildPath's scale, which only sets how many
                        // offset edges stay open for clipping; with no offset it is 0.
                        double scrollMax = borderThickness == 0 ? 0 : runStyle.optDouble("o");

                        paint.setStrokeWidth(strokeWidth);

                        GlyphPath glyph = glyphAt(glyphs, glyphIndexPos);
                        android.graphics.Path scrollPath = new android.graphics.Path();
                        glyph.buildPath(scrollPath, borderThickness, scrollMax);
                        ref.drawPath(scrollPath, paint);

                        if (dashEffect != null) {
                            paint.setPathEffect(null);
                        }

                        // Reset so the next stroke does not keep this style's join and cap; fills
                        // ignore both.
                        paint.setStrokeJoin(android.graphics.Paint.Join.MITER);
                        paint.setStrokeCap(android.graphics.Paint.Cap.BUTT);
                    }
                }else if (commandCode == 't') { //text
                    if (disabled) {
                        // runIndex still advances so later text commands keep their own strings.
                        runIndex++;
                    } else {
                        float size = (float)(runStyle.optDouble("computedSize") * scale);

                        int fillColor = runStyle.optInt("parsedColor");
                        int haloColor = runStyle.optInt("parsedHaloColor");
                        // The halo is a stroke centered on the glyph outlines, so a width of twice
                        // the radius reaches one radius outside them.
                        float haloRadius = (float)(runStyle.optDouble("computedHaloRadius", 0.0) * scale * 2.0);

                        Paint fillPaint = createPaint();
                        fillPaint.setTextSize(size);
                        fillPaint.setStyle(android.graphics.Paint.Style.FILL);
                        fillPaint.setColor(fillColor);

                        Paint haloPaint = null;
                        if (haloRadius > 0) {
                            haloPaint = createPaint();
                            haloPaint.setTextSize(size);
                            haloPaint.setStyle(android.graphics.Paint.Style.STROKE);
                            haloPaint.setStrokeWidth(haloRadius);
                            haloPaint.setColor(haloColor);
                        }

                        String text = runData.getString(runIndex);
                        runIndex++;
                        ArrayList<GlyphPoint> textPath = glyphAt(glyphs, glyphIndexPos).points;
                        int pathLength = textPath.size();
                        // Example: 4 points with "ab" make a path label, one position and one
                        // direction point per letter; 2 points with "ab" make a line label; 2
                        // points with "a" make a path label.
                        boolean linePath = pathLength == 2 && text.length() > 1;
                        boolean pathLabel = pathLength == text.length() * 2;
                        float centerPathX = 0f;
                        float centerPathY = 0f;
                        float areaLabelPadding = size;

                        if (pathLabel)
                        {
                            // Path Labels
                            int textLen = text.length();
                            // An empty text only gets here with zero points; it makes no label.
                            if (textLen == 0)
                            {
                                continue;
                            }

                            float[] linePathX = new float[textLen];
                            float[] linePathY = new float[textLen];
                            float[] linePathAngle = new float[textLen];

                            double minX = 0;
                            double minY = 0;
                            double maxX = 0;
                            double maxY = 0;
                            for (int pathIndex = 0; pathIndex < textLen; pathIndex++) {
                                GlyphPoint pathPoint = textPath.get(pathIndex);
                                // Positions are half of the point plus the scaled origin; with
                                // scaleBase 1 and origin 0, a point at x 40 gives 20.
                                double lastX = (double)(pathPoint.pointX + scaleBaseScaleX) / 2;
                                double lastY = (double)(pathPoint.pointY + scaleBaseScaleY) / 2;

                                // the matching point in the second half gives the letter's direction
                                GlyphPoint pathNext = textPath.get(pathIndex + textLen);
                                // The second-half point, with the origin removed and the scale
                                // divided out, is a direction; -atan2(dx, dy) in degrees gives 0
                                // for (0, 1) and -90 for (1, 0).
                                double dx = (pathNext.pointX - scaleBaseScaleX) / scale;
                                double dy = (pathNext.pointY - scaleBaseScaleY) / scale;

                                double nextHeading = -Math.atan2(dx, dy);

                                linePathX[pathIndex] = (float)lastX;
                                linePathY[pathIndex] = (float)lastY;

                                linePathAngle[pathIndex] = (float)(nextHeading * 180d / Math.PI);

                                if (pathIndex == 0 || lastX < minX)
                                {
                                    minX = lastX;
                                }
                                if (pathIndex == 0 || lastX > maxX)
                                {
                                    maxX = lastX;
                                }
                                if (pathIndex == 0 || lastY < minY)
                                {
                                    minY = lastY;
                                }
                                if (pathIndex == 0 || lastY > maxY)
                                {
                                    maxY = lastY;
                                }
                            }

                            // Bounds of the letter positions, padded by the text size on each
                            // side.
                            rect.set((float)minX - size, (float)minY - size, (float)maxX + size, (float)maxY + size);

                            PathLabel pathLabel1 = new PathLabel(new android.graphics.RectF(rect), text, fillPaint, haloPaint, linePathX, linePathY, linePathAngle);
                            labels.add(pathLabel1);
                            continue;
                        }

                        // Only texts that are not path labels get here; a path with no point at
                        // all is reported as malformed input.
                        if (pathLength == 0) {
                            throw new JSONException("text path without points: " + glyphIndexPos);
                        }

                        GlyphPoint firstPath = textPath.get(0);

                        if (!linePath)
                        {
                            // Point Labels
                            centerPathX = (float)(firstPath.pointX + scaleBaseScaleX) / 2;
                            centerPathY = (float)(firstPath.pointY + scaleBaseScaleY) / 2;
                        } else {
                            // Line Labels
                            GlyphPoint lastPath = textPath.get(pathLength - 1);
                            double pt0X = (double)(firstPath.pointX + scaleBaseScaleX) / 2;
                            double pt0Y = (double)(firstPath.pointY + scaleBaseScaleY) / 2;
                            double pt1X = (double)(lastPath.pointX + scaleBaseScaleX) / 2;
                            double pt1Y = (double)(lastPath.pointY + scaleBaseScaleY) / 2;
                            // Angle of the first-to-last vector: (10, 0) gives 0 degrees and (0,
                            // 10) gives 90.
                            double angle = Math.PI / 2d - Math.atan2(pt1X - pt0X, pt1Y - pt0Y);
                            float minX = (float)Math.min(pt0X, pt1X) - areaLabelPadding;
                            float maxX = (float)Math.max(pt0X, pt1X) + areaLabelPadding;
                            float minY = (float)Math.min(pt0Y, pt1Y) - areaLabelPadding;
                            float maxY = (float)Math.max(pt0Y, pt1Y) + areaLabelPadding;

                            angle = angle * 180d / Math.PI;

                            CurvedLabel curvedLabel = new CurvedLabel(
                                new android.graphics.RectF(minX, minY, maxX, maxY),
                                text, fillPaint, haloPaint, (float)pt0X, (float)pt0Y, (float)angle
                            );
                            labels.add(curvedLabel);
                            continue;
                        }

                        // Point Labels
                        int letterCount = 1;
                        // Counts lines by '\n', starting from one.
                        int cLength = text.length();
                        for(int aCharIndex = 0; aCharIndex < cLength; aCharIndex++)
                        {
                            if (text.charAt(aCharIndex) == '\n')
                            {
                                letterCount++;
                            }
                        }

                        // tx measures the whole string in one call; ty stacks one text size per
                        // line plus the font leading between lines.
                        float tx = fillPaint.measureText(text);
                        float ty = letterCount * (size);
                        ty += fillPaint.getFontMetrics().leading * (letterCount - 1);

                        float runLabelPointX = centerPathX - (tx * .5f );
                        // ascent is negative, so subtracting twice it moves the baseline down.
                        // Example: size 10, ascent -9, one line gives centerY - 5 + 18 - 10 =
                        // centerY + 3.
                        float runLabelPointY = centerPathY - (ty * 0.5f) - fillPaint.getFontMetrics().ascent * 2 - size;

                        BitmapLabel gatherLabel = null;
                        String bitmapStr = runStyle.optString("u", null);
                        if (bitmapStr != null) {
                            // Example: scale 2 with scaleBase 1 gives density 320, so a bitmap
                            // tagged 160 is drawn twice as large.
                            int bitmapDensity = (int)Math.round(scale * scaleBase * 160);

                            Bitmap bitmap = null;
                            if (bitmapStr.startsWith("{")) {
                                // inline symbol definitions are rendered once and cached
                                synchronized (bitmapCache) {
                                    bitmap = bitmapCache.get(bitmapStr);
                                    if (bitmap == null) {
                                        bitmap = renderBitmap(new JSONObject(bitmapStr));
                                        // Tagged with 160 * scaleBase so getScaledWidth and
                                        // getScaledHeight rescale it relative to each draw's
                                        // density.
                                        bitmap.setDensity((int)Math.round(160 * scaleBase));
                                        bitmapCache.put(bitmapStr, bitmap);
                                    }
                                }
                            } else {
                                bitmap = bitmapProvider.loadBitmap(bitmapDensity, bitmapStr);
                            }

                            if (bitmap != null) {
                                int bitmapWidth = bitmap.getScaledWidth(bitmapDensity);
                                int bitmapHeight = bitmap.getScaledHeight(bitmapDensity);
                                double bitmapX = centerPathX - bitmapWidth * 0.5;
                                double bitmapY = centerPathY - bitmapHeight * 0.5;

                                int bitmapX0 = (int)Math.round(bitmapX);
                                int bitmapY0 = (int)Math.round(bitmapY);
                                int bitmapX1 = bitmapX0 + Math.round(bitmapWidth);
                                int bitmapY1 = bitmapY0 + Math.round(bitmapHeight);

                                android.graphics.RectF bitmapRectF = new android.graphics.RectF(bitmapX0, bitmapY0, bitmapX1, bitmapY1);
                                gatherLabel = new BitmapLabel(
                                        bitmapRectF, bitmap, bitmapRectF, text, fillPaint, haloPaint,
                                        (float)(runLabelPointX),
                                        (float)(runLabelPointY));
                            }
                        }

                        // Without a "u" key, or when no bitmap came back, a plain text label is
                        // used; its rect runs from the baseline up by the ascent, corrected by
                        // bottom minus descent.
                        if (gatherLabel == null) {
                            rect.set(runLabelPointX, runLabelPointY + fillPaint.getFontMetrics().ascent + fillPaint.getFontMetrics().bottom - fillPaint.getFontMetrics().descent, runLabelPointX  + tx, runLabelPointY);
                            TextLabel textLabel = new TextLabel(new android.graphics.RectF(rect), text, fillPaint, haloPaint,
                                (float)(runLabelPointX),
                                (float)(runLabelPointY)
                            );
                            textLabel.setScale(1.5f);
                            labels.add(textLabel);
                        } else {
                            labels.add(gatherLabel);
                        }
                    }
                }
            }
        }

        return labels;
    }

    /**
     * Renders an inline symbol JSON into a new bitmap just large enough for its points plus stroke
     * padding, drawing fills and strokes and then its labels straight onto it.
     */
    Bitmap renderBitmap(JSONObject json) throws JSONException {
        // Decoded at scale 0.5 with no origin, while buildLabels below runs at scale 1.
        GlyphPath[] glyphs = parseGlyphs(json, 0.5, 0, 0);

        boolean empty = true;
        int length = glyphs.length;
        int minX = 0;
        int minY = 0;
        int maxX = 0;
        int maxY = 0;
        for (int i = 0; i < length; i++) {
            ArrayList<GlyphPoint> paths = glyphs[i].points;
            for (GlyphPoint glyphPoint : paths) {
                // Arc points are centers, not outline points, so they are left out of the bounds;
                // coordinates are truncated to whole pixels.
                if (glyphPoint.command != PathCommand.COMMAND_ARC_ACW && glyphPoint.command != PathCommand.COMMAND_ARC_CW) {
                    int px = (int)glyphPoint.pointX;
                    int py = (int)glyphPoint.pointY;
                    if (empty || px < minX) minX = px;
                    if (empty || px > maxX) maxX = px;
                    if (empty || py < minY) minY = py;
                    if (empty || py > maxY) maxY = py;
                    empty = false;
                }

            }
        }

        JSONArray styles = resolveStyles(json);
        int stylesLength = styles.length();

        double maxThickness = 1;
        for (int i = 0; i < stylesLength; i++) {
            double thick = styles.getJSONObject(i).optDouble("computedSize");
            if (thick > maxThickness)
                maxThickness = thick;
        }

        // Example: a widest computedSize of 6 gives padding 4, so a symbol spanning x 0..20
        // becomes a 28-pixel-wide bitmap translated by 4; with no points the bitmap is 2 * padding
        // square.
        int padding = (int)Math.ceil(maxThickness / 2) + 1;
        int offsetX = -minX + padding;
        int offsetY = -minY + padding;
        Bitmap result = Bitmap.createBitmap(maxX - minX + padding * 2, maxY - minY + padding * 2, Bitmap.Config.ARGB_8888);
        try {
            Canvas canvas = new Canvas(result);
            canvas.translate(offsetX, offsetY);

            // Labels are drawn at once because the bitmap is the result; no later label pass sees
            // them.
            ArrayList<Label> labels = buildLabels(glyphs, styles, json, 1, 0, 0, canvas, false);
            for (Label label : labels) {
                label.draw(canvas, 1);
            }

            return result;
        } catch (JSONException e) {
            result.recycle();
            throw e;
        } catch (RuntimeException e) {
            result.recycle();
            throw e;
        }
    }

    /**
     * Paints the tile background first, then the tile content.
     */
    ArrayList<Label> draw(RenderRequest renderRequest, Canvas ref) throws JSONException {
        return drawWithBackground(renderRequest, ref, true);
    }

    /**
     * Fills and strokes are painted on ref now; the returned labels are left for the caller to
     * place and draw.
     */
    ArrayList<Label> drawWithBackground(RenderRequest renderRequest, Canvas ref, boolean background) throws JSONException {
        JSONObject json = renderRequest.json;
        double scale = renderRequest.scale;
        double scaleX = renderRequest.originX;
        double scaleY = renderRequest.originY;

        GlyphPath[] glyphs = parseGlyphs(json, scale, scaleX, scaleY);
        JSONArray styles = resolveStyles(json);

        return buildLabels(glyphs, styles, json, scale, scaleX, scaleY, ref, background);
    }
}
