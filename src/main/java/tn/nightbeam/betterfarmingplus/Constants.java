/*
 * Holds the mod id, display name and a shared logger named after that display name.
 */
package tn.nightbeam.betterfarmingplus;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Mod-wide constants. */
public final class Constants {

    public static final String MOD_ID = "better_farming_plus";
    public static final String MOD_NAME = "Better Farming++";

    public static final Logger LOG = LoggerFactory.getLogger(MOD_NAME);

    private Constants() {}
}
