// Stand-in for Minecraft: a kind of entity: its factory, size, attributes and spawn rules.
package net.minecraft.world.entity;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.levelgen.Heightmap;

public class EntityType<T extends Entity> {
    public static final EntityType<ItemEntity> ITEM = new Builder<ItemEntity>(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F).build(null);
    public static final EntityType<Entity> PLAYER = new Builder<>(null, MobCategory.MISC).sized(0.6F, 1.8F).build(null);

    /**
     * The type reads its size and factory from this builder whenever asked, so changing the
     * builder after build changes the type too, whereas the game copies the settings into the type
     * when it is built.
     */
    private final Builder<T> settings;
    private final ResourceKey<EntityType<?>> key;

    private EntityType(Builder<T> settings, ResourceKey<EntityType<?>> key) {
        this.settings = settings;
        this.key = key;
    }

    /** Builds the entity through its factory, or null for types that have none. */
    public T create(Level level, EntitySpawnReason reason) {
        return settings.factory == null ? null : settings.factory.create(this, level);
    }

    public float getWidth() { return settings.width; }
    public float getHeight() { return settings.height; }
    public MobCategory getCategory() { return settings.category; }
    public ResourceKey<EntityType<?>> key() { return key; }

    /**
     * This stub keeps default attributes on the builder, null unless a subclass sets them, while
     * the game looks them up in a separate registry.
     */
    public AttributeSupplier getDefaultAttributes() {
        return settings.attributes;
    }

    public SpawnPlacements.SpawnPredicate<T> getSpawnPredicate() {
        return settings.spawnPredicate;
    }

    public interface EntityFactory<T extends Entity> {
        T create(EntityType<T> type, Level level);
    }

    public static class Builder<T extends Entity> {
        private final EntityFactory<T> factory;
        private final MobCategory category;
        private float width = 0.6F, height = 1.8F;
        private int trackingRange = 5;
        protected AttributeSupplier attributes;
        protected SpawnPlacementTypes spawnPlacement;
        protected Heightmap.Types heightmap;
        protected SpawnPlacements.SpawnPredicate<T> spawnPredicate;

        public Builder(EntityFactory<T> factory, MobCategory category) {
            this.factory = factory;
            this.category = category;
        }

        public Builder<T> sized(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder<T> clientTrackingRange(int range) {
            trackingRange = range;
            return this;
        }

        public EntityType<T> build(ResourceKey<EntityType<?>> key) {
            return new EntityType<>(this, key);
        }
    }
}
