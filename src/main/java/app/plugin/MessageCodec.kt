/*
 * Extends Flutter's StandardMessageCodec so that each instance carries one custom type: variant 0
 * carries QuadString, 1 carries QuadStringAlt, and any other carries BoolTriple. The value is
 * written as marker byte 128 followed by its fields as a standard list, and read back by
 * rebuilding the object from that list. All other values go through the standard codec, and the
 * three companion instances are meant to be reused.
 */
package app.plugin

import io.flutter.plugin.common.StandardMessageCodec
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

class MessageCodec(val variant: Int) : StandardMessageCodec() {
    // Type marker 128 carries this codec's own value type, written as a list of its fields
    override fun readValueOfType(value: Byte, buffer: ByteBuffer): Any? = when (variant) {
        0 -> if (value == 128.toByte()) {
            // `as?` turns a non-list payload into null, so decoding yields null rather than
            // throwing; a list shorter than four items, or an item of the wrong type, still
            // throws.
            val items = readValue(buffer) as? List<*>
            if (items != null) {
                QuadString(items[0] as String, items[1] as String, items[2] as String, items[3] as String)
            } else {
                null
            }
        } else {
            super.readValueOfType(value, buffer)
        }
        1 -> if (value == 128.toByte()) {
            // Same layout as variant 0, built into QuadStringAlt.
            val items = readValue(buffer) as? List<*>
            if (items != null) {
                QuadStringAlt(items[0] as String, items[1] as String, items[2] as String, items[3] as String)
            } else {
                null
            }
        } else {
            super.readValueOfType(value, buffer)
        }
        else -> if (value == 128.toByte()) {
            val items = readValue(buffer) as? List<*>
            if (items != null) {
                // The three booleans come back in written order, matching the list built at write
                // time.
                BoolTriple(items[0] as Boolean, items[1] as Boolean, items[2] as Boolean)
            } else {
                null
            }
        } else {
            super.readValueOfType(value, buffer)
        }
    }

    override fun writeValue(stream: ByteArrayOutputStream, value: Any?) {
        when (variant) {
            0 -> if (value is QuadString) {
                // Fields are written through writeValue in declaration order after the marker;
                // readValueOfType reads them
                // back by that same index order.
                stream.write(128)
                writeValue(stream, listOf(value.first, value.second, value.third, value.fourth))
            } else {
                super.writeValue(stream, value)
            }
            1 -> if (value is QuadStringAlt) {
                stream.write(128)
                // QuadStringAlt uses the same marker and four-field order, which is safe only
                // because each instance decodes just its own variant.
                writeValue(stream, listOf(value.first, value.second, value.third, value.fourth))
            } else {
                super.writeValue(stream, value)
            }
            else -> if (value is BoolTriple) {
                stream.write(128)
                // Only three fields are written, matching the three items BoolTriple reads back.
                writeValue(stream, listOf(value.first, value.second, value.third))
            } else {
                super.writeValue(stream, value)
            }
        }
    }

    companion object {
        /**
         * Each instance knows one custom type, so a QuadString sent through `boolTripleCodec`
         * reaches the standard writer, which throws on unsupported values.
         */
        val quadStringCodec = MessageCodec(0)
        val quadStringAltCodec = MessageCodec(1)
        val boolTripleCodec = MessageCodec(2)
    }
}
