/*
 * Turns a string into an Aztec symbol and upscales it into a bitmap of at least 200 by 200 cells,
 * centred with integer-sized modules; this is the only method that does real work. The class also
 * satisfies a stream interface with fixed replies: it is always ready, and each read returns the
 * same code. Its companion holds unrelated static helpers: numeric clamps, a soft-keyboard
 * visibility check, a container MIME type chosen from muxer tracks, and a builder for an
 * argument-error message that always throws.
 */
package app.barcode

import android.content.res.Resources
import android.graphics.Rect
import android.view.ViewGroup
import androidx.media3.decoder.DecoderInputBuffer
import app.aztec.AztecEncoder
import app.codes.CodeFormat
import app.codes.CodeWriter
import app.codes.EncodeHint
import app.grid.BitGrid
import app.media.ContentActionHelper
import app.mime.MimeTypeUtils
import app.muxer.MuxerTrack
import app.stream.DataStream
import java.nio.charset.Charset
import java.nio.charset.StandardCharsets
import java.util.EnumMap
import java.util.Objects
import kotlin.math.ceil

class AztecBarcodeWriter: CodeWriter, DataStream {
    override fun isReady(): Boolean {
        return true
    }

    /**
     * Keeps no state and ignores its arguments: every call writes flag 4 into the buffer and
     * returns -4.
     */
    override fun readData(formatHolder: ContentActionHelper, buffer: DecoderInputBuffer, readFlags: Int): Int {
        buffer.setFlags(4)
        return -4
    }

    override fun skipData(positionUs: Long): Int {
        return 0
    }

    override fun release() {}
    /**
     * Hints are parsed before the format is checked, so a non-numeric layer or error-correction
     * hint throws NumberFormatException even when the format is wrong.
     */
    override fun encode(contents: String, format: CodeFormat, hints: EnumMap<EncodeHint, *>): BitGrid {
        val characterSet =
            if (hints.containsKey(EncodeHint.CHARACTER_SET)) {
                Charset.forName(
                    hints[EncodeHint.CHARACTER_SET].toString())
        } else {
            StandardCharsets.ISO_8859_1
        }

        // The hint value is read through toString(), so both an Int and a numeric String are
        // accepted; the default is 33.
        val eccPercent =
            if (hints.containsKey(EncodeHint.ERROR_CORRECTION)) {
                hints[EncodeHint.ERROR_CORRECTION].toString().toInt()
            }
            else {
                33
            }

        // The value is passed unchanged to AztecEncoder; 0 is used when no layer hint is given.
        val layers =
            if (hints.containsKey(EncodeHint.AZTEC_LAYERS)) {
                hints[EncodeHint.AZTEC_LAYERS].toString().toInt()
            }
            else {
                0
            }

        if (format != CodeFormat.AZTEC) {
            throw IllegalArgumentException("Can only encode AZTEC, but got $format")
        }

        // If buildMatrix() returns null, an IllegalStateException with no message is thrown.
        val aztec = AztecEncoder.encode(contents.toByteArray(charset = characterSet), eccPercent, layers).buildMatrix()
            ?: throw IllegalStateException()

        val originalWidth = aztec.width()
        val originalHeight = aztec.height()
        val minWidth = 200
        val minHeight = 200
        // Small symbols are padded up to 200 cells, and larger ones keep their own size at a scale
        // of 1.
        val outputWidth = Math.max(minWidth, originalWidth)
        val outputHeight = Math.max(minHeight, originalHeight)

        // This is the whole-number scale that fits both axes. Example: a 27x27 symbol gives 200/27
        // = 7, so each module becomes a 7x7 block.
        val multiple = Math.min(outputWidth / originalWidth, outputHeight / originalHeight)

        // Whatever integer scaling leaves over is split evenly on both sides: 200 - 27*7 = 11, so
        // the left padding is 5 and 6 columns stay blank on the right.
        val leftPadding = (outputWidth - (originalWidth * multiple)) / 2
        val topPadding = (outputHeight - (originalHeight * multiple)) / 2

        val output = BitGrid(outputWidth, outputHeight)
        var j = 0
        var outputY = topPadding
        // Only set modules are painted; the output starts all clear, so unset modules become
        // background.
        while (j < originalHeight) {
            var i = 0
            var outputX = leftPadding
            while (i < originalWidth) {
                if (aztec.get(i, j)) {
                    output.setRegion(outputX, outputY, multiple, multiple)
                }
                i += 1
                outputX += multiple
            }
            j += 1
            outputY += multiple
        }

        return output
    }

    companion object {
        @JvmStatic
        fun clampInt(n: Int, min: Int, max: Int): Int {
            return if (n < min) min else if (n > max) max else n
        }

        @JvmStatic
        fun clampFloat(n: Float, min: Float, max: Float): Float {
            return if (n < min) min else if (n > max) max else n
        }

        @JvmStatic
        fun isKeyboardOpen(parent: ViewGroup): Boolean {
            val r = Rect()
            parent.getWindowVisibleDisplayFrame(r)
            val screenHeight = parent.rootView.height
            val keypadHeight = screenHeight - r.bottom
            // The threshold is 100dp in pixels using the system density; at density 2.75 that is
            // ceil(275) = 275px, so any smaller gap counts as closed.
            val thresholdPx = ceil(
                100f * Resources.getSystem().displayMetrics.density
            )
            return keypadHeight > thresholdPx
        }

        @JvmStatic
        fun resolveMimeType(tokens: ArrayList<*>): String {
            var hasTrackWithMimeType = false
            var hasVideoType = false
            var tentativeType: String? = null

            for (token in tokens) {
                val formatMimeType = (token as MuxerTrack).track.format.sampleMimeType
                // The loop stops at the first video track because nothing can outrank it.
                if (MimeTypeUtils.isVideo(formatMimeType)) {
                    hasVideoType = true
                    break
                } else if (MimeTypeUtils.isAudio(formatMimeType)) {
                    hasTrackWithMimeType = true
                } else if (MimeTypeUtils.isImage(formatMimeType)) {
                    // Of all image tracks, only the last HEIC or AVIF one decides the result; HEIC
                    // is reported as image/heif, and other image types leave the choice unchanged.
                    if (Objects.equals(formatMimeType, "image/heic")) {
                        tentativeType = "image/heif"
                    } else if (Objects.equals(formatMimeType, "image/avif")) {
                        tentativeType = "image/avif"
                    }
                }
            }

            return if (hasVideoType) {
                "video/mp4"
            } else if (hasTrackWithMimeType) {
                "audio/mp4"
            } else if (tentativeType != null) {
                tentativeType
            } else {
                "application/mp4"
            }
        }

        @JvmStatic
        fun reportNullArgument(param: Int) {
            val args = arrayOfNulls<Any>(3)
            args[0] = when (param) {
                1, 4 -> "b"
                2, 7 -> "typeCheckingProcedure"
                5, 10 -> "subtype"
                6, 11 -> "supertype"
                8 -> "type"
                9 -> "typeProjection"
                else -> "a"
            }
            args[1] = "kotlin/reflect/jvm/internal/impl/types/checker/TypeCheckerProcedureCallbacksImpl"
            args[2] = when (param) {
                3, 4 -> "assertEqualTypeConstructors"
                5, 6, 7 -> "assertSubtype"
                8, 9 -> "capture"
                10, 11 -> "noCorrespondingSupertype"
                else -> "assertEqualTypes"
            }
            val format = String.format("Argument for @NotNull parameter '%s' of %s.%s must not be null", *args)

            throw IllegalArgumentException(format)
        }
    }
}
