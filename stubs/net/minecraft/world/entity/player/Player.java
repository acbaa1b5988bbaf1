// Stand-in for Minecraft 1.21.1's Player: inventory, abilities, hands, messages and the NeoForge tick events.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.tick.PlayerTickEvent;

public abstract class Player extends LivingEntity {
    private final Inventory inventory = new Inventory(this);
    private final Abilities abilities = new Abilities();
    /** The stand-in has no item entities: what the player drops is kept here. */
    public final List<ItemStack> droppedItems = new ArrayList<>();

    protected Player(Level level, UUID uuid) {
        super(level, uuid);
    }

    public Inventory getInventory() {
        return inventory;
    }

    public Abilities getAbilities() {
        return abilities;
    }

    public abstract boolean isCreative();

    /** The selected hotbar stack; the stand-in has no off hand. */
    public ItemStack getItemInHand(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : ItemStack.EMPTY;
    }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) {
            inventory.setItem(inventory.selected, stack);
        }
    }

    public void drop(ItemStack stack, boolean includeThrowerName) {
        droppedItems.add(stack.copy());
        stack.setCount(0);
    }

    public void displayClientMessage(Component message, boolean actionBar) {
    }

    /**
     * Both events fire with nothing between them; the game runs the whole player tick between Pre
     * and Post.
     */
    public void tick() {
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Pre(this));
        NeoForge.EVENT_BUS.post(new PlayerTickEvent.Post(this));
    }
}
