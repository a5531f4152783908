/*
 * Appends one context menu item per resolved activity to an ActionState's listeners, framed by
 * separators, but only when the packed selection is not collapsed and the copied text is not
 * empty.
 */
package app.intent.resolve

import android.content.Context
import android.content.pm.ResolveInfo
import app.text.selection.PackedTextRange
import contextmenu.ContextMenuItem
import contextmenu.ContextMenuSeparator
import contextmenu.IndexKey
import state.ActionState

object ShareTargetLoader {
    @JvmStatic
    fun loadTargets(
        listBuilder: ActionState,
        context: Context,
        isCopyEnabled: Boolean,
        copiedText: String,
        searchQuerySelection: Long
    ) {
        // An early return here leaves the menu untouched, so an empty selection or empty text
        // never adds a lone pair of separators.
        if (PackedTextRange.isCollapsed(searchQuerySelection) || copiedText.isEmpty()) {
            return
        }
        val pm = context.packageManager
        val activities = ContextMenuDefaults.queryActivities.invoke(context) as List<ResolveInfo>
        // Separators are added only when at least one activity is resolved.
        if (activities.isNotEmpty()) {
            val items = listBuilder.listeners
            items.g(ContextMenuSeparator.SEPARATOR)
            val size = activities.size
            var index = 0
            while (index < size) {
                val info = activities[index]
                // The key is the activity's position in the query result, so the same result order
                // gives the same keys.
                val key = IndexKey(index)
                val title = info.loadLabel(pm).toString()
                // Each action captures the context, its resolve info and the copy and selection
                // state.
                val action = ResolveInfoAction(
                    context,
                    info,
                    isCopyEnabled,
                    copiedText,
                    searchQuerySelection
                )
                val item = ContextMenuItem(key, title, 0, action)
                items.g(item)
                index++
            }
            items.g(ContextMenuSeparator.SEPARATOR)
        }
    }
}
