package local.player.lib.model;

/**
 * Stand-in for the maker's local player module (not served by any registry).
 */
public class MediaRefreshEvent {
}
