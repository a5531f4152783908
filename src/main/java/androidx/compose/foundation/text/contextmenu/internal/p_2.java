/*
 * Two five-argument callbacks selected by kind. Kind 0 is the same change-tracking dropdown entry
 * as in o_2: it folds per-argument checks into a dirty mask, then calls the default dropdown
 * function or composer.E(). Any other kind launches the text-processing activity described by a
 * ResolveInfo on the selected span of text.
 */
package androidx.compose.foundation.text.contextmenu.internal;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import functions.ComposableFunction5;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class p_2 implements ComposableFunction5 {
    public final int a;

    public p_2(int kind) {
        this.a = kind;
    }

    @Override
    public final Object invoke(Object first, Object second, Object third, Object fourth, Object fifth) {
        switch (this.a) {
            case 0: {
                p1.g_2 menuData = (p1.g_2) first;
                androidx.compose.foundation.text.contextmenu.provider.f_2 provider = (androidx.compose.foundation.text.contextmenu.provider.f_2) second;
                Function0 function0 = (Function0) third;
                androidx.compose.runtime.m_2 composer = (androidx.compose.runtime.m_2) fourth;
                int changed = (Integer) fifth;
                // Collect which arguments changed so the dropdown can be skipped when none did.
                int $dirty;
                // Bit groups 6, 48 and 384 belong to menuData, provider and function0. An empty
                // group asks the composer and records 4, 32 or 256 on true, otherwise 2, 16 or
                // 128.
                if ((changed & 6) == 0) {
                    $dirty = (((changed & 8) == 0 ? composer.L(menuData) : composer.z(menuData)) ? 4 : 2) | changed;
                } else {
                    $dirty = changed;
                }
                if ((changed & 48) == 0) {
                    $dirty |= ((changed & 64) == 0 ? composer.L(provider) : composer.z(provider)) ? 32 : 16;
                }
                if ((changed & 384) == 0) {
                    $dirty |= composer.z(function0) ? 256 : 128;
                }
                // Masked with 1171, dirty equals 1170 only with bit 0 clear, bit 1024 set and all
                // three arguments unchanged. Any change, such as menuData giving 4, leaves bit 2
                // unset, so p receives true.
                if (composer.p($dirty & 1, ($dirty & 1171) != 1170)) {
                    DefaultTextContextMenuDropdownProvider_androidKt.c(menuData, provider, function0, composer, $dirty & 1022);
                } else {
                    composer.E();
                }
                return Unit.INSTANCE;
            }
            default: {
                Context context = (Context) first;
                ResolveInfo info = (ResolveInfo) second;
                boolean isReadOnly = (Boolean) third;
                CharSequence text = (CharSequence) fourth;
                t2.a0_2 selection = (t2.a0_2) fifth;
                // The selected text is the span between the two offsets derived from selection.a.
                // subSequence throws if the first offset exceeds the second or either lies outside
                // text.
                String selectedText = text.subSequence(t2.a0_2.f(selection.a), t2.a0_2.e(selection.a)).toString();
                // PROCESS_TEXT with type text/plain is Android's text-processing action. The
                // read-only extra tells the receiving activity whether it may return replacement
                // text.
                Intent intent = new Intent().setAction("android.intent.action.PROCESS_TEXT").setType("text/plain").putExtra("android.intent.extra.PROCESS_TEXT_READONLY", isReadOnly);
                ActivityInfo activityInfo = info.activityInfo;
                // Naming the resolved activity's package and class makes the intent explicit, so
                // only that activity receives it.
                Intent classComponentName = intent.setClassName(activityInfo.packageName, activityInfo.name);
                classComponentName.putExtra("android.intent.extra.PROCESS_TEXT", selectedText);
                // Starts the activity from the given context and returns Unit; no result is read
                // back here.
                context.startActivity(classComponentName);
                return Unit.INSTANCE;
            }
        }
    }
}
