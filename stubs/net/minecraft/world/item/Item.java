// Stand-in for Minecraft: an item, with the settings it is made with and what using it does.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.component.TooltipDisplay;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Item {
    public static final Map<Block, Item> BY_BLOCK = new HashMap<>();

    final Properties properties;

    public Item(Properties properties) {
        this.properties = properties;
    }

    public InteractionResult useOn(UseOnContext ctx) {
        return InteractionResult.PASS;
    }

    public InteractionResult use(Level level, Player player, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
        return InteractionResult.PASS;
    }

    public void appendHoverText(ItemStack stack, TooltipContext context, TooltipDisplay display, Consumer<Component> tooltip, TooltipFlag flag) {}

    public String getDescriptionId() {
        return properties.descriptionId;
    }

    /** What the player's eyes look at within reach: a ray through the level's blocks, and its fluids as asked. */
    protected static BlockHitResult getPlayerPOVHitResult(Level level, Player player, ClipContext.Fluid fluid) {
        Vec3 eye = player.getEyePosition();
        return level.clip(new ClipContext(eye, eye.add(player.getLookAngle().scale(4.5)), fluid));
    }

    public interface TooltipContext {
        TooltipContext EMPTY = new TooltipContext() {};
    }

    public static class Properties {
        final Map<DataComponentType<?>, Object> components = new HashMap<>();
        int stacksTo = 64, durability;
        String descriptionId;
        ResourceKey<Item> id;

        public Properties setId(ResourceKey<Item> id) {
            this.id = id;
            // Unlike the game, this stub leaves any slash in the path as it is instead of turning
            // it into a dot.
            descriptionId = "item." + id.location().namespace() + "." + id.location().path();
            return this;
        }

        /**
         * This stub reads the id at once, so setId must come first; the game works the name out
         * later.
         */
        public Properties useBlockDescriptionPrefix() {
            descriptionId = "block." + id.location().namespace() + "." + id.location().path();
            return this;
        }

        public Properties stacksTo(int n) { stacksTo = n; return this; }
        public Properties durability(int n) { durability = n; stacksTo = 1; return this; }

        public <T> Properties component(DataComponentType<T> type, T value) {
            components.put(type, value);
            return this;
        }
    }
}
