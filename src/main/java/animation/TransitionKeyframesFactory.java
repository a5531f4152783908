/*
 * Builds the animation spec for one transition segment from the timed items held in segments. For
 * each item it turns the item's keyframes into a KeyframesSpec, wraps that in a RepeatableSpec
 * when an iteration count is set, and pairs it with the item's value. All the pairs go into an
 * ImageLayer. When the segment's initial state is false, that result is then wrapped in a
 * ClassCallbackFactory together with startDelay. The composer's replace group is opened first and
 * closed last around all of this.
 */
package animation;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.KeyframesSpec;
import androidx.compose.animation.core.RepeatableSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.runtime.Composer;

import functions.ComposableFunction3;

import java.util.ArrayList;

import kotlin.Pair;

public final class TransitionKeyframesFactory implements ComposableFunction3 {

    public final AnimationSegments segments;


    /**
     * Passed to ClassCallbackFactory only when the segment's initial state is false.
     */
    public final int startDelay;

    public TransitionKeyframesFactory(final AnimationSegments segments, int startDelay) {
        this.segments = segments;
        this.startDelay = startDelay;
    }

    @Override
    public final Object invoke(Object segmentObject, Object composerObject, Object changed) {
        Transition.Segment aVar = (Transition.Segment) segmentObject;
        Composer mVar = (Composer) composerObject;
        mVar.startReplaceGroup(431650961);
        final ArrayList arrayList = this.segments.items;
        // Sized to the item count, since exactly one value and spec pair is added per item.
        final ArrayList arrayList2 = new ArrayList(arrayList.size());
        for (final Object item : arrayList) {
            final TripPlanFlag segment = (TripPlanFlag) item;
            final Integer value = segment.value;
            final int duration = segment.durationMillis;
            final AnalyticsUtils animation = segment.keyframes;
            KeyframesSpec keyframesSpec;
            if (animation instanceof ContentUiState) {
                KeyframesSpec.KeyframesSpecConfig config = new KeyframesSpec.KeyframesSpecConfig();
                config.durationMillis = duration;
                ArrayList list = ((ContentUiState)animation).keyframes;
                int index = 0, count = list.size();
                while (index < count) {
                    final Leg2 keyframe = (Leg2)list.get(index);
                    // Keyframe times are the fraction scaled by the duration and truncated:
                    // fraction 0.25 of 400 ms gives 100, and 0.333 of 400 gives 133.
                    KeyframesSpec.KeyframeEntity entity = config.add((int) (keyframe.fraction * duration), keyframe.value);
                    entity.easing = keyframe.easing;
                    index += 1;
                }
                keyframesSpec = new KeyframesSpec(config);
            }
            else {
                // Built the same way as the branch above; any other keyframe type stops the loop
                // with a RuntimeException naming the value.
                if (animation instanceof DashboardFragment) {
                    final KeyframesSpec.KeyframesSpecConfig config = new KeyframesSpec.KeyframesSpecConfig();
                    config.durationMillis = duration;
                    ArrayList list2 = ((DashboardFragment)animation).keyframes;
                    int index2 = 0, count2 = list2.size();
                    while (index2 < count2) {
                        final Leg2 keyframe2 = (Leg2)list2.get(index2);
                        final KeyframesSpec.KeyframeEntity add = config.add((int) (duration * keyframe2.fraction), keyframe2.value);
                        add.easing = keyframe2.easing;
                        ++index2;
                    }
                    keyframesSpec = new KeyframesSpec(config);
                }
                else {
                    final StringBuilder sb = new StringBuilder("Unexpected value type: ");
                    sb.append(animation);
                    throw new RuntimeException(sb.toString());
                }
            }
            Object spec;
            int iterations = segment.iterations;
            // Zero means the keyframes play once, so they are used as they are.
            if (iterations == 0) {
                spec = keyframesSpec;
            }
            else {
                // -1 stands for repeating without end
                if (iterations == -1) {
                    iterations = Integer.MAX_VALUE;
                } else {
                    // The count is of extra plays, so one is added: 2 becomes a RepeatableSpec of
                    // 3 iterations.
                    iterations++;
                }
                spec = new RepeatableSpec(iterations, keyframesSpec, segment.repeatMode, 0);
            }
            arrayList2.add(new Pair(value, spec));
        }
        FiniteAnimationSpec combined = new ImageLayer<Object>(arrayList2);
        if (!(boolean)aVar.getInitialState()) {
            combined = new ClassCallbackFactory<Object>(combined, this.startDelay);
        }
        mVar.endReplaceGroup();
        return combined;
    }
}
