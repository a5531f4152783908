/*
 * Forwards a toggle's checked-state change, with the button and new state, to a static handler on
 * the screen held in target.
 */
package com.dorrono.ecsdk.ui.activity;

import android.widget.CompoundButton;

import com.dorrono.ecsdk.ui.fragments.ECProfileFragment;

public final class CheckedChangeDispatcher implements CompoundButton.OnCheckedChangeListener {

    public final int kind;
    public final Object target;

    public CheckedChangeDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int i = this.kind;
        Object result = this.target;
        // Kind 0 expects an ECPermissionsActivity target; every other kind casts it to
        // ECProfileFragment, so a mismatched pair throws ClassCastException.
        switch (i) {
            case 0:
                ECPermissionsActivity.onPushToggleChanged(((ECPermissionsActivity) result), button, isChecked);
                return;
            default:
                ECProfileFragment.employeeToggleChanged(((ECProfileFragment) result), button, isChecked);
                return;
        }
    }
}
