package plugins;

/**
 * The registry that each wallet configuration owns; the configuration creates it and nothing reads
 * it yet.
 */
public final class PluginRegistry {
}
