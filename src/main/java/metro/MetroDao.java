package metro;

/**
 * Access to one metro's stored entities; the application hands it out per metro and revision.
 */
public interface MetroDao {
}
