/*
 * Positions a single reference node, h, for a widget cast to f_2. d() wires h to the parent W's
 * horizontal run when z0 is 1, and to its vertical run otherwise. It also makes this widget's own
 * start and end nodes depend on h. Once h's first target has a value, a() derives h's value from
 * it, and e() copies the result into b0 or c0 on the same axis.
 */
package app.layout.solver;

import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

public final class DimensionRun extends WidgetRun {

	public DimensionRun(final ConstraintWidget constraintWidget) {
		super(constraintWidget);
	}

	@Override
	public final void a(final Dependency dependency) {
		final DependencyNode dependencyNode = this.h;
		// Nothing happens until c is set, and a node already marked j keeps its value.
		if (!dependencyNode.c || dependencyNode.j) return;
		final DependencyNode dependencyNode2 = (DependencyNode) dependencyNode.l.get(0);
		final float n = ((androidx.constraintlayout.core.widgets.f_2) this.b).v0;
		// Scales the first target's value g by v0 and rounds to nearest: g=400 and v0=0.25 give
		// (int)(100.5)=100.
		dependencyNode.d((int) ((float) dependencyNode2.g * n + 0.5f));
	}

	@Override
	public final void d() {
        final ConstraintWidget constraintWidget = this.b;
		final androidx.constraintlayout.core.widgets.f_2 referenceWidget = (androidx.constraintlayout.core.widgets.f_2) constraintWidget;
		final int w0 = referenceWidget.w0;
		final int x0 = referenceWidget.x0;
		final int z0 = referenceWidget.z0;
		final DependencyNode startNode = this.h;
		if (z0 == 1) {
			// w0 takes precedence over x0; w0 is an offset from the parent's start node, while x0
			// counts back from its end node and is therefore stored negated.
			if (w0 != -1) {
				startNode.l.add(constraintWidget.W.d.h);
				this.b.W.d.h.k.add(startNode);
				startNode.f = w0;
			} else if (x0 != -1) {
				startNode.l.add(constraintWidget.W.d.i);
				this.b.W.d.i.k.add(startNode);
				startNode.f = -x0;
			} else {
				// With neither offset set, b is flagged and the parent's end node becomes the
				// first target that a() scales.
				startNode.b = true;
				startNode.l.add(constraintWidget.W.d.i);
				this.b.W.d.i.k.add(startNode);
			}
			linkNode(this.b.d.h);
			linkNode(this.b.d.i);
		} else {
			if (w0 != -1) {
				startNode.l.add(constraintWidget.W.e.h);
				this.b.W.e.h.k.add(startNode);
				startNode.f = w0;
			} else if (x0 != -1) {
				startNode.l.add(constraintWidget.W.e.i);
				this.b.W.e.i.k.add(startNode);
				startNode.f = -x0;
			} else {
				startNode.b = true;
				startNode.l.add(constraintWidget.W.e.i);
				this.b.W.e.i.k.add(startNode);
			}
			linkNode(this.b.e.h);
			linkNode(this.b.e.i);
		}
	}

	/**
	 * Adds the node to h's dependents and adds h to the node's targets, so both lists stay in
	 * step.
	 */
	public final void linkNode(final DependencyNode dependencyNode) {
		final DependencyNode startNode = this.h;
		startNode.k.add(dependencyNode);
		dependencyNode.l.add(startNode);
	}

	@Override
	public final void e() {
		final ConstraintWidget widget = this.b;
		if (((androidx.constraintlayout.core.widgets.f_2) widget).z0 == 1) {
			widget.b0 = this.h.g;
		} else {
			widget.c0 = this.h.g;
		}
	}

	@Override
	public final void f() {
		this.h.c();
	}

	@Override
	public final boolean k() {
		return false;
	}
}
