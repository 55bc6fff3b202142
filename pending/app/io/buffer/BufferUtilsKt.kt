package app.io.buffer

import okio.Buffer
import okio.Options
import okio.Segment

val HEX_DIGIT_BYTES: ByteArray = "0123456789abcdef".toByteArray()

// Reads up to the newline at [newline]; a '\r' right before it is dropped together with the '\n'.
fun Buffer.readUtf8Line(newline: Long): String {
    if (newline > 0L && t(newline - 1L) == 13.toByte()) {
        val readUtf8 = d0(newline - 1L, Charsets.UTF_8)
        skip(2L)
        return readUtf8
    } else {
        val readUtf82 = d0(newline, Charsets.UTF_8)
        skip(1L)
        return readUtf82
    }
}

/**
 * Walks the trie of [options] over the buffer's segments. Returns the index of the matched
 * option, -1 if none matches, or -2 if [selectTruncated] is set and the data ran out first.
 */
fun Buffer.selectPrefix(options: Options, selectTruncated: Boolean): Int {
    val head = c ?: return if (selectTruncated) -2 else -1

    var s: Segment? = head
    var data = head.a
    var pos = head.b
    var limit = head.c

    val trie = options.e()
    var headerOrLeafIndex = 0
    var result = -1

    navigate@ while (true) {
        val header = trie[headerOrLeafIndex++]
        val nextPrefixHeader = trie[headerOrLeafIndex++]
        if (nextPrefixHeader != -1) {
            result = nextPrefixHeader
        }

        if (s == null) break

        val leaf: Int
        if (header < 0) {
            // Scan node: every byte of the run has to match
            val trieLimit = headerOrLeafIndex + (header * -1)
            while (true) {
                val byte = data[pos++].toInt() and 0xff // byteToInt
                if (byte != trie[headerOrLeafIndex++]) {
                    return result
                }
                val isTerminal = headerOrLeafIndex == trieLimit
                if (pos == limit) {
                    s = s!!.f!!
                    pos = s.b
                    data = s.a
                    limit = s.c
                    if (s == head) {
                        if (!isTerminal) {
                            break@navigate
                        }
                        s = null
                    }
                }
                if (isTerminal) {
                    leaf = trie[headerOrLeafIndex]
                    break
                }
            }
        } else {
            // Select node: the byte picks one of the alternatives
            val byte = data[pos++].toInt() and 0xff
            val end = headerOrLeafIndex + header
            var i = headerOrLeafIndex
            while (true) {
                if (i == end) {
                    return result
                }
                if (byte == trie[i]) {
                    leaf = trie[i + header]
                    if (pos == limit) {
                        s = s!!.f!!
                        pos = s.b
                        data = s.a
                        limit = s.c
                        if (s == head) {
                            s = null
                        }
                    }
                    break
                }
                i++
            }
        }

        if (leaf >= 0) {
            return leaf
        }
        headerOrLeafIndex = leaf * -1
    }

    return if (selectTruncated) -2 else result
}
