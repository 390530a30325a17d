// Stand-in for Minecraft: a player on the server.
package net.minecraft.server.level;

import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.SwingAnimation;

public class ServerPlayer extends Player {
    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    /** The stand-in has no game modes: every player plays. */
    public boolean isSpectator() {
        return false;
    }

    /** The swing is sent to nearby clients; there are none here. */
    public void swing(InteractionHand hand, SwingAnimation animation, boolean sendToSelf) {}
}
