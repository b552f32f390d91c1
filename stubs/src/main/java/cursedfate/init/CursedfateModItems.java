// Stand-in for cursedfate.init.CursedfateModItems (cursedfate 1.20.1, MCreator): cursedfate's chest armor (tagged cursedfate:chestplate).
package cursedfate.init;

import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterials;
import net.minecraft.world.item.Item;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class CursedfateModItems {
	public static final DeferredRegister<Item> REGISTRY = DeferredRegister.create(ForgeRegistries.ITEMS, "cursedfate");
	public static final RegistryObject<Item> ARMOR_CHESTPLATE = REGISTRY.register("armor_chestplate",
			() -> new ArmorItem(ArmorMaterials.IRON, ArmorItem.Type.CHESTPLATE, new Item.Properties()));
}
