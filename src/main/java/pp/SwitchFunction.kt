/*
 * Performs one of several unrelated conversions, chosen by the integer kind fixed at construction.
 * Each call casts its untyped argument to the shape that kind expects, so a mismatched value
 * throws on the cast. Kind 0 tests alert importance, and kind 1 reads every metro_revisions row
 * into MetroRevisionInfo objects. The remaining kinds wrap or restore values from lists, or set a
 * semantics property. No state is shared between calls besides kind.
 */
package pp

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.m_2
import androidx.constraintlayout.compose.k_2
import androidx.room.util.h_2

import com.cytadex.dordenex.LineServiceAlertDigest
import com.cytadex.dordenex.ServiceStatusCategory

import e3.p_2
import e3.q_2

import f6.b_2
import f6.d_2

import app.metro2.MetroRevisionInfo

import app.text.selection.z_2

import x2.n_2

class SwitchFunction(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                val digest = value as LineServiceAlertDigest
                val importantLevels = ServiceStatusCategory.IMPORTANT_LEVEL
                val category = digest.serviceStatus.category
                // True only when the digest's service status category is in IMPORTANT_LEVEL.
                return importantLevels.contains(category)
            }
            1 -> {
                val _connection: b_2 = value as b_2
                val _stmt: d_2 = _connection.e2("SELECT * FROM metro_revisions")
                try {
                    val _cursorIndexOfMetroId: Int = h_2.c(_stmt, "metro_id")
                    val _cursorIndexOfMetroRevision: Int = h_2.c(_stmt, "metro_revision")
                    val _cursorIndexOfPrevMetroRevision: Int = h_2.c(_stmt, "prev_metro_revision")
                    val _result: MutableList<MetroRevisionInfo> = mutableListOf<MetroRevisionInfo>()
                    // One MetroRevisionInfo is built per pass. A null prev_metro_revision column
                    // stays null, while the other two columns are read as non-null strings.
                    while (_stmt.Y1()) {
                        val _item: MetroRevisionInfo
                        val _tmpMetroId: String
                        _tmpMetroId = _stmt.A1(_cursorIndexOfMetroId)
                        val _tmpMetroRevision: String
                        _tmpMetroRevision = _stmt.A1(_cursorIndexOfMetroRevision)
                        val _tmpPrevMetroRevision: String?
                        if (_stmt.isNull(_cursorIndexOfPrevMetroRevision)) {
                            _tmpPrevMetroRevision = null
                        } else {
                            _tmpPrevMetroRevision = _stmt.A1(_cursorIndexOfPrevMetroRevision)
                        }
                        _item = MetroRevisionInfo(_tmpMetroId,_tmpMetroRevision,_tmpPrevMetroRevision)
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    // The statement is closed even if reading a row throws.
                    _stmt.close()
                }
            }
            2 -> {
                // Kinds 2 and 5 accept only a non-null Int.
                val density: Int = (value as Int)
                val _int: n_2 = n_2(density)
                return _int
            }
            3 -> run {
                val _restored: p_2
                // A value equal to false takes the first branch. Otherwise the value must be a
                // list with a non-null Float first and a non-null second element, or the !!
                // throws.
                if (value == false) {
                    _restored = p_2(p_2.c)
                } else {
                    val list = value as List<Any?>
                    val _width: Float = (list[0] as Float?)!!
                    val second = list[1]
                    val _type: q_2 = (if (second != null) m_2.y.b.invoke(second) as q_2 else null)!!
                    _restored = p_2(k_2.E(_type.a, _width))
                }
                return _restored
            }
            4 -> run {
                val list = value as List<Any?>
                val _text: String = (list[0] as String?)!!
                val second = list[1]
                val _inlineContent: z_2? =
                    if (second != false && second != null) (m_2.j.b as Function1<Any, Any?>).invoke(second) as z_2 else null
                return androidx.compose.ui.text.f_2.a_2(_text, _inlineContent)
            }
            5 -> run {
                val dpi: Int = (value as Int)
                val _density: d3.e_2 = d3.e_2(dpi)
                return _density
            }
            else -> {
                // Any kind other than 0 to 5 lands here, sets SemanticsProperties.h to Unit on the
                // receiver, and returns Unit.
                val _receiver: SemanticsPropertyReceiver = value as SemanticsPropertyReceiver
                val _v6: Unit = Unit
                _receiver.set(SemanticsProperties.h, _v6)
                return _v6
            }
        }

    }
}
