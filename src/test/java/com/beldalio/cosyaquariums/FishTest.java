/*
 * Tests fish behaviour in small test tanks built through Aquarium. Each test makes its own
 * Aquarium, so no state carries from one test to the next. Actions are driven the way a player
 * would drive them: hold an item, use it on a block face, or let time pass with ticks. Results are
 * read back from a.fish(), from the player's messages and hand, and from the text the test level
 * records in shown.
 */
package com.beldalio.cosyaquariums;

import static com.beldalio.cosyaquariums.Aquarium.FLOOR;
import static com.beldalio.cosyaquariums.Aquarium.HAND;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.network.chat.Component;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.phys.Vec3;

class FishTest {
    /**
     * Holds four fish food and uses them on the tank floor's top face. The held stack is returned
     * so a caller can count what the tank ate: 4 means none was used, and 3 means one was used.
     */
    private static ItemStack feed(Aquarium a) {
        ItemStack food = a.hold(CosyAquariums.FISH_FOOD, 4);
        a.use(FLOOR, Direction.UP);
        return food;
    }

    /**
     * Overwrites the BAG component with the given variant and age, so the bag carries an age as
     * well as the kind and variant passed to of.
     */
    private static ItemStack bag(FishKind kind, int variant, int age) {
        ItemStack bag = BaggedFishItem.of(kind, variant);
        bag.set(CosyAquariums.BAG, new BagData(variant, age));
        return bag;
    }

    /**
     * Two adult stripeys and one baby share one feeding. The baby grows 2400 ticks, from -24000 to
     * -21600. The adults breed a fourth fish, a variant-1 baby, and both adults leave love mode
     * afterwards.
     */
    @Test
    void foodGrowsBabiesAndBreedsAPairOfAdults() {
        Aquarium a = new Aquarium().filled();
        a.release(FishKind.STRIPEY, 1);
        a.release(FishKind.STRIPEY, 1);
        CosyFish baby = a.release(FishKind.STRIPEY, 0);
        // A negative age marks a mob as a baby; -24000 ticks is a full day still to grow.
        baby.setAge(-24000);
        // A single food item is used for the whole tank, not one item per fish.
        assertEquals(3, feed(a).getCount());
        assertEquals(-21600, baby.getAge());
        List<CosyFish> fish = a.fish();
        assertEquals(4, fish.size());
        // The newborn is expected to come fourth, after the three fish released above.
        CosyFish born = fish.get(3);
        assertTrue(born.isBaby() && born.kind() == FishKind.STRIPEY && born.variant() == 1 && born.isPersistenceRequired());
        // The breeding is expected to record a shown effect whose text starts with five hearts.
        assertTrue(a.level.shown.stream().anyMatch(s -> s.startsWith("heart x5")));
        assertFalse(fish.get(0).isInLove() || fish.get(0).canMate(fish.get(1)));
    }

    /**
     * Food is held back in three cases, each checked in its own fresh tank. A tank whose wall has
     * algae level 2 sends a message and no fish falls in love. A tank holding twelve fish does not
     * breed. Two kinds both fall in love but make no baby. A last case shows an empty tank uses no
     * food at all.
     */
    @Test
    void feedingHoldsBackInADirtyOrFullTankAndAcrossKinds() {
        Aquarium dirty = new Aquarium().filled();
        // Flag 3 both notifies neighbours and sends the change to clients.
        dirty.level.setBlock(Aquarium.WALL, dirty.at(Aquarium.WALL).setValue(AquariumGlassBlock.ALGAE, 2), 3);
        dirty.release(FishKind.STRIPEY, 0);
        dirty.release(FishKind.STRIPEY, 0);
        feed(dirty);
        assertEquals(List.of("The water is too green: clean the glass first."), dirty.player.messages);
        assertTrue(dirty.fish().stream().noneMatch(CosyFish::isInLove));

        Aquarium full = new Aquarium().filled();
        // Twelve is the tank limit, the same number that blocks a release in another test.
        for (int i = 0; i < 12; i++) full.release(FishKind.STRIPEY, 0);
        feed(full);
        assertTrue(full.fish().stream().noneMatch(CosyFish::isInLove));
        assertEquals(12, full.fish().size());

        Aquarium mixed = new Aquarium().filled();
        mixed.release(FishKind.STRIPEY, 0);
        mixed.release(FishKind.NIBBLER, 0);
        feed(mixed);
        // Both fish enter love mode, yet the size stays 2 because a stripey and a nibbler never
        // pair.
        assertTrue(mixed.fish().stream().allMatch(CosyFish::isInLove));
        assertEquals(2, mixed.fish().size());

        // With no fish in the tank, the stack stays at its full 4.
        assertEquals(4, feed(new Aquarium().filled()).getCount());
    }

    /**
     * Netting a ribbontail removes it from the tank and costs the net one point of durability. The
     * fish's variant, age and custom name all go onto a bag in inventory slot 1.
     */
    @Test
    void netBagsTheFishWithItsVariantAgeAndName() {
        Aquarium a = new Aquarium().filled();
        CosyFish fish = a.release(FishKind.RIBBONTAIL, 3);
        fish.setAge(-1000);
        fish.setCustomName(Component.literal("Bubbles"));
        ItemStack net = a.hold(CosyAquariums.FISH_NET, 1);
        a.player.interactOn(fish, HAND);
        assertTrue(a.fish().isEmpty());
        assertEquals(1, net.getDamageValue());
        ItemStack bag = a.player.getInventory().get(1);
        assertTrue(bag.is(FishKind.RIBBONTAIL.bag));
        assertEquals(new BagData(3, -1000), bag.get(CosyAquariums.BAG));
        assertEquals("Bubbles", bag.get(DataComponents.CUSTOM_NAME).getString());
    }

    /**
     * Using a bag on the floor releases a seapony with the bag's variant 2 and age -500. The fish
     * is marked persistent, and the bag leaves the hand.
     */
    @Test
    void releasedBagBecomesAPersistentFish() {
        Aquarium a = new Aquarium().filled();
        a.hold(bag(FishKind.SEAPONY, 2, -500));
        a.use(FLOOR, Direction.UP);
        CosyFish fish = a.fish().get(0);
        assertEquals(FishKind.SEAPONY, fish.kind());
        assertEquals(2, fish.variant());
        assertEquals(-500, fish.getAge());
        assertTrue(fish.isPersistenceRequired());
        assertTrue(a.player.getItemInHand(HAND).isEmpty());
    }

    /**
     * With twelve wigglets already in the tank, releasing a bag gives the full-tank message. The
     * bag stays in hand and the fish count stays at 12.
     */
    @Test
    void releaseIsRefusedAtTwelveFishAndTheBagKept() {
        Aquarium a = new Aquarium().filled();
        for (int i = 0; i < 12; i++) a.release(FishKind.WIGGLET, 0);
        a.hold(BaggedFishItem.of(FishKind.WIGGLET, 0));
        a.use(FLOOR, Direction.UP);
        assertEquals(List.of("This tank is full: it holds twelve fish at most."), a.player.messages);
        assertEquals(1, a.player.getItemInHand(HAND).getCount());
        assertEquals(12, a.fish().size());
    }

    /**
     * A fishbowl at (2, 4, 4) takes one bagged fish. A second bag is refused while it is occupied.
     * Using the bowl with an empty hand gives the first fish back as a bag that still holds
     * variant 2.
     */
    @Test
    void displayTakesOneBaggedFishAndGivesItBack() {
        Aquarium a = new Aquarium().tank();
        BlockPos bowl = new BlockPos(2, 4, 4);
        a.place("fishbowl", bowl);
        a.hold(BaggedFishItem.of(FishKind.SEAPONY, 2));
        a.use(bowl, Direction.UP);
        assertEquals(FishKind.SEAPONY, FishDisplayBlock.fishIn(a.at(bowl)));
        assertTrue(a.player.getItemInHand(HAND).isEmpty());

        ItemStack second = a.hold(BaggedFishItem.of(FishKind.NIBBLER, 1));
        a.use(bowl, Direction.UP);
        // The nibbler bag is not consumed, because the bowl already holds a seapony.
        assertEquals(1, second.getCount());
        assertEquals(FishKind.SEAPONY, FishDisplayBlock.fishIn(a.at(bowl)));

        // An empty hand is what takes the fish out of the bowl.
        a.hold(ItemStack.EMPTY);
        a.use(bowl, Direction.UP);
        assertNull(FishDisplayBlock.fishIn(a.at(bowl)));
        ItemStack back = a.player.getItemInHand(HAND);
        assertTrue(back.is(FishKind.SEAPONY.bag));
        assertEquals(2, back.get(CosyAquariums.BAG).variant());
    }

    /**
     * After 100 ticks, a stripey has moved but stays in the water, inside the interior found from
     * WALL looking east. Next, a pufflepuff puffs when the player attacks it without losing
     * health, and it deflates within 100 ticks. A player standing on it makes it puff again within
     * 10 ticks. Out-of-world damage still hurts it.
     */
    @Test
    void fishSwimInTheWaterAndAPufflepuffPuffsWithoutBeingHurt() {
        Aquarium a = new Aquarium().filled();
        CosyFish swimmer = a.release(FishKind.STRIPEY, 0);
        Vec3 start = swimmer.position();
        a.ticks(100);
        assertNotEquals(start, swimmer.position());
        assertTrue(swimmer.isInWater());
        assertTrue(Tanks.interior(a.level, Aquarium.WALL, Direction.EAST).contains(swimmer.blockPosition()));

        CosyFish puff = a.release(FishKind.PUFFLEPUFF, 0);
        float health = puff.getHealth();
        // The attack is expected to report no damage dealt.
        assertFalse(a.player.attack(puff));
        assertTrue(puff.isPuffed());
        assertEquals(health, puff.getHealth());
        a.ticks(100);
        assertFalse(puff.isPuffed());

        // The player is only added to the level as an entity here, before being moved onto the
        // puff's spot for the proximity case.
        a.level.addFreshEntity(a.player);
        a.player.setPos(puff.getX(), puff.getY(), puff.getZ());
        a.ticks(10);
        assertTrue(puff.isPuffed());
        // Unlike the player's attack, out-of-world damage returns true, so the puff is hurt.
        assertTrue(puff.hurtServer(a.level, DamageSource.outOfWorld(), 1));
    }

    /**
     * A saved Variant of 6 loads as 2. With variants 0 to 3, as the creative tab lists them in
     * LoadingTest, this gives 6 mod 4 = 2.
     */
    @Test
    void loadedVariantWrapsIntoRange() {
        CosyFish fish = new Aquarium().release(FishKind.STRIPEY, 0);
        fish.load(new ValueInput(Map.of("Variant", 6)));
        assertEquals(2, fish.variant());
    }
}
