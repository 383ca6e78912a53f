// Stand-in for Minecraft: a player with an inventory (slot 0 is the main hand) who uses items the way
// the game hands the use on. Overlay messages are kept, in English, in messages.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

public class Player extends LivingEntity {
    private final List<ItemStack> inventory = new ArrayList<>();
    private ItemStack offhand = ItemStack.EMPTY;
    public boolean creative;
    public final List<String> messages = new ArrayList<>();

    @SuppressWarnings("unchecked")
    public Player(Level level) {
        super((EntityType<? extends LivingEntity>) (EntityType<?>) EntityType.PLAYER, level);
        for (int i = 0; i < 36; i++) inventory.add(ItemStack.EMPTY);
    }

    public List<ItemStack> getInventory() { return inventory; }
    public boolean hasInfiniteMaterials() { return creative; }

    @Override
    public float getEyeHeight() {
        return 1.62F;
    }

    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.get(0) : offhand;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.set(0, stack);
        else offhand = stack;
    }

    /** Puts the stack onto a matching stack with room, else into the first empty slot. */
    public boolean addItem(ItemStack stack) {
        if (stack.isEmpty()) return false;
        for (ItemStack slot : inventory) {
            if (ItemStack.isSameItemSameComponents(slot, stack) && slot.getCount() < slot.getMaxStackSize()) {
                int moved = Math.min(stack.getCount(), slot.getMaxStackSize() - slot.getCount());
                slot.grow(moved);
                stack.shrink(moved);
                if (stack.isEmpty()) return true;
            }
        }
        int free = inventory.indexOf(ItemStack.EMPTY);
        if (free < 0) return false;
        inventory.set(free, stack.copy());
        stack.setCount(0);
        return true;
    }

    public void sendOverlayMessage(Component message) {
        messages.add(message.getString());
    }

    /** Turns the player to look at the point. */
    public void lookAt(Vec3 target) {
        Vec3 d = target.subtract(getEyePosition());
        setYRot((float) Math.toDegrees(Math.atan2(-d.x, d.z)));
        setXRot((float) Math.toDegrees(-Math.atan2(d.y, Math.sqrt(d.x * d.x + d.z * d.z))));
    }

    /** Uses the held item on a block face: the block's useItemOn, its useWithoutItem, then the item's useOn. */
    public InteractionResult useItemOn(InteractionHand hand, BlockPos pos, Direction face) {
        Vec3 at = Vec3.atCenterOf(pos).add(face.getStepX() * 0.5, face.getStepY() * 0.5, face.getStepZ() * 0.5);
        BlockHitResult hit = new BlockHitResult(at, face, pos, false);
        ItemStack stack = getItemInHand(hand);
        BlockState state = level().getBlockState(pos);
        InteractionResult result = state.useItemOn(stack, level(), this, hand, hit);
        if (result == InteractionResult.TRY_WITH_EMPTY_HAND && hand == InteractionHand.MAIN_HAND) result = state.useWithoutItem(level(), this, hit);
        if (result.consumesAction() || stack.isEmpty()) return result;
        return stack.getItem().useOn(new UseOnContext(this, hand, hit));
    }

    /** Uses the held item in the air. */
    public InteractionResult useItem(InteractionHand hand) {
        ItemStack stack = getItemInHand(hand);
        return stack.isEmpty() ? InteractionResult.PASS : stack.getItem().use(level(), this, hand);
    }

    /** Uses the held item on an entity: the entity's own interaction, then the item's. */
    public InteractionResult interactOn(Entity target, InteractionHand hand) {
        InteractionResult result = target.interact(this, hand);
        ItemStack stack = getItemInHand(hand);
        if (result.consumesAction() || stack.isEmpty() || !(target instanceof LivingEntity living)) return result;
        return stack.getItem().interactLivingEntity(stack, this, living, hand);
    }

    public boolean attack(Entity target) {
        return target.hurtServer((ServerLevel) level(), DamageSource.attack(this), 1.0F);
    }
}
