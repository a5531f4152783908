/*
 * Holds references to other constraint widgets in a growable array with an explicit count, and
 * registers them with a solver group.
 */
package layout.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import solver.DocklessRouteLeg;
import solver.Endpoint;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class WidgetReferenceGroup extends ConstraintWidget {
    /**
     * Only the first childCount slots are meaningful, and the array starts with room for four.
     */
    public ConstraintWidget[] children = new ConstraintWidget[4];
    public int childCount = 0;

    public final void addChild(ConstraintWidget constraintWidget) {
        if (constraintWidget == this || constraintWidget == null) {
            return;
        }
        int newCount = this.childCount + 1;
        ConstraintWidget[] current = this.children;
        // Grow the backing array by doubling when full
        if (newCount > current.length) {
            this.children = Arrays.copyOf(current, current.length * 2);
        }
        ConstraintWidget[] updated = this.children;
        int count = this.childCount;
        updated[count] = constraintWidget;
        this.childCount = count + 1;
    }

    /**
     * Every child is first added to the group's widget list, skipping any already present, and
     * only then collected one by one, so each collect call sees all children already registered.
     */
    public final void addToSolver(int direction, ArrayList arrayList, Endpoint group) {
        for (int i = 0; i < this.childCount; i++) {
            ConstraintWidget constraintWidget = this.children[i];
            ArrayList<ConstraintWidget> widgets = group.widgets;
            if (!widgets.contains(constraintWidget)) {
                widgets.add(constraintWidget);
            }
        }
        for (int i = 0; i < this.childCount; i++) {
            DocklessRouteLeg.collect(this.children[i], direction, arrayList, group);
        }
    }

    /**
     * Keeps the current array capacity and clears every slot.
     */
    public final void removeAllChildren() {
        this.childCount = 0;
        Arrays.fill(this.children, null);
    }

    public void onLayoutReset() {
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public void h(ConstraintWidget constraintWidget, HashMap<ConstraintWidget, ConstraintWidget> hashMap) {
        super.h(constraintWidget, hashMap);
        WidgetReferenceGroup source = (WidgetReferenceGroup) constraintWidget;
        // Children are mapped through the copy map; a child missing from the map yields null,
        // which addChild drops, so the copy can end with fewer children.
        this.childCount = 0;
        for (int i = 0; i < source.childCount; i++) {
            addChild(hashMap.get(source.children[i]));
        }
    }
}
