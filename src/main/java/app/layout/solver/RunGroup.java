/*
 * Holds a first run and a list of runs, and supplies two recursive walks that measure how far
 * offsets spread through the dependency graph from a node. traverseStart keeps the largest
 * reachable offset and traverseEnd keeps the smallest. Each step into a dependent adds that
 * dependent's f to the running offset. The run's size j() bridges its start and end nodes.
 */
package app.layout.solver;

import androidx.constraintlayout.core.widgets.analyzer.DependencyNode;
import androidx.constraintlayout.core.widgets.analyzer.WidgetRun;

import java.util.ArrayList;

public final class RunGroup {
	public WidgetRun firstRun;
	public ArrayList<WidgetRun> runs;

	// Smallest offset reachable from the node, walking dependents and back from the run's end to its start.
	public static long traverseEnd(DependencyNode node, long startOffset) {
		final WidgetRun run = node.d;
		final ArrayList<Dependency> dependents = node.k;
		// A b_2 run ends the walk, returning the offset reached so far unchanged.
		if (run instanceof androidx.constraintlayout.core.widgets.analyzer.b_2) {
			return startOffset;
		}
		final int size = dependents.size();
		long result = startOffset;
		for (int i = 0; i < size; ++i) {
			final Dependency dependency = dependents.get(i);
			if (dependency instanceof DependencyNode) {
				final DependencyNode dependencyNode = (DependencyNode) dependency;
				// Dependents in the same run are skipped here; the other node of this run is
				// reached only through the start/end branch below.
				if (dependencyNode.d != run) {
					result = Math.min(result, traverseEnd(dependencyNode, dependencyNode.f + startOffset));
				}
			}
		}
		final DependencyNode end = run.i;
		final DependencyNode start = run.h;
		if (node == end) {
			// Steps back across the run: at offset 100 with j() of 30, start sits at 70, and 70
			// minus start.f is also a candidate minimum.
			final long startPosition = startOffset - run.j();
			return Math.min(Math.min(result, traverseEnd(start, startPosition)), startPosition - start.f);
		}
		return result;
	}

	// Largest offset reachable from the node, walking dependents and forward from the run's start to its end.
	public static long traverseStart(DependencyNode node, long startOffset) {
		final WidgetRun run = node.d;
		final ArrayList<Dependency> dependents = node.k;
		if (run instanceof androidx.constraintlayout.core.widgets.analyzer.b_2) {
			return startOffset;
		}
		final int size = dependents.size();
		long result = startOffset;
		for (int i = 0; i < size; ++i) {
			final Dependency dependency = dependents.get(i);
			if (dependency instanceof DependencyNode) {
				final DependencyNode dependencyNode = (DependencyNode) dependency;
				if (dependencyNode.d != run) {
					result = Math.max(result, traverseStart(dependencyNode, dependencyNode.f + startOffset));
				}
			}
		}
		final DependencyNode end = run.i;
		final DependencyNode start = run.h;
		if (node == start) {
			// Steps forward across the run: at offset 10 with j() of 40, end sits at 50, and 50
			// minus end.f is also a candidate maximum.
			final long endPosition = run.j() + startOffset;
			return Math.max(Math.max(result, traverseStart(end, endPosition)), endPosition - end.f);
		}
		return result;
	}
}
