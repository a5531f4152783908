package logging;

/** The app's static logger under the name Logger; the calls are those of {@link Logger2}. */
public class Logger extends Logger2 {
  private Logger() {}
}
