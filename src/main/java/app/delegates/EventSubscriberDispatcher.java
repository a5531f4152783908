/*
 * Routes each event passed to trigger to one static handler, chosen by the selector fixed at
 * construction, and gives that handler the stored target along with the event. Both values are
 * cast to the handler's parameter types at delivery, so a caller must pair a selector with a
 * matching target and subscribe the instance only to the matching event type, or a
 * ClassCastException is thrown when an event arrives.
 */
package app.delegates;

import com.braze.events.ContentCardsUpdatedEvent;
import com.braze.events.IEventSubscriber;
import com.braze.events.InAppMessageEvent;
import com.braze.events.internal.c0_2;
import com.braze.events.internal.q_2;
import com.braze.managers.e0_2;
import com.braze.ui.contentcards.ContentCardsFragment;
import com.braze.ui.inappmessage.BrazeInAppMessageManager;

// Event subscriber shared by several call sites; the selector picks which handler receives the event.
public final class EventSubscriberDispatcher implements IEventSubscriber {
  /**
   * Values 0 to 4 pick a named case; any other value, negative ones included, falls to the default
   * handler.
   */
  public final int selector;

  /**
   * Held as Object and cast only inside trigger, so a wrong type is not caught at construction.
   */
  public final Object target;

  public EventSubscriberDispatcher(Object target, int selector) {
    this.selector = selector;
    this.target = target;
  }

  @Override
  public final void trigger(Object event) {
    switch (selector) {
          case 0:
              com.braze.triggers.managers.f_2.a((com.braze.triggers.managers.f_2) target, (c0_2) event);
              return;
          case 1:
              ContentCardsFragment.v1((ContentCardsFragment) target, (ContentCardsUpdatedEvent) event);
              return;
          case 2:
              BrazeInAppMessageManager.V((BrazeInAppMessageManager) target, (InAppMessageEvent) event);
              return;
          case 3:
              com.braze.managers.a0_2.a((com.braze.managers.a0_2) target, (com.braze.events.internal.o_2) event);
              return;
          case 4:
              e0_2.a((e0_2) target, (q_2) event);
              return;
          // Reached for selector 5 and every value outside 0..4, for example 7 or -1.
          default:
              com.braze.requests.framework.g_2.a((com.braze.requests.framework.g_2) target,
                      (com.braze.events.internal.dispatchmanager.c_2) event);
              return;
        }
  }
}
