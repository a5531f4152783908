/*
 * Shows a text context menu as an Android ActionMode over the View a. Its suspend function a hands
 * a show block for the request to d.b with MutatePriority.Default. The nested a_2 rebuilds the
 * Menu from TextContextMenuData, fetched on each call, and numbers the items as it adds them. The
 * nested b_2 is the close handle, and closing it sends Unit into a channel. The field h keeps the
 * started ActionMode; the runnable in g_2 sets it after calling startActionMode on this view.
 */
package androidx.compose.foundation.text.contextmenu.internal

import android.os.Build
import android.view.ActionMode
import android.view.Menu
import android.view.View
import androidx.compose.animation.core.v1_2
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.e1_2
import androidx.compose.foundation.w1_2
import contextmenu.CloseHandle
import contextmenu.ContextMenuSeparator
import contextmenu.TextContextMenuData
import contextmenu.TextContextMenuItem
import contextmenu.TextContextMenuRemoteActionItem
import geometry.Bounds
import kotlinx.coroutines.channels.BufferedChannel

class f_2(
    @JvmField val a: View,
    @JvmField val b: (b0_2) -> b0_2,
    @JvmField val c: () -> androidx.compose.ui.layout.q_2,
) : androidx.compose.foundation.text.contextmenu.provider.g_2 {
    /**
     * g_2 branch 0 assigns this field and leaves it null when startActionMode returns null.
     */
    @JvmField var h: ActionMode? = null
    @JvmField var i: g_2? = null
    @JvmField var j: Runnable? = null
    @JvmField val d: e1_2 = e1_2()
    @JvmField val e = androidx.compose.runtime.snapshots.s_2(w1_2(this, 3))
    @JvmField val f = v1_2(this, 2)
    @JvmField val g = androidx.compose.foundation.text.contextmenu.internal.a_2(this, 0)

    override suspend fun a(menuRequest: androidx.compose.foundation.text.contextmenu.provider.f_2) {
        val block = `AndroidTextContextMenuToolbarProvider$showTextContextMenu$2`(this, menuRequest, null)
        d.b(MutatePriority.Default, block)
    }

    class a_2(
        @JvmField val a: b_2,
        @JvmField val b: androidx.compose.foundation.text.contextmenu.internal.b_2,
        @JvmField val c: c_2,
        @JvmField val d: View,
    ) : b0_2 {
        override fun a(): Bounds {
            return c.invoke() as Bounds
        }

        /**
         * Returns true only if at least one item was added. So data holding only separators, or
         * only remote actions below API 28, gives false.
         */
        override fun b(menu: Menu): Boolean {
            e(menu)
            return menu.size() > 0
        }

        override fun c() {
            a.close()
        }

        /**
         * Unlike b, this returns true whenever data exists, even if no item was added.
         */
        override fun d(menu: Menu): Boolean {
            return e(menu)
        }

        fun e(menu: Menu): Boolean {
            val data = b.invoke() as TextContextMenuData?
            if (data == null) {
                return false
            }
            // Clearing first makes each call rebuild the menu from scratch, so repeated calls do
            // not duplicate items.
            menu.clear()
            val components = data.components
            val size = components.size
            // itemId is used as both the id and the order. It starts at 1 and rises only for added
            // items. Group ids also start at 1. Example: item, separator, item gives ids 1 and 2
            // in groups 1 and 2.
            var itemId = 1
            var groupId = 1
            for (index in 0 until size) {
                val component = components[index]
                val nextId: Int
                if (component is TextContextMenuItem) {
                    nextId = itemId + 1
                    val item = menu.add(groupId, itemId, itemId, component.label)
                    // The value 2 is MenuItem.SHOW_AS_ACTION_ALWAYS.
                    item.setShowAsAction(2)
                    item.setOnMenuItemClickListener(e_2(component, this))
                } else {
                    if (component !is TextContextMenuRemoteActionItem) {
                        // Each separator starts a new menu group.
                        if (component is ContextMenuSeparator) {
                            groupId++
                        }
                        continue
                    }
                    // Below API 28, remote action items are skipped without using up an id.
                    if (Build.VERSION.SDK_INT < 28) {
                        continue
                    }
                    nextId = itemId + 1
                    val context = d.context
                    m0_2.b(menu, itemId, context, component.textClassification, component.index)
                }
                itemId = nextId
            }
            return true
        }
    }

    class b_2 : CloseHandle {
        @JvmField val a: BufferedChannel<Unit> = kotlinx.coroutines.channels.e_2.a(0, 7, null)

        override fun close() {
            a.f(Unit)
        }
    }
}
