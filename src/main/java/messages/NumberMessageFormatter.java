package messages;

import app.support.MessageFormatter;

/** The protocol messages' formatter under the name some structs use; see {@link MessageFormatter}. */
public final class NumberMessageFormatter extends MessageFormatter {
  private NumberMessageFormatter() {}
}
