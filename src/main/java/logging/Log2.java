package logging;

/** The app's static logger under the name Log2; the calls are those of {@link Logger2}. */
public class Log2 extends Logger2 {
  private Log2() {}
}
