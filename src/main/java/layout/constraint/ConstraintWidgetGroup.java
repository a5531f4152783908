/*
 * A constraint widget that owns an ordered list of child widgets. Its H override forwards the call
 * to each child after its own, and its E override empties the list before delegating to the
 * superclass.
 */
package layout.constraint;

import androidx.constraintlayout.core.widgets.ConstraintWidget;

import java.util.ArrayList;

import stacks.ChainPath;

public class ConstraintWidgetGroup extends ConstraintWidget {
    public ArrayList<ConstraintWidget> children;

    public ConstraintWidgetGroup() {
        this.children = new ArrayList<>();
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public void E() {
        this.children.clear();
        super.E();
    }

    @Override // androidx.constraintlayout.core.widgets.ConstraintWidget
    public final void H(ChainPath chainPath) {
        super.H(chainPath);
        int size = this.children.size();
        for (int i = 0; i < size; i++) {
            this.children.get(i).H(chainPath);
        }
    }

    /**
     * The widget is appended before it is detached from its previous group. Adding it again to
     * this same group therefore removes the first copy and leaves it once, at the end of the list.
     * A previous parent is cast to ConstraintWidgetGroup, and the cast throws if it is another
     * widget type.
     */
    public final void addChild(ConstraintWidget constraintWidget) {
        this.children.add(constraintWidget);
        ConstraintWidget parent = constraintWidget.W;
        // Detach the widget from its previous group first
        if (parent != null) {
            ((ConstraintWidgetGroup) parent).children.remove(constraintWidget);
            constraintWidget.E();
        }
        constraintWidget.W = this;
    }

    public void updateNestedGroups() {
        ArrayList<ConstraintWidget> arrayList = this.children;
        if (arrayList != null) {
            int size = arrayList.size();
            for (int i = 0; i < size; i++) {
                ConstraintWidget constraintWidget = this.children.get(i);
                if (constraintWidget instanceof ConstraintWidgetGroup) {
                    ((ConstraintWidgetGroup) constraintWidget).updateNestedGroups();
                }
            }
        }
    }

    /**
     * This constructor also starts with an empty child list.
     */
    public ConstraintWidgetGroup(int width, int height) {
        super(width, height);
        this.children = new ArrayList<>();
    }
}
