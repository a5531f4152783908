/*
 * Renders the lower part of the SMS ticket alert inside a TagButtons scope. It builds a column
 * that shows DoNotShowAgainRow first and then a padded button whose content is
 * SmsTicketsComposables.ticketsDismissLambda. The same phoneNumberState holder goes both to the
 * row and to the button's click object, so the click reads the holder the row was given. The click
 * object is a c_2 built from onSendClick, phoneNumberState and onClose.
 */
package com.cytadex.feature.ticketing.sms

import app.ui.components.Dimens
import app.ui.components.TagButtons
import androidx.compose.runtime.n2_2
import androidx.compose.ui.ComposedModifierKt
import androidx.compose.ui.node.ComposeUiNode
import functions.ComposableFunction3
import layoutkit.Paddings

class FullAlertMessageContent(
    private val phoneNumberState: androidx.compose.runtime.m1_2,
    private val onSendClick: (Boolean) -> Unit,
    private val onClose: () -> Unit,
) : ComposableFunction3<TagButtons, androidx.compose.runtime.m_2, Int, Unit> {

    override fun invoke(tagButtons: TagButtons, composer: androidx.compose.runtime.m_2, intValue: Int) {
        var bits = intValue
        val self = composer
        // When the bits under mask 6 are clear, 4 or 2 is added from a check on tagButtons, and
        // bit 8 picks whether L() or z() makes that check. For example, intValue 0 has bit 8
        // clear, so L(tagButtons) is used: true gives bits 4 and false gives bits 2.
        if ((bits and 6) == 0) {
            bits = bits or
                    if (if ((bits and 8) == 0) self.L(tagButtons) else self.z(tagButtons)) 4 else 2
        }
        // The second argument is false only when bits has 16 and 2 set and 1 clear (bits and 19 ==
        // 18), as with bits 18. Bits 20 gives 20 and 19 = 16, so it is true. On the false path E()
        // runs and nothing is drawn.
        if (self.p(
                bits and 1,
                (bits and 19 != 18),
            )
        ) {
            // Column holding the do-not-show-again row and the send button.
            val columnMappings = androidx.compose.foundation.layout.b_2.a(
                androidx.compose.foundation.layout.a_2.c,
                androidx.compose.ui.d_2.a_2.m,
                self,
                0,
            )
            val hashCode = self.l().hashCode()
            val currentLocalProvider = self.n()
            val then = ComposedModifierKt.c(
                self,
                androidx.compose.ui.h_2.a_2.a,
            )
            val factory = ComposeUiNode.b
            // When j() returns null, k_2.o() runs and a NullPointerException is thrown, so no
            // column or button is built.
            if (self.j() == null) {
                androidx.compose.runtime.k_2.o()
                throw NullPointerException()
            } else {
                self.C()
                if (self.f()) {
                    self.D(
                        factory,
                    )
                } else {
                    self.o()
                }
                // After C() and either D(factory) or o(), as f() decides, these n2_2 calls pass
                // the column mappings, local provider, hash code and modifier against the
                // ComposeUiNode f, e, g, h and d entries. All of this happens before the children,
                // and r() after the button closes the sequence.
                n2_2.d(self, columnMappings, ComposeUiNode.f)
                n2_2.d(self, currentLocalProvider, ComposeUiNode.e)
                n2_2.b(
                    self,
                    hashCode,
                    ComposeUiNode.g,
                )
                n2_2.c(self, ComposeUiNode.h)
                n2_2.d(self, then, ComposeUiNode.d)
                DoNotShowAgainRow(phoneNumberState, null, self, 6)
                val padded = Paddings.padding(
                    androidx.compose.ui.h_2.a_2.a,
                    Dimens.ContentPaddingDp,
                    0.0f,
                    2,
                )
                // Non-short-circuit or makes L() run for both callbacks. The c_2 is rebuilt and
                // handed to q() when either is flagged or when x() returns the m_2.a_2.a marker.
                val changed = self.L(onSendClick) or self.L(onClose)
                var onClick = self.x()
                if (changed || onClick == androidx.compose.runtime.m_2.a_2.a) {
                    onClick = androidx.room.c_2(onSendClick, phoneNumberState, onClose, 2)
                    self.q(onClick)
                }
                // The flags keep 3072 and move the bits under mask 14 up 12 places. With bits 4
                // this gives 3072 or 16384 = 19456.
                @Suppress("UNCHECKED_CAST")
                tagButtons.TagButtonWithContent(
                    onClick as () -> Unit,
                    padded,
                    null,
                    SmsTicketsComposables.ticketsDismissLambda,
                    self,
                    3072 or (bits shl 12 and 57344),
                    4,
                )
                self.r()
            }
        } else {
            self.E()
        }
    }
}
