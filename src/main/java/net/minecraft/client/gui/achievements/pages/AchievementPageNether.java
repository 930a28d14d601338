/*
 * Describes the nether achievement page: its translated name and description, its icon, and
 * ENTER_NETHER as the entry it opens on. It also generates the page's background.
 * getBackgroundTile picks a block texture per tile: netherrack with scattered nethercoal ore, and
 * bedrock below a jittered depth. postProcessBackground then carves two bands of caves into layer
 * 0 through carveCircle, which empties cells of the cached layer.
 */
package net.minecraft.client.gui.achievements.pages;

import java.util.Objects;
import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.achievements.ScreenAchievements;
import net.minecraft.client.gui.achievements.data.AchievementPage;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.client.render.texture.stitcher.TextureRegistry;
import net.minecraft.core.achievement.Achievement;
import net.minecraft.core.achievement.Achievements;
import net.minecraft.core.block.Blocks;
import net.minecraft.core.item.ItemStack;
import net.minecraft.core.lang.I18n;

import org.jetbrains.annotations.NotNull;

public class AchievementPageNether extends AchievementPage {

	protected final Minecraft mc;
	protected final ItemStack icon;
	@NotNull
	protected final String key;

	public AchievementPageNether(String key, ItemStack icon) {
		this.mc = Minecraft.getMinecraft();
		this.key = key;
		this.icon = icon;
	}

	@Override
	@NotNull
	public String getName() {
		return I18n.getInstance().translateKey(this.key + ".name");
	}

	@Override
	@NotNull
	public String getDescription() {
		return I18n.getInstance().translateKey(this.key + ".desc");
	}

	@Override
	@NotNull
	public AchievementEntry onOpenAchievement() {
		// requireNonNull turns a missing ENTER_NETHER entry into an immediate exception rather
		// than a null return.
		return Objects.requireNonNull(getEntry(Achievements.ENTER_NETHER));
	}

	@Override
	public IconCoordinate getBackgroundTile(ScreenAchievements screen, int layer, Random random, int tileX, int tileY) {
		// Mixing the key's hash into the reseed means the same incoming generator state yields a
		// different pattern than another page would get.
		random.setSeed(random.nextLong() + this.key.hashCode());
		int bedrockLayer = 35;
		// Each nextInt(3) - nextInt(3) term ranges from -2 to 2, so the bedrock edge is ragged. A
		// tile at y 34 jittered by +1 reaches 35 and becomes bedrock.
		int offsetX = tileX + random.nextInt(3) - random.nextInt(3);
		int offsetY = tileY + random.nextInt(3) - random.nextInt(3);
		// Above the bedrock depth, r < 10 out of 50 gives nethercoal ore on about one tile in
		// five.
		int r = random.nextInt(50);
		IconCoordinate texture = getTextureFromBlock(Blocks.COBBLE_NETHERRACK);
		if (offsetY >= bedrockLayer) {
			texture = getTextureFromBlock(Blocks.BEDROCK);
		} else if (r < 10) {
			texture = getTextureFromBlock(Blocks.ORE_NETHERCOAL_NETHERRACK);
		}
		return texture;
	}

	@Override
	public void postProcessBackground(ScreenAchievements screen, Random random, ScreenAchievements.BGLayer layerCache, int orgX,
			int orgY) {
		if (layerCache.id == 0) {
			// cave counts the columns left in the current run. A new run starts with chance 1 in
			// 20, and only once the previous run is over. Runs last 16 to 24 columns, with circle
			// centres at y 22 to 28 and radius 2 to 4. Subtracting orgX and orgY converts these
			// background positions into the layer's own coordinates.
			int cave = -1;

			for (int x = -100; x <= 100; ++x) {
				if (random.nextInt(20) == 0 && cave <= 0) {
					cave = 20 + random.nextInt(5) - random.nextInt(5);
				}

				if (cave > 0) {
					int lastY = 25 + random.nextInt(4) - random.nextInt(4);
					carveCircle(screen, layerCache, x - orgX, lastY - orgY, 2 + random.nextInt(3));
				}

				--cave;
			}

			// The second band sits near y 10 (9 to 11). Runs start with chance 1 in 10 and last 1
			// to 9 columns. A radius from nextInt(3) can be 0, and a radius of 0 carves nothing
			// because the inner loop range is empty.
			cave = -1;

			for (int x = -100; x <= 100; ++x) {
				if (random.nextInt(10) == 0 && cave <= 0) {
					cave = 5 + random.nextInt(5) - random.nextInt(5);
				}

				if (cave > 0) {
					carveCircle(screen, layerCache, x - orgX, 10 + random.nextInt(2) - random.nextInt(2) - orgY,
							random.nextInt(3));
				}

				--cave;
			}
		}

	}

	@Override
	@NotNull
	public ItemStack getIcon() {
		return this.icon;
	}

	@Override
	public int backgroundLayers() {
		return 1;
	}

	@Override
	public int backgroundColor() {
		return 0;
	}

	@Override
	public IconCoordinate getAchievementIcon(Achievement achievement) {
		// The icon comes from the achievement type's texture, not from the achievement itself.
		return TextureRegistry.getTexture(achievement.getType().texture());
	}

	@Override
	public int lineColorLocked(boolean isHovered) {
		return 0x002233;
	}

	@Override
	public int lineColorUnlocked(boolean isHovered) {
		return 0x707070;
	}

	@Override
	public int lineColorCanUnlock(boolean isHovered) {
		return 0xFF0000;
	}

	/**
	 * Each cell is tested at its centre (offset 0.5) against the squared radius. With radius 2,
	 * the cell one to the right of the centre has distance² 1.5² + 0.5² = 2.5 < 4 and is cleared.
	 * The cell two to the right has 2.5² + 0.5² = 6.5 and is kept.
	 */
	protected void carveCircle(ScreenAchievements screen, ScreenAchievements.BGLayer layer, int centerX, int centerY, int radius) {
		for (int i = centerX - radius; i <= centerX + radius; ++i) {
			for (int j = centerY - radius; j < centerY + radius; ++j) {
				double diffX = i + 0.5D - centerX;
				double diffY = j + 0.5D - centerY;
				if (diffX * diffX + diffY * diffY < radius * radius) {
					layer.put(null, i, j);
				}
			}
		}

	}
}
