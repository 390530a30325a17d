/*
 * Declares one lookup, implemented elsewhere, that returns the configuration directory as a Path.
 */
package tn.nightbeam.betterfarmingplus.platform;

import java.nio.file.Path;

public interface Platform {
    Path configDir();
}
