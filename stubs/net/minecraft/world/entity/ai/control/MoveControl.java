// Stand-in for Minecraft: turns a mob's wanted position into its speed and heading.
package net.minecraft.world.entity.ai.control;

import net.minecraft.util.Mth;
import net.minecraft.world.entity.Mob;

public class MoveControl<T extends Mob> {
    protected final T mob;
    protected double wantedX, wantedY, wantedZ, speedModifier;
    protected Operation operation = Operation.WAIT;

    public MoveControl(T mob) {
        this.mob = mob;
    }

    public void setWantedPosition(double x, double y, double z, double speed) {
        wantedX = x;
        wantedY = y;
        wantedZ = z;
        speedModifier = speed;
        operation = Operation.MOVE_TO;
    }

    public boolean hasWanted() {
        return operation == Operation.MOVE_TO;
    }

    /** Mobs with no control of their own stand still. */
    public void tick() {
        mob.setSpeed(0.0F);
    }

    /** Turns from one angle towards another by at most max degrees. */
    protected float rotlerp(float from, float to, float max) {
        float d = Math.max(-max, Math.min(max, Mth.wrapDegrees(to - from)));
        return from + d;
    }

    public enum Operation {
        WAIT, MOVE_TO
    }
}
