/*
 * Simulates and draws a single client-side particle: it moves by a per-tick velocity, can collide
 * with blocks one axis at a time, and is drawn as a textured quad at a position interpolated
 * between the previous and current tick. The constructor and resetBase randomize velocity, size,
 * texture offsets and lifetime, and resetBase lets an existing object be reused. tick saves the
 * previous position, ages the particle, applies gravity, calls move and then damps velocity. It
 * recomputes the cached light index only when the particle enters a new block cell, and render
 * reads that cache. move, calcBrightness and calcLightIndex all write the shared qPos scratch
 * position, so their query positions overwrite one another.
 */
package net.minecraft.client.render.particle;

import java.util.concurrent.ThreadLocalRandom;

import net.minecraft.client.render.tessellator.TessellatorParticle;
import net.minecraft.client.render.texture.stitcher.IconCoordinate;
import net.minecraft.core.Global;
import net.minecraft.core.block.Block;
import net.minecraft.core.util.helper.LightIndexHelper;
import net.minecraft.core.util.helper.MathHelper;
import net.minecraft.core.world.World;
import net.minecraft.core.world.pos.TilePos;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.joml.Random;
import org.joml.primitives.AABBdc;

public class Particle {
	/**
	 * Shared generator for uo, vo, size and lifetime; the velocity jitter uses ThreadLocalRandom
	 * instead.
	 */
	protected static final Random random = new Random();
	public IconCoordinate tex;
	/**
	 * Random offsets in [0, 3); the base render ignores them, while subclasses can use them to
	 * pick part of the icon.
	 */
	protected float uo, vo;
	protected int age, lifetime;
	
	/**
	 * Particle size.
	 */
	public float size;
	
	/**
	 * Gravity multiplier, 0 means no gravity.
	 */
	protected float gravity;
	
	/**
	 * Red, Green, and Blue color multiplier.
	 */
	protected float rCol, gCol, bCol;
	
	/**
	 * Light index last computed by init or by tick on a block-cell change; getLightIndex returns
	 * it unchanged.
	 */
	protected byte cachedLightmapCoord;
	
	public double x, y, z;
	/**
	 * xo/yo/zo hold the previous tick's position for render interpolation; xd/yd/zd are the
	 * velocity in blocks per tick.
	 */
	public double xo, yo, zo, xd, yd, zd;
	/**
	 * Block cell used for the cached light; starting at Integer.MAX_VALUE makes the first tick's
	 * cell compare unequal for any ordinary coordinate.
	 */
	protected int bX, bY, bZ;
	
	/**
	 * Whether the particle ignores collision.
	 */
	public boolean noPhysics;
	
	/**
	 * Whether the particle is resting on top of a block.
	 */
	public boolean onGround;
	
	public boolean removed;
	
	/**
	 * Scratch position reused by every world query in this class, to avoid allocating one per
	 * call.
	 */
	private final TilePos qPos;
	@NotNull
	public World world;
	
	public Particle(@NotNull World world, double x, double y, double z, double xa, double ya, double za) {
		this.x = 0.0d;
		this.y = 0.0d;
		this.z = 0.0d;
		this.xo = 0.0d;
		this.yo = 0.0d;
		this.zo = 0.0d;
		this.xd = 0.0d;
		this.yd = 0.0d;
		this.zd = 0.0d;
		this.bX = Integer.MAX_VALUE;
		this.bY = Integer.MAX_VALUE;
		this.bZ = Integer.MAX_VALUE;
		this.noPhysics = false;
		this.onGround = false;
		this.removed = false;
		this.qPos = new TilePos();
		
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.bCol = 1.0f;
		this.gCol = 1.0f;
		this.rCol = 1.0f;
		
		ThreadLocalRandom tlr = ThreadLocalRandom.current();
		
		// Each axis gets jitter in (-0.4, 0.4) added to the requested direction before it is
		// normalized.
		this.xd = xa + (float) (tlr.nextDouble() * 2 - 1) * 0.4F;
		this.yd = ya + (float) (tlr.nextDouble() * 2 - 1) * 0.4F;
		this.zd = za + (float) (tlr.nextDouble() * 2 - 1) * 0.4F;
		
		// Sum of two uniforms plus 1, scaled: speed lies in [0.15, 0.45).
		float speed = (float) (tlr.nextDouble() + tlr.nextDouble() + 1.0) * 0.15f;
		
		float dd = MathHelper.sqrt(this.xd * this.xd + this.yd * this.yd + this.zd * this.zd);
		
		// The direction is scaled to length speed * 0.4 (at most 0.18), and Y then gets a fixed
		// +0.1 upward push.
		this.xd = this.xd / dd * speed * 0.4;
		this.yd = this.yd / dd * speed * 0.4 + 0.1;
		this.zd = this.zd / dd * speed * 0.4;
		
		this.uo = random.nextFloat() * 3.0f;
		this.vo = random.nextFloat() * 3.0f;
		// Size falls in [1.0, 2.0).
		this.size = (random.nextFloat() * 0.5f + 0.5f) * 2.0f;
		// The denominator lies in [0.1, 1.0), so lifetime is 4 to 40 ticks; for example, nextFloat
		// 0.5 gives 4 / 0.55 = 7.27, truncated to 7.
		this.lifetime = (int) (4.0f / (random.nextFloat() * 0.9f + 0.1f));
		this.age = 0;
	}

	/**
	 * Repeats the constructor's randomization so a pooled particle can be reused, and clears the
	 * removed and collision flags. xo/yo/zo and the light cache keep their old values; init sets
	 * them from the new position.
	 */
	public Particle resetBase(@NotNull World world, double x, double y, double z, double xa, double ya, double za) {
		this.world = world;
		this.x = x;
		this.y = y;
		this.z = z;
		this.bCol = 1.0f;
		this.gCol = 1.0f;
		this.rCol = 1.0f;

		ThreadLocalRandom tlr = ThreadLocalRandom.current();

		this.xd = xa + (float) (tlr.nextDouble() * 2 - 1) * 0.4F;
		this.yd = ya + (float) (tlr.nextDouble() * 2 - 1) * 0.4F;
		this.zd = za + (float) (tlr.nextDouble() * 2 - 1) * 0.4F;

		float speed = (float) (tlr.nextDouble() + tlr.nextDouble() + 1.0) * 0.15f;

		float dd = MathHelper.sqrt(this.xd * this.xd + this.yd * this.yd + this.zd * this.zd);

		this.xd = this.xd / dd * speed * 0.4;
		this.yd = this.yd / dd * speed * 0.4 + 0.1;
		this.zd = this.zd / dd * speed * 0.4;

		this.uo = random.nextFloat() * 3.0f;
		this.vo = random.nextFloat() * 3.0f;
		this.size = (random.nextFloat() * 0.5f + 0.5f) * 2.0f;
		this.lifetime = (int) (4.0f / (random.nextFloat() * 0.9f + 0.1f));
		this.age = 0;

		this.removed = false;
		this.noPhysics = false;
		this.onGround = false;
		return this;
	}

	/**
	 * Makes the previous position equal the current one so the first frame does not interpolate
	 * from a stale spot, and samples light at partial tick 1.0, which is the current position.
	 */
	public void init() {
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		this.cachedLightmapCoord = this.calcLightIndex(1.0f);
	}
	
	/**
	 * Scales the particle's velocity, keeping the upward offset of 0.1 on Y.
	 * 
	 * @param power Velocity multiplier.
	 * 
	 * @return This particle.
	 */
	public Particle setPower(float power) {
		this.xd *= power;
		// The fixed 0.1 lift is removed before scaling and added back after; for example, yd 0.25
		// with power 2 becomes 0.15 * 2 + 0.1 = 0.4.
		this.yd = (this.yd - 0.1) * power + 0.1;
		this.zd *= power;
		
		return this;
	}
	
	/**
	 * Scales the particle size.
	 * 
	 * @param scale Scale.
	 * 
	 * @return This particle.
	 */
	public Particle setScale(float scale) {
		this.size *= scale;
		
		return this;
	}
	
	public void tick() {
		// Light is recomputed only when the floored position differs from the cell stored in
		// bX/bY/bZ.
		int cX = MathHelper.floor(this.x), cY = MathHelper.floor(this.y), cZ = MathHelper.floor(this.z);
		
		if(cX != this.bX || cY != this.bY || cZ != this.bZ) {
			this.bX = cX;
			this.bY = cY;
			this.bZ = cZ;
			
			this.cachedLightmapCoord = this.calcLightIndex(1.0f);
		}
		
		this.xo = this.x;
		this.yo = this.y;
		this.zo = this.z;
		
		// The comparison uses age before the increment, so with lifetime 4 the particle is flagged
		// on its fifth tick. remove only sets a flag, and the rest of this tick still runs.
		if(this.age++ >= this.lifetime) {
			this.remove();
		}
		
		// Gravity 1 lowers yd by 0.04 each tick; 0 leaves it unchanged.
		this.yd -= 0.04 * this.gravity;
		this.move(this.xd, this.yd, this.zd);
		// Drag of 2% per tick is applied after move, so this tick's step uses the undamped
		// velocity.
		this.xd *= 0.98;
		this.yd *= 0.98;
		this.zd *= 0.98;
	}
	
	/**
	 * Implementation of particle physics/collision code.
	 * 
	 * @param dx  X velocity.
	 * @param dy  Y velocity.
	 * @param dz  Z velocity.
	 */
	public void move(double dx, double dy, double dz) {
		if(this.noPhysics) {
			this.x += dx;
			this.y += dy;
			this.z += dz;
		}else{
			// Resolved positions sit 0.001 outside the box face, so the next query starts outside
			// the face it just touched.
			double buffer = 0.001d;
			boolean collided;
			AABBdc bb;
			
			// Y is resolved first; X and Z then query with the updated y. Each axis tests only the
			// one block at that axis's destination cell.
			if(dy != 0.0) {
				this.qPos.set(MathHelper.floor(this.x), MathHelper.floor(this.y + dy), MathHelper.floor(this.z));
				bb = this.getCollisionBox(this.qPos);
				collided = false;
				
				// The box only counts when the particle's other two coordinates lie within it.
				if(bb != null && (this.x >= bb.minX() && this.x <= bb.maxX()) && (this.z >= bb.minZ() && this.z <= bb.maxZ())) {
					// Landing is detected when the particle starts at or above the box top and
					// this step would reach it; all velocity then stops.
					if(dy < 0d && this.y >= bb.maxY() && this.y + dy <= bb.maxY()) {
						this.onGround = true;
						
						this.y = bb.maxY() + buffer;
						
						this.xd = 0.0;
						this.zd = 0.0;
						this.yd = 0.0;
						
						collided = true;
					}else if(dy > 0d && this.y <= bb.minY() && this.y + dy >= bb.minY()) {
						this.y = bb.minY() - buffer;
						
						this.yd = 0.0;
						
						collided = true;
					}
				}
				
				if(!collided) {
					this.y += dy;
					
					// Only downward free movement clears onGround; upward movement leaves it as it
					// was.
					if(dy < 0d) {
						this.onGround = false;
					}
				}
			}
			
			if(dx != 0.0) {
				this.qPos.set(MathHelper.floor(this.x + dx), MathHelper.floor(this.y), MathHelper.floor(this.z));
				bb = this.getCollisionBox(this.qPos);
				collided = false;
				
				if(bb != null && (this.y >= bb.minY() && this.y <= bb.maxY()) && (this.z >= bb.minZ() && this.z <= bb.maxZ())) {
					if(dx < 0d && this.x >= bb.maxX() && this.x + dx <= bb.maxX()) {
						this.x = bb.maxX() + buffer;
						
						// A side hit reverses and damps horizontal velocity; for example, xd 0.2
						// becomes -0.06.
						this.xd *= -0.3;
						
						collided = true;
					}else if(dx > 0d && this.x <= bb.minX() && this.x + dx >= bb.minX()) {
						this.x = bb.minX() - buffer;
						
						this.xd *= -0.3;
						
						collided = true;
					}
				}
				
				if(!collided) {
					this.x += dx;
				}
			}
			
			if(dz != 0.0) {
				// Uses the already resolved x and y, so the Z test sees this step's earlier moves.
				this.qPos.set(MathHelper.floor(this.x), MathHelper.floor(this.y), MathHelper.floor(this.z + dz));
				bb = this.getCollisionBox(this.qPos);
				collided = false;
				
				if(bb != null && (this.x >= bb.minX() && this.x <= bb.maxX()) && (this.y >= bb.minY() && this.y <= bb.maxY())) {
					if(dz < 0d && this.z >= bb.maxZ() && this.z + dz <= bb.maxZ()) {
						this.z = bb.maxZ() + buffer;
						
						this.zd *= -0.3;
						
						collided = true;
					}else if(dz > 0d && this.z <= bb.minZ() && this.z + dz >= bb.minZ()) {
						this.z = bb.minZ() - buffer;
						
						this.zd *= -0.3;
						
						collided = true;
					}
				}
				
				if(!collided) {
					this.z += dz;
				}
			}
		}
	}
	
	@Nullable
	protected AABBdc getCollisionBox(TilePos pos) {
		if(this.world.isAirBlock(pos)) {
			return null;
		}else{
			Block<?> blk = this.world.getBlockType(pos);
			
			if(!blk.getMaterial().blocksMotion()) {
				return null;
			}else{
				AABBdc bb = blk.getLogic().getCollisionAABB(this.world, pos);
				
				if(bb != null && bb.isValid()) {
					return bb;
				}else{
					return null;
				}
			}
		}
	}
	
	public void render(@NotNull TessellatorParticle tessellatorParticle, float partialTick) {
		// Without an icon nothing is drawn.
		if (this.tex == null) return;

		tessellatorParticle.setLightmapCoord1i(this.getLightIndex(partialTick));
		tessellatorParticle.setColorOpaque3f(this.rCol, this.gCol, this.bCol);

		// Draws the whole icon at one tenth of size, centered on the interpolated position.
		tessellatorParticle.addParticle(
				MathHelper.lerp(this.xo, this.x, partialTick),
				MathHelper.lerp(this.yo, this.y, partialTick),
				MathHelper.lerp(this.zo, this.z, partialTick),
				this.size * 0.1f,
				this.tex.getIconUMin(),
				this.tex.getIconVMin(),
				this.tex.getIconUSize(),
				this.tex.getIconVSize()
		);
	}
	
	public void renderLit(float partialTick, double xOff, double yOff, double zOff) {}
	
	public int getParticleTexture() {
		return 0;
	}
	
	/**
	 * Fullbright forces 1.0; otherwise it reads brightness at the interpolated block cell and
	 * returns 0 when that cell is not loaded.
	 */
	public float calcBrightness(float pt) {
		if(Global.accessor.isFullbrightEnabled()) {
			return 1.0f;
		}
		
		this.qPos.set(MathHelper.floor(MathHelper.lerp(this.xo, this.x, pt)), MathHelper.floor(MathHelper.lerp(this.yo, this.y, pt)), MathHelper.floor(MathHelper.lerp(this.zo, this.z, pt)));
		
		if(this.world.areBlocksLoaded(this.qPos, this.qPos)) {
			return this.world.getLightBrightness(this.qPos);
		}else{
			return 0.0f;
		}
	}
	
	public float getBrightness(float partialTick) {
		return this.calcBrightness(partialTick);
	}
	
	/**
	 * Calculates the light index at the interpolated position; on lit interior surfaces the brightest neighbour is used.
	 */
	public byte calcLightIndex(float pt) {
		if(Global.accessor.isFullbrightEnabled()) {
			// Fullbright uses the index built from the pair (15, 15).
			return LightIndexHelper.lightIndex2i(15, 15);
		}
		
		int bX = MathHelper.floor(MathHelper.lerp(this.xo, this.x, pt));
		int bY = MathHelper.floor(MathHelper.lerp(this.yo, this.y, pt));
		int bZ = MathHelper.floor(MathHelper.lerp(this.zo, this.z, pt));
		
		// On a lit interior surface the cell's own value is skipped; it takes the maximum over the
		// cell above and the four horizontal neighbours, never the one below.
		if(this.world.getBlockLitInteriorSurface(this.qPos.set(bX, bY, bZ))) {
			byte lIdx = 0;
			
			lIdx = LightIndexHelper.max(lIdx, this.world.getSavedLightIndex(this.qPos.set(bX, bY + 1, bZ)));
			lIdx = LightIndexHelper.max(lIdx, this.world.getSavedLightIndex(this.qPos.set(bX - 1, bY, bZ)));
			lIdx = LightIndexHelper.max(lIdx, this.world.getSavedLightIndex(this.qPos.set(bX + 1, bY, bZ)));
			lIdx = LightIndexHelper.max(lIdx, this.world.getSavedLightIndex(this.qPos.set(bX, bY, bZ + 1)));
			lIdx = LightIndexHelper.max(lIdx, this.world.getSavedLightIndex(this.qPos.set(bX, bY, bZ - 1)));
			
			return lIdx;
		}else{
			return this.world.getSavedLightIndex(this.qPos.set(bX, bY, bZ));
		}
	}
	
	/**
	 * Gets the cached light coordinate.
	 *
	 * @param partialTick  Sub-tick time in {@code [0.0, 1.0]}.
	 *
	 * @return Light coordinate.
	 */
	public byte getLightIndex(float partialTick) {
		// partialTick is ignored; the value comes from the last init or block-cell change in tick.
		return this.cachedLightmapCoord;
	}

	public void remove() {
		this.removed = true;
	}
}
