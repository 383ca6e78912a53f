// Stand-in for Minecraft: a count of one item with its data components; the item's own components
// are the defaults.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);

    private final Item item;
    private int count;
    /**
     * Damage is a plain field here, outside the component map, so isSameItemSameComponents never
     * compares it. In Minecraft damage is a data component, and stacks with different damage do
     * not match.
     */
    private int damage;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    /**
     * Here an empty stack keeps whatever item it was made with, and EMPTY holds null, so
     * getMaxStackSize, getMaxDamage and getHoverName throw on EMPTY. Minecraft's getItem gives air
     * for any empty stack.
     */
    public Item getItem() { return item; }
    public int getCount() { return isEmpty() ? 0 : count; }
    public void setCount(int count) { if (this != EMPTY) this.count = count; }
    public void grow(int n) { setCount(count + n); }
    public void shrink(int n) { setCount(count - n); }
    public boolean isEmpty() { return item == null || count <= 0; }
    public boolean is(Item other) { return !isEmpty() && item == other; }
    public int getMaxStackSize() { return item.properties.stacksTo; }
    public int getMaxDamage() { return item.properties.durability; }
    public int getDamageValue() { return damage; }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) (components.containsKey(type) ? components.get(type) : item.properties.components.get(type));
    }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) {
        T value = get(type);
        return value == null ? fallback : value;
    }

    public boolean has(DataComponentType<?> type) {
        return get(type) != null;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    /** Uses up the count, except for a player with infinite materials. */
    public void consume(int n, LivingEntity user) {
        if (!(user instanceof Player p && p.hasInfiniteMaterials())) shrink(n);
    }

    /** Wears the item down; at its durability it breaks and the hand is left empty. */
    public void hurtAndBreak(int n, LivingEntity user, InteractionHand hand) {
        if (getMaxDamage() <= 0 || user instanceof Player p && p.hasInfiniteMaterials()) return;
        damage += n;
        if (damage >= getMaxDamage()) {
            shrink(1);
            damage = 0;
        }
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.damage = damage;
        copy.components.putAll(components);
        return copy;
    }

    public static boolean isSameItemSameComponents(ItemStack a, ItemStack b) {
        return a.item == b.item && a.components.equals(b.components);
    }

    public Component getHoverName() {
        return has(DataComponents.CUSTOM_NAME) ? get(DataComponents.CUSTOM_NAME) : Component.translatable(item.getDescriptionId());
    }

    @Override
    public String toString() {
        return isEmpty() ? "empty" : count + " " + getHoverName().getString();
    }
}
