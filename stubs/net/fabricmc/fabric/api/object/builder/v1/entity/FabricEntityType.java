// Stand-in for the Fabric API: an entity type builder for mobs, which adds their attributes and
// spawn rule.
package net.fabricmc.fabric.api.object.builder.v1.entity;

import java.util.function.Supplier;
import java.util.function.UnaryOperator;

import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.entity.SpawnPlacementTypes;
import net.minecraft.world.entity.SpawnPlacements;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.level.levelgen.Heightmap;

public final class FabricEntityType {
    private FabricEntityType() {}

    public static final class Builder {
        private Builder() {}

        public static <T extends net.minecraft.world.entity.Mob> EntityType.Builder<T> createMob(
                EntityType.EntityFactory<T> factory, MobCategory category, UnaryOperator<Mob<T>> settings) {
            return settings.apply(new Mob<>(factory, category));
        }

        public static final class Mob<T extends net.minecraft.world.entity.Mob> extends EntityType.Builder<T> {
            Mob(EntityType.EntityFactory<T> factory, MobCategory category) {
                super(factory, category);
            }

            public Mob<T> defaultAttributes(Supplier<AttributeSupplier.Builder> attributes) {
                // The supplier is called at once here, whereas Fabric's builder keeps it until the
                // entity type is built and registers the attributes then.
                this.attributes = attributes.get().build();
                return this;
            }

            public Mob<T> spawnPlacement(SpawnPlacementTypes placement, Heightmap.Types heightmap, SpawnPlacements.SpawnPredicate<T> predicate) {
                this.spawnPlacement = placement;
                this.heightmap = heightmap;
                this.spawnPredicate = predicate;
                return this;
            }
        }
    }
}
