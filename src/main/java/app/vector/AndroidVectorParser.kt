/*
 * Wraps an XmlResourceParser for reading vector drawable attributes and collects
 * changing-configuration bits from every TypedArray read. readFloat reads an attribute only when
 * the current XML element has it, and merges the array's bits either way. Equality and hashing use
 * the parser and those bits, and ignore builder.
 */
package app.vector

import android.content.res.TypedArray
import android.content.res.XmlResourceParser
import androidx.compose.ui.graphics.vector.f_2
import org.xmlpull.v1.XmlPullParser
import xml.XmlAttributes

class AndroidVectorParser(xmlParser: XmlResourceParser) {

    val xmlParser: XmlPullParser = xmlParser

    val builder = f_2()

    fun addChangingConfigurations(configs: Int) {
        // Bits are OR-ed in and never cleared. Example: adding 0x1 and then 0x4 leaves 0x5.
        changingConfigurations = changingConfigurations or configs
    }

    var changingConfigurations = 0

    fun readFloat(a: TypedArray, attrName: String, index: Int, default: Float): Float {
        var value = default
        // When the attribute is absent, default is returned unread, but the array's configuration
        // bits are still merged.
        if (XmlAttributes.hasAttribute(xmlParser, attrName)) {
            value = a.getFloat(index, value)
        }
        addChangingConfigurations(a.changingConfigurations)
        return value
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AndroidVectorParser) return false
        if (xmlParser != other.xmlParser) return false
        if (changingConfigurations != other.changingConfigurations) return false
        return true
    }

    override fun hashCode(): Int {
        var result = xmlParser.hashCode()
        result = 31 * result + changingConfigurations.hashCode()
        return result
    }

    override fun toString(): String {
        return "AndroidVectorParser(xmlParser=$xmlParser, config=$changingConfigurations)"
    }
}
