/*
 * Builds a five-tier hollow temple, a covered bridge and a docked ship hull into the world at a
 * given origin, writing every block directly. generate computes each tier's corner and base height
 * from the origin, clears two boxes of space, builds the five shells, furnishes each tier, cuts a
 * gap in tier 3's east wall, then builds the bridge and the ship. Later writes overwrite earlier
 * ones, so this order decides what survives where parts overlap. The caller's random is shared by
 * all interiors: every placeChest draws one loot seed from it, so call order fixes which seed each
 * chest gets.
 */
package com.example.baconsmp;

import net.minecraft.class_1299;
import net.minecraft.class_1799;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2399;
import net.minecraft.class_2595;
import net.minecraft.class_2636;
import net.minecraft.class_2680;
import net.minecraft.class_2741;
import net.minecraft.class_2960;
import net.minecraft.class_3218;
import net.minecraft.class_5321;
import net.minecraft.class_5551;
import net.minecraft.class_5819;
import net.minecraft.class_7924;

/**
 * Frosted Temple — 5-tier wedding-cake pagoda.
 * Large footprint, tall tiers, a bridge and a docked airship with one mast.
 */
public class FrostedTempleStructure {

    /**
     * The origin is the low corner (minimum x, y and z) of the base tier. The highest block
     * written is the top spire rod at by+225.
     */
    public static void generate(class_3218 world, class_2338 origin, class_5819 random) {
        int bx = origin.method_10263();
        int by = origin.method_10264();
        int bz = origin.method_10260();

        // ── TIER FOOTPRINTS & HEIGHTS ───────────────────────────────
        // Tier 1 (base): 75x75, tall 50
        // Tier 2:        55x55, tall 45
        // Tier 3:        35x35, tall 40
        // Tier 4:        21x21, tall 35
        // Tier 5:         9x9,  tall 50
        // Total ~220 above y=by, plus the spire.

        int t1s = 75, t1h = 50;
        int t2s = 55, t2h = 45;
        int t3s = 35, t3h = 40;
        int t4s = 21, t4h = 35;
        int t5s =  9, t5h = 50;

        // Each smaller tier is inset by half the size difference so it is centred on the base:
        // (75-55)/2 = 10, (75-35)/2 = 20, (75-21)/2 = 27 and (75-9)/2 = 33. All sizes are odd, so
        // every tier shares the centre column bx+37, bz+37.
        int t2x = bx + (t1s - t2s) / 2, t2z = bz + (t1s - t2s) / 2;
        // Tier 1 fills rows by..by+49, so tier 2 starts directly above it at by+50. Chaining the
        // heights gives t3y = by+95, t4y = by+135 and t5y = by+170.
        int t2y = by + t1h;

        int t3x = bx + (t1s - t3s) / 2, t3z = bz + (t1s - t3s) / 2;
        int t3y = t2y + t2h;

        int t4x = bx + (t1s - t4s) / 2, t4z = bz + (t1s - t4s) / 2;
        int t4y = t3y + t3h;

        int t5x = bx + (t1s - t5s) / 2, t5z = bz + (t1s - t5s) / 2;
        int t5y = t4y + t4h;

        // ── CLEAR AREA FIRST (so ground doesn't clip into the temple) ─
        int clearW = 90;  // footprint plus margin
        // The box covers x and z from bx-5 to bx+84 and rows by..by+259. This takes in the base
        // footprint (bx..bx+74) and the spire rods up to by+225. It runs before anything is built,
        // so it can only remove terrain, never temple blocks.
        int clearH = 260; // whole spire plus air above
        clearBox(world, bx - 5, by, bz - 5, clearW, clearH, clearW);

        // Also clear the bridge and airship area
        int bridgeX = t3x + t3s;
        // bridgeX = bx+55 is the first column east of tier 3's east wall at bx+54, and bridgeY =
        // by+98 is three rows above tier 3's floor. bridgeZ = bz+35 puts the five-wide deck on
        // bz+35..bz+39, centred on the shared midline bz+37.
        int bridgeY = t3y + 3;  // high up level with tier 3
        int bridgeZ = t3z + t3s / 2 - 2;
        int bridgeLen = 20;
        // This box runs 80 blocks east of the tier-3 wall and 40 blocks along z, starting 10
        // before the bridge. It has to cover the bridge (20 long) and the ship, which starts at
        // the bridge end, is 30 sections long and has a bow keel tail.
        clearBox(world, bridgeX, bridgeY - 10, bridgeZ - 10, bridgeLen + 60, 28, 40);

        // ── BUILD ALL TIERS ─────────────────────────────────────────
        buildTier(world, bx, by, bz, t1s, t1h);
        // Upper tiers are inset at least 6 blocks inside the tier below, so the corner posts and
        // balcony blocks placed on a lower tier's roof rim never collide with the next shell.
        buildTier(world, t2x, t2y, t2z, t2s, t2h);
        buildTier(world, t3x, t3y, t3z, t3s, t3h);
        buildTier(world, t4x, t4y, t4z, t4s, t4h);
        buildTier(world, t5x, t5y, t5z, t5s, t5h);

        // Spire at top of tier 5
        for (int i = 0; i < 6; i++)
            set(world, t5x + t5s / 2, t5y + t5h + i, t5z + t5s / 2, rod(class_2350.field_11036));

        // ── INTERIORS ───────────────────────────────────────────────
        t1Interior(world, bx, by, bz, t1s, t1h, random);
        // Interiors run only after all shells exist, so their pillars, altars and chests overwrite
        // the hollow space. Each one receives its own tier's corner and size.
        t2Interior(world, t2x, t2y, t2z, t2s, t2h, random);
        t3Interior(world, t3x, t3y, t3z, t3s, t3h, random);
        t4Interior(world, t4x, t4y, t4z, t4s, t4h, random);
        t5Interior(world, t5x, t5y, t5z, t5s, t5h, random);

        // ── BRIDGE from tier 3 side to airship ──────────────────────
        // Open gap in tier-3 wall for the bridge
        for (int dw = 0; dw < 3; dw++)
            for (int dh = 0; dh < 4; dh++)
                set(world, t3x + t3s - 1, bridgeY + dh, bridgeZ + 1 + dw, class_2246.field_10124.method_9564());

        // The gap is cut after the tier-3 shell and interior, or the shell would refill it. Its
        // rows dy 3..6 overlap the east door rows dy 1..4 on the same z columns 16..18, so that
        // wall opening runs from dy 1 to dy 6. The bridge's inner width dz 1..3 lines up with
        // those three columns.
        buildBridge(world, bridgeX, bridgeY, bridgeZ, bridgeLen);

        // The ship's stern starts right at the bridge end. Its floor sits 10 below the bridge deck,
        // so the stern deck on top of the 10-high stern sections is level with the bridge deck,
        // and it is shifted 8 toward negative z.
        int shipX = bridgeX + bridgeLen;
        // With bridgeY = by+98, shipY = by+88. The 10-high stern sections then occupy
        // by+88..by+97, and the stern deck lands on by+98, level with the bridge deck.
        int shipY = bridgeY - 10;
        // shipZ = bz+27 places the ship's 18-wide band on bz+27..bz+44, so its z+9 centre line is
        // bz+36, the first inner column of the bridge.
        int shipZ = bridgeZ - 8;
        buildAirship(world, shipX, shipY, shipZ, random);
    }

    // ════════════════════════════════════════════════════════════
    // CLEAR BOX (helper)
    // ════════════════════════════════════════════════════════════

    private static void clearBox(class_3218 w, int x, int y, int z, int sx, int sy, int sz) {
        // Walks every cell of the sx by sy by sz box starting at (x, y, z). A zero or negative
        // size skips the box entirely.
        for (int dy = 0; dy < sy; dy++)
            for (int dx = 0; dx < sx; dx++)
                for (int dz = 0; dz < sz; dz++) {
                    class_2338 pos = new class_2338(x + dx, y + dy, z + dz);
                    // Writes only where the current state fails the method_26215 check, so cells
                    // that already pass cost no write. This call passes 2 as the last argument,
                    // where set passes 3.
                    if (!w.method_8320(pos).method_26215())
                        w.method_8652(pos, class_2246.field_10124.method_9564(), 2);
                }
    }

    // ════════════════════════════════════════════════════════════
    // GENERIC TIER SHELL
    // ════════════════════════════════════════════════════════════

    private static void buildTier(class_3218 w, int x, int y, int z, int s, int h) {
        // Every cell of the s by s by h box is written, so anything inside the footprint is
        // replaced. Outer cells get shellBlock and inner cells get the same block that clearBox
        // writes.
        for (int dy = 0; dy < h; dy++)
            for (int dx = 0; dx < s; dx++)
                for (int dz = 0; dz < s; dz++) {
                    boolean wall = (dx == 0 || dx == s-1 || dz == 0 || dz == s-1);
                    boolean fl   = dy == 0;
                    boolean cl   = dy == h - 1;
                    // Hollow interior
                    boolean interior = !wall && !fl && !cl;
                    // A cell is interior only when it is off all four walls and is neither the
                    // bottom row (dy 0) nor the top row (dy h-1). The shell is therefore a closed
                    // box with its ceiling at y+h-1.
                    class_2680 bs = interior
                        ? class_2246.field_10124.method_9564()
                        : shellBlock(dx, dy, dz, s, fl, cl);
                    set(w, x+dx, y+dy, z+dz, bs);
                }
        // Corner posts extending above roof
        for (int[] c : new int[][]{{0,0},{0,s-1},{s-1,0},{s-1,s-1}}) {
            set(w, x+c[0], y+h, z+c[1], class_2246.field_10505.method_9564());
            set(w, x+c[0], y+h+1, z+c[1], rod(class_2350.field_11036));
        }
        // Balcony row on all 4 sides at roof level
        for (int i = 3; i < s - 3; i += 4) {
            set(w, x+i, y+h, z,       class_2246.field_10001.method_9564());
            set(w, x+i, y+h, z+s-1,   class_2246.field_10001.method_9564());
            set(w, x,   y+h, z+i,     class_2246.field_10001.method_9564());
            set(w, x+s-1,y+h,z+i,     class_2246.field_10001.method_9564());
        }
        // Door openings on all 4 sides
        if (s >= 9) {
            // m = s/2 - 1 gives three centred columns. For s = 75 that is 36..38 around the centre
            // 37; for s = 9 it is 3..5 around 4. Every tier has s ≥ 9, so every tier gets four
            // doors.
            int m = s / 2 - 1;
            for (int dw = 0; dw < 3; dw++)
                for (int dh = 1; dh <= 4; dh++) {
                    set(w, x+m+dw, y+dh, z,        class_2246.field_10124.method_9564());
                    set(w, x+m+dw, y+dh, z+s-1,    class_2246.field_10124.method_9564());
                    set(w, x+s-1,  y+dh, z+m+dw,   class_2246.field_10124.method_9564());
                    set(w, x,      y+dh, z+m+dw,   class_2246.field_10124.method_9564());
                }
        }
    }

    /**
     * Earlier tests win: floor and ceiling rows come first, then the four corner columns, then the
     * horizontal band on rows dy 5, 15, 25 and so on. The diagonal stripes come next and plain
     * wall last. A corner cell on dy 5 is therefore a pillar block, not band.
     */
    private static class_2680 shellBlock(int dx, int dy, int dz, int s, boolean fl, boolean cl) {
        // Floor / ceiling
        if (fl || cl) return class_2246.field_10462.method_9564();
        // Corner pillars
        if ((dx == 0 || dx == s-1) && (dz == 0 || dz == s-1)) return class_2246.field_10505.method_9564();
        // Outer walls: accent band every 10 blocks, diagonal accents, else plain wall
        if (dy % 10 == 5) return class_2246.field_10540.method_9564();
        // Only wall cells reach this test, so stripes appear where dx+dz is a multiple of 7. For
        // example, on the dx = 0 wall the columns dz = 0, 7, 14 and so on qualify.
        if ((dx + dz) % 7 == 0) return class_2246.field_10505.method_9564();
        return class_2246.field_10286.method_9564();
    }

    // ════════════════════════════════════════════════════════════
    // T1 — BASE  75x75 (largest footprint)
    // ════════════════════════════════════════════════════════════

    private static void t1Interior(class_3218 w, int x, int y, int z, int s, int h, class_5819 r) {
        // Four corner columns running the full height
        for (int[] p : new int[][]{{12,12},{12,63},{63,12},{63,63}})
            pillar(w, x+p[0], y+1, z+p[1], h-2);

        // Mid-point columns stopping halfway
        for (int[] p : new int[][]{{37,12},{37,63},{12,37},{63,37}})
            halfPillar(w, x+p[0], y+1, z+p[1], (h-2)/2);

        // Central tiered raised altar at center
        fillFlat(w, x+34, y+1, z+34, 7, 7, class_2246.field_10462.method_9564());
        // The altar steps inward one block per row: 7x7 at offset 34, then 5x5 at 35, then 3x3 at
        // 36. All three are centred on column 37, where the rods stand at y+4..y+6. The four
        // corner posts at 33 and 41 sit diagonally just outside the 7x7 base.
        fillFlat(w, x+35, y+2, z+35, 5, 5, class_2246.field_10175.method_9564());
        fillFlat(w, x+36, y+3, z+36, 3, 3, class_2246.field_10286.method_9564());
        // Pinnacle rod at top of altar
        set(w, x+37, y+4, z+37, rod(class_2350.field_11036));
        set(w, x+37, y+5, z+37, rod(class_2350.field_11036));
        set(w, x+37, y+6, z+37, rod(class_2350.field_11036));

        // Posts at the 4 altar corners
        for (int[] p : new int[][]{{33,33},{33,41},{41,33},{41,41}}) {
            set(w, x+p[0], y+1, z+p[1], class_2246.field_10462.method_9564());
            set(w, x+p[0], y+2, z+p[1], rod(class_2350.field_11036));
        }

        // Grand stair climbing T1 interior
        stairRun(w, x+2, y+1, z+2,    class_2350.field_11034, Math.min(25, h-2), 3);
        // Math.min caps each run below the ceiling. With h = 50 the cap is min(25, 48) = 25 steps,
        // rising from y+1 to y+25 and ending at x+26. The second run starts at z+s-5 = z+70 and
        // spans z+70..z+72 near the far wall.
        stairRun(w, x+2, y+1, z+s-5,  class_2350.field_11034, Math.min(25, h-2), 3);

        // Chests — corners and along walls
        placeChest(w, p(x+1, y+1, z+3),     "frosted_temple_common", r);
        // Chests are placed after the stairs. The x+1 and x+s-4 columns sit just inside the west
        // and east walls, next to where each stair run begins.
        placeChest(w, p(x+s-4, y+1, z+3),   "frosted_temple_common", r);
        placeChest(w, p(x+1, y+1, z+s-4),   "frosted_temple_common", r);
        placeChest(w, p(x+s-4, y+1, z+s-4), "frosted_temple_common", r);
        placeChest(w, p(x+37, y+1, z+3),    "frosted_temple_common", r);
        placeChest(w, p(x+37, y+1, z+s-4),  "frosted_temple_common", r);
        placeChest(w, p(x+3, y+1, z+37),    "frosted_temple_common", r);
        placeChest(w, p(x+s-4, y+1, z+37),  "frosted_temple_common", r);

        // Spawners in the 4 quadrants plus one between them
        placeSpawner(w, p(x+22, y+1, z+22), class_1299.field_6051);
        // The quadrant spawners sit 15 blocks from the centre column 37 on each axis (22 and 53).
        // The fifth sits at x+37, z+22, between the two at z+22.
        placeSpawner(w, p(x+53, y+1, z+22), class_1299.field_6137);
        placeSpawner(w, p(x+22, y+1, z+53), class_1299.field_6079);
        placeSpawner(w, p(x+53, y+1, z+53), class_1299.field_6123);
        placeSpawner(w, p(x+37, y+1, z+22), class_1299.field_6071);
    }

    // ════════════════════════════════════════════════════════════
    // T2 — SECOND LEVEL  55x55
    // ════════════════════════════════════════════════════════════

    private static void t2Interior(class_3218 w, int x, int y, int z, int s, int h, class_5819 r) {
        // For s = 55 the columns stand at offsets 10 and 45. Like every pillar call, the column
        // fills dy 1..h-2 and its rod takes row h-1.
        for (int[] p : new int[][]{{10,10},{10,45},{45,10},{45,45}})
            pillar(w, x+p[0], y+1, z+p[1], h-2);

        // m = 27 is the centre column. The 7x7 platform spans 24..30, and its single column stacks
        // rods at y+3 and y+4, one block at y+5 and a rod at y+6.
        int m = s / 2;
        fillFlat(w, x+m-3, y+1, z+m-3, 7, 7, class_2246.field_10462.method_9564());
        fillFlat(w, x+m-1, y+2, z+m-1, 3, 3, class_2246.field_10286.method_9564());
        set(w, x+m, y+3, z+m, rod(class_2350.field_11036));
        set(w, x+m, y+4, z+m, rod(class_2350.field_11036));
        set(w, x+m, y+5, z+m, class_2246.field_10540.method_9564());
        set(w, x+m, y+6, z+m, rod(class_2350.field_11036));

        // With h = 45 the cap is min(18, 43) = 18 steps, topping out at y+18.
        stairRun(w, x+2, y+1, z+2,   class_2350.field_11034, Math.min(18, h-2), 3);
        stairRun(w, x+2, y+1, z+s-5, class_2350.field_11034, Math.min(18, h-2), 3);

        // Rare chests spread out
        placeChest(w, p(x+1, y+1, z+3),     "frosted_temple_rare", r);
        placeChest(w, p(x+s-4, y+1, z+3),   "frosted_temple_rare", r);
        placeChest(w, p(x+1, y+1, z+s-4),   "frosted_temple_rare", r);
        placeChest(w, p(x+s-4, y+1, z+s-4), "frosted_temple_rare", r);
        placeChest(w, p(x+m, y+1, z+3),     "frosted_temple_rare", r);
        placeChest(w, p(x+m, y+1, z+s-4),   "frosted_temple_rare", r);

        // Guard spawners around the center
        placeSpawner(w, p(x+m-12, y+1, z+m), class_1299.field_6117);
        // The guards sit 12 blocks from the centre on each axis, at offsets 15 and 39.
        placeSpawner(w, p(x+m+12, y+1, z+m), class_1299.field_6117);
        placeSpawner(w, p(x+m, y+1, z+m-12), class_1299.field_47244);
        placeSpawner(w, p(x+m, y+1, z+m+12), class_1299.field_47244);
    }

    // ════════════════════════════════════════════════════════════
    // T3 — THIRD LEVEL  35x35
    // ════════════════════════════════════════════════════════════

    private static void t3Interior(class_3218 w, int x, int y, int z, int s, int h, class_5819 r) {
        for (int[] p : new int[][]{{7,7},{7,28},{28,7},{28,28}})
            pillar(w, x+p[0], y+1, z+p[1], h-2);

        // m = 17. The three altar layers are 9x9 at 13..21, 5x5 at 15..19 and 3x3 at 16..18.
        int m = s / 2;
        fillFlat(w, x+m-4, y+1, z+m-4, 9, 9, class_2246.field_10462.method_9564());
        fillFlat(w, x+m-2, y+2, z+m-2, 5, 5, class_2246.field_10175.method_9564());
        fillFlat(w, x+m-1, y+3, z+m-1, 3, 3, class_2246.field_10286.method_9564());
        set(w, x+m, y+4, z+m, class_2246.field_10540.method_9564());
        set(w, x+m, y+5, z+m, rod(class_2350.field_11036));
        set(w, x+m, y+6, z+m, rod(class_2350.field_11036));

        // Four flanking posts
        for (int[] p : new int[][]{{m-4,m-4},{m+4,m-4},{m-4,m+4},{m+4,m+4}}) {
            set(w, x+p[0], y+1, z+p[1], class_2246.field_10462.method_9564());
            set(w, x+p[0], y+2, z+p[1], rod(class_2350.field_11036));
            set(w, x+p[0], y+3, z+p[1], rod(class_2350.field_11036));
        }

        // Only one run here: min(12, 38) = 12 steps in the z+2..z+4 strip, reaching y+12.
        stairRun(w, x+2, y+1, z+2, class_2350.field_11034, Math.min(12, h-2), 3);

        placeChest(w, p(x+1, y+1, z+3),     "frosted_temple_rare", r);
        placeChest(w, p(x+s-4, y+1, z+3),   "frosted_temple_rare", r);
        placeChest(w, p(x+3, y+1, z+s-4),   "frosted_temple_rare", r);
        // The far corner (x+31, z+31) gets the legendary table; the other three chests draw from
        // the rare table.
        placeChest(w, p(x+s-4, y+1, z+s-4), "frosted_temple_legendary", r);

        // Both spawners sit on the centre column 17, at z+5 and at z+s-6 = z+29, facing each other
        // across the altar.
        placeSpawner(w, p(x+m, y+1, z+5), class_1299.field_47244);
        placeSpawner(w, p(x+m, y+1, z+s-6), class_1299.field_25751);
    }

    // ════════════════════════════════════════════════════════════
    // T4 — FOURTH LEVEL  21x21
    // ════════════════════════════════════════════════════════════

    private static void t4Interior(class_3218 w, int x, int y, int z, int s, int h, class_5819 r) {
        for (int[] p : new int[][]{{4,4},{4,17},{17,4},{17,17}})
            pillar(w, x+p[0], y+1, z+p[1], h-2);

        // For s = 21, m = 10. The altar is 5x5 at 8..12 with a 3x3 cap at 9..11, and four rods
        // rise from y+3 to y+6.
        int m = s / 2;
        fillFlat(w, x+m-2, y+1, z+m-2, 5, 5, class_2246.field_10540.method_9564());
        fillFlat(w, x+m-1, y+2, z+m-1, 3, 3, class_2246.field_10462.method_9564());
        set(w, x+m, y+3, z+m, rod(class_2350.field_11036));
        set(w, x+m, y+4, z+m, rod(class_2350.field_11036));
        set(w, x+m, y+5, z+m, rod(class_2350.field_11036));
        set(w, x+m, y+6, z+m, rod(class_2350.field_11036));

        // min(8, 33) = 8 steps of width 2, covering z+2..z+3.
        stairRun(w, x+2, y+1, z+2, class_2350.field_11034, Math.min(8, h-2), 2);

        // Legendary chests
        placeChest(w, p(x+2, y+1, z+2),     "frosted_temple_legendary", r);
        placeChest(w, p(x+s-3, y+1, z+2),   "frosted_temple_legendary", r);
        placeChest(w, p(x+2, y+1, z+s-3),   "frosted_temple_legendary", r);
        placeChest(w, p(x+s-3, y+1, z+s-3), "frosted_temple_legendary", r);

        // The two spawners flank the altar at offsets 6 and 14 on the centre row.
        placeSpawner(w, p(x+m-4, y+1, z+m), class_1299.field_25751);
        placeSpawner(w, p(x+m+4, y+1, z+m), class_1299.field_47244);
    }

    // ════════════════════════════════════════════════════════════
    // T5 — SPIRE TIER  9x9 (jackpot)
    // ════════════════════════════════════════════════════════════

    private static void t5Interior(class_3218 w, int x, int y, int z, int s, int h, class_5819 r) {
        // For s = 9, m = 4. The spine fills dy 1..48, leaving the floor and ceiling rows intact.
        // It switches block on every third row (dy 3, 6, 9 and so on).
        int m = s / 2;
        // Solid spine running the full height
        for (int dy = 1; dy < h - 1; dy++)
            set(w, x+m, y+dy, z+m, dy % 3 == 0 ? class_2246.field_10540.method_9564() : class_2246.field_10505.method_9564());

        placeChest(w, p(x+1, y+1, z+1),     "frosted_temple_legendary", r);
        placeChest(w, p(x+s-2, y+1, z+1),   "frosted_temple_legendary", r);
        // The spawner draw comes after the three chest seeds, so it is the last value taken from r
        // in this tier. It only happens when the float draw is below 0.10f.
        placeChest(w, p(x+1, y+1, z+s-2),   "frosted_temple_legendary", r);
        // Rare boss spawner (10% chance)
        if (r.method_43057() < 0.10f) placeSpawner(w, p(x+s-2, y+1, z+s-2), class_1299.field_38095);
    }

    // ════════════════════════════════════════════════════════════
    // BRIDGE — walkway connecting tier 3 to airship
    // ════════════════════════════════════════════════════════════

    private static void buildBridge(class_3218 w, int x, int y, int z, int len) {
        // The bridge is open-ended: each slice writes deck, roof and two walls, but never the
        // three inner cells. It relies on the earlier clearing box for headroom. With len = 20,
        // windows fall at i = 2, 6, 10, 14 and 18, and rods at i = 0, 5, 10 and 15.
        for (int i = 0; i < len; i++) {
            // Deck and roof (5 wide)
            for (int dz = 0; dz < 5; dz++) {
                set(w, x+i, y,   z+dz, class_2246.field_10462.method_9564());
                set(w, x+i, y+5, z+dz, class_2246.field_10462.method_9564());
            }
            // Walls
            for (int dy = 1; dy <= 4; dy++) {
                set(w, x+i, y+dy, z,   class_2246.field_10286.method_9564());
                set(w, x+i, y+dy, z+4, class_2246.field_10286.method_9564());
            }
            // Window openings
            if (i > 0 && i < len-1 && i % 4 == 2) {
                set(w, x+i, y+2, z,   class_2246.field_10124.method_9564());
                set(w, x+i, y+3, z,   class_2246.field_10124.method_9564());
                set(w, x+i, y+2, z+4, class_2246.field_10124.method_9564());
                set(w, x+i, y+3, z+4, class_2246.field_10124.method_9564());
            }
            // Rods every 5 blocks
            if (i % 5 == 0) {
                set(w, x+i, y+6, z,   rod(class_2350.field_11036));
                set(w, x+i, y+6, z+4, rod(class_2350.field_11036));
            }
        }
    }

    // ════════════════════════════════════════════════════════════
    // AIRSHIP — docked at the bridge end with one mast
    // ════════════════════════════════════════════════════════════

    private static void buildAirship(class_3218 w, int x, int y, int z, class_5819 r) {
        // Sleek aerofoil — lower profile, curved nose, flat deck
        // Sections: { width, sideOffset, height }
        int[][] sec = {
            {12, 3, 10},  {12, 3, 10},  {12, 3, 10},
            {14, 2, 10},  {16, 1,  9},  {16, 1,  9},
            {18, 0,  8},  {18, 0,  8},  {18, 0,  8},
            {18, 0,  8},  {18, 0,  8},  {18, 0,  8},
            {18, 0,  8},  {18, 0,  8},  {18, 0,  8},
            {18, 0,  8},  {18, 0,  8},  {18, 0,  8},
            {16, 1,  8},  {16, 1,  8},
            {14, 2,  7},  {14, 2,  7},
            {12, 3,  7},  {12, 3,  7},
            {10, 4,  6},  {8,  5,  6},
            {6,  6,  5},  {4,  7,  5},
            {2,  8,  4},  {2,  8,  4},
        };
        // Each section is one x slice. Every row satisfies width + 2 × sideOffset = 18, so every
        // slice is centred in the band z..z+17. Heights fall from 10 at the stern (i = 0) to 4 at
        // the bow (i = 29).
        int shipLen = sec.length;

        // ── HULL (rounded keel + curved sides) ──────────────────────
        for (int i = 0; i < shipLen; i++) {
            int zw = sec[i][0];
            int zo = sec[i][1];
            int ht = sec[i][2];
            for (int dy = 0; dy < ht; dy++)
                for (int dz = 0; dz < zw; dz++) {
                    // Each slice is a closed ring: the bottom and top rows are full, and the side
                    // columns close it. For example, section 6 (18 wide, 8 high) is hollow across
                    // dz 1..16 and dy 1..6.
                    boolean hull = dy == 0 || dy == ht-1 || dz == 0 || dz == zw-1;
                    if (hull) {
                        // Keel row, top row and side walls each get their own block, and the ribs
                        // loop below repeats the same choice.
                        class_2680 bs = dy == 0 ? class_2246.field_10540.method_9564()
                                       : dy == ht-1 ? class_2246.field_10462.method_9564()
                                       : class_2246.field_10286.method_9564();
                        set(w, x+i, y+dy, z+zo+dz, bs);
                    } else {
                        set(w, x+i, y+dy, z+zo+dz, class_2246.field_10124.method_9564());
                    }
                }
        }

        // ── LONGITUDINAL RIBS for streamlined aerodynamic profile ───
        for (int i = 0; i < shipLen; i++) {
            int ht = sec[i][2];
            for (int dy = 0; dy < ht; dy++) {
                class_2680 edge = (dy == 0) ? class_2246.field_10540.method_9564()
                               : (dy == ht-1) ? class_2246.field_10462.method_9564()
                               : class_2246.field_10286.method_9564();
                // sec[i][1] is the side offset, so the two rib columns z+off and z+17-off are
                // exactly the slice's dz 0 and dz zw-1 walls. Full-width slices (offset 0) are
                // skipped.
                if (sec[i][1] > 0) {
                    set(w, x+i, y+dy, z+sec[i][1], edge);
                    set(w, x+i, y+dy, z+17-sec[i][1], edge);
                }
            }
        }

        // ── KEEL ────────────────────────────────────────────────────
        for (int i = 0; i < shipLen; i++)
            set(w, x+i, y-1, z+9, class_2246.field_10505.method_9564());
        // The keel runs one row under every slice at z+9. Past the bow, the tail drops one row per
        // block for five blocks: x+30 at y-2 down to x+34 at y-6.
        for (int k = 1; k <= 5; k++)
            set(w, x+shipLen-1+k, y-1-k, z+9, class_2246.field_10286.method_9564());

        // ── STERN DECK (flat section near bridge) ───────────────────
        int sternDeckY = y + sec[0][2]; // top of stern section
        // sec[0] is 10 high, so sternDeckY = y+10 sits directly on the stern roofs. The deck
        // covers slices 0..3 over dz 3..14, which lies inside the narrowest of them (section 3
        // spans dz 2..15). The two step rows below continue onto slices 4 and 5.
        for (int sx = 0; sx < 4; sx++)
            for (int dz = 3; dz < 15; dz++)
                set(w, x+sx, sternDeckY, z+dz, class_2246.field_10175.method_9564());
        // Steps down from the stern deck
        for (int dz = 3; dz < 15; dz++) {
            set(w, x+4, sternDeckY-1, z+dz, class_2246.field_10175.method_9564());
            set(w, x+5, sternDeckY-2, z+dz, class_2246.field_10175.method_9564());
        }
        // Stern decoration
        set(w, x+1, sternDeckY+1, z+9, class_2246.field_10333.method_9564());
        set(w, x+1, sternDeckY+1, z+4, rod(class_2350.field_11036));
        set(w, x+1, sternDeckY+1, z+13, rod(class_2350.field_11036));

        // ── CABIN ───────────────────────────────────────────────────
        // Cabin floor: rows 6..12, cols 1..16
        int cabinY = y + 1;
        // Slices 6..12 are all 18 wide, so cols 1..16 are exactly their hollow width. The floor
        // replaces that row of open space at y+1.
        for (int ci = 6; ci <= 12; ci++) {
            for (int cz = 1; cz < 17; cz++) {
                set(w, x+ci, cabinY, z+cz, class_2246.field_10540.method_9564());
            }
        }
        // Window openings in the hull sides
        for (int ci = 7; ci <= 11; ci += 2) {
            set(w, x+ci, cabinY+2, z,    class_2246.field_10124.method_9564());
            set(w, x+ci, cabinY+3, z,    class_2246.field_10124.method_9564());
            set(w, x+ci, cabinY+2, z+17, class_2246.field_10124.method_9564());
            set(w, x+ci, cabinY+3, z+17, class_2246.field_10124.method_9564());
        }
        // Sloped roof
        for (int cr = 4; cr < 14; cr++) {
            set(w, x+6, cabinY+4, z+cr, class_2246.field_10175.method_9564());
            set(w, x+7, cabinY+3, z+cr, class_2246.field_10175.method_9564());
            set(w, x+8, cabinY+2, z+cr, class_2246.field_10175.method_9564());
        }
        // Template chest in cabin
        placeTemplateChest(w, p(x+10, cabinY+2, z+9));

        // ── MAST ────────────────────────────────────────────────────
        // Single mast near center-front
        {
            // This block scope keeps mastX, mastZ and this mainDeckY local. That is what lets the
            // deck-post code below declare mainDeckY again.
            int mastX = x+13;
            int mastZ = z+9;
            // Section 12 is 8 high, so the deck surface is y+8, one row above that slice's roof.
            // The mast rises 21 blocks to y+28, and its rod sits at y+29.
            int mainDeckY = y + sec[12][2]; // top of widest section
            for (int my = 0; my <= 20; my++)
                set(w, mastX, mainDeckY+my, mastZ,
                    my % 2 == 0 ? class_2246.field_10505.method_9564()
                                : class_2246.field_10286.method_9564());
            set(w, mastX, mainDeckY+21, mastZ, rod(class_2350.field_11036)); // mast tip rod

            // Crow's nest partway up
            int nestY = mainDeckY + 11;
            // The nest is at mainDeckY+11 = y+19. Clearing its centre cell leaves a hole in the
            // mast column at that row, and the rod above replaces the mast block at my = 12. The
            // ladder fills mainDeckY..nestY-1, 11 blocks on the mastZ-1 side.
            for (int ncx = -1; ncx <= 1; ncx++)
                for (int ncz = -1; ncz <= 1; ncz++)
                    set(w, mastX+ncx, nestY, mastZ+ncz,
                        class_2246.field_10462.method_9564());
            set(w, mastX, nestY, mastZ, class_2246.field_10124.method_9564());
            set(w, mastX, nestY+1, mastZ, rod(class_2350.field_11036));

            // Single rope ladder up the mast
            for (int ly = mainDeckY; ly < nestY; ly++) {
                set(w, mastX, ly, mastZ-1,
                    class_2246.field_9983.method_9564()
                    .method_11657(class_2399.field_11253, class_2350.field_11043));
            }
        }

        // ── DECK POSTS ──────────────────────────────────────────────
        int mainDeckY = y + sec[12][2];
        // Posts stand at slices 3 and 22 on dz 3 and 14, all at the same height as the mast foot,
        // y+8.
        for (int[] tp : new int[][]{{3,3},{3,14},{22,3},{22,14}})
            set(w, x+tp[0], mainDeckY, z+tp[1], rod(class_2350.field_11036));

        // ── FIGUREHEAD ──────────────────────────────────────────────
        int bowX = x + shipLen;
        // bowX is one past the last slice (x+30), on the centre line z+9.
        int bowZ = z + 9;
        // The last section is 4 high, so bowY = y+3 is that slice's top row, level with the bow
        // roof.
        int bowY = y + sec[shipLen-1][2] - 1;
        class_2680 dragonHead = class_2246.field_10337.method_9564();
        // If setting this property throws, the exception is swallowed and dragonHead keeps the
        // default state, so the figurehead is still placed.
        try {
            dragonHead = dragonHead.method_11657(class_2741.field_12532, 12);
        } catch (Exception ex) { /* use default */ }
        set(w, bowX, bowY, bowZ, dragonHead);

        // ── SPAWNER on board ────────────────────────────────────────
        placeSpawner(w, p(x+20, y+2, z+9), class_1299.field_25751);
    }

    // ════════════════════════════════════════════════════════════
    // HELPERS
    // ════════════════════════════════════════════════════════════

    private static void placeTemplateChest(class_3218 w, class_2338 pos) {
        // Unlike placeChest, no loot table is set. The chest gets one fixed stack of
        // ModItems.ROSE_GOLD_TEMPLATE at index 13. If the block entity is not a class_2595, the
        // block stays but receives no item.
        w.method_8652(pos, class_2246.field_10034.method_9564(), 3);
        if (w.method_8321(pos) instanceof class_2595 chest) {
            chest.method_5447(13, new class_1799(
                ModItems.ROSE_GOLD_TEMPLATE, 1));
            chest.method_5431();
        }
    }

    /**
     * The column fills y..y+h-1, alternating two blocks from the bottom (even dy first), and is
     * capped by a rod at y+h. Callers pass y+1 and h-2, so the rod lands on the tier's ceiling
     * row.
     */
    private static void pillar(class_3218 w, int x, int y, int z, int h) {
        for (int dy = 0; dy < h; dy++)
            set(w, x, y+dy, z, dy % 2 == 0 ? class_2246.field_10505.method_9564() : class_2246.field_10286.method_9564());
        set(w, x, y+h, z, rod(class_2350.field_11036));
    }

    /**
     * A single-block column of height h capped by a rod. t1Interior passes (h-2)/2 = 24, so the
     * rod sits at y+25.
     */
    private static void halfPillar(class_3218 w, int x, int y, int z, int h) {
        for (int dy = 0; dy < h; dy++)
            set(w, x, y+dy, z, class_2246.field_10286.method_9564());
        set(w, x, y+h, z, rod(class_2350.field_11036));
    }

    /**
     * A one-row rectangle starting at (x, y, z), sx wide along x and sz along z.
     */
    private static void fillFlat(class_3218 w, int x, int y, int z, int sx, int sz, class_2680 s) {
        for (int dx = 0; dx < sx; dx++)
            for (int dz = 0; dz < sz; dz++)
                set(w, x+dx, y, z+dz, s);
    }

    // Rising staircase with headroom cleared above each step
    private static void stairRun(class_3218 w, int x, int y, int z, class_2350 d, int steps, int wide) {
        // Only field_11034 advances steps along x and only field_11035 along z; width then spreads
        // on the other axis. Each step climbs one row and clears the cell above it, so a run of n
        // steps starting at y reaches y+n-1.
        for (int i = 0; i < steps; i++) {
            int sx = x + (d == class_2350.field_11034 ? i : 0);
            int sz = z + (d == class_2350.field_11035 ? i : 0);
            for (int sw = 0; sw < wide; sw++) {
                int px = sx + (d == class_2350.field_11034 ? 0 : sw);
                int pz = sz + (d == class_2350.field_11035 ? 0 : sw);
                set(w, px, y+i, pz, class_2246.field_10175.method_9564());
                set(w, px, y+i+1, pz, class_2246.field_10124.method_9564());
            }
        }
    }

    /**
     * Every write in this class except clearBox goes through here with 3 as the last argument.
     * Nothing checks what is already there.
     */
    private static void set(class_3218 w, int x, int y, int z, class_2680 s) {
        w.method_8652(new class_2338(x, y, z), s, 3);
    }

    private static class_2338 p(int x, int y, int z) { return new class_2338(x, y, z); }

    /**
     * Every caller passes field_11036, so all rods share one orientation.
     */
    private static class_2680 rod(class_2350 d) {
        return class_2246.field_10455.method_9564()
            .method_11657(class_5551.field_10927, d);
    }

    /**
     * The loot table key is namespace "baconsmp" plus the table name, for example
     * baconsmp:frosted_temple_rare. Each call consumes one method_43055 draw from r as the seed.
     * If the placed block has no class_2595 entity, the plain block is left without a table.
     */
    private static void placeChest(class_3218 w, class_2338 pos, String table, class_5819 r) {
        w.method_8652(pos, class_2246.field_10034.method_9564(), 3);
        if (w.method_8321(pos) instanceof class_2595 chest) {
            chest.method_54867(class_5321.method_29179(class_7924.field_50079, class_2960.method_60655("baconsmp", table)), r.method_43055());
            chest.method_5431();
        }
    }

    /**
     * Unlike the chests, the spawner's setup draws from the world's random (method_8409), not the
     * caller's r, so adding spawners does not shift chest seeds.
     */
    private static void placeSpawner(class_3218 w, class_2338 pos, class_1299<?> type) {
        w.method_8652(pos, class_2246.field_10260.method_9564(), 3);
        if (w.method_8321(pos) instanceof class_2636 sp) {
            sp.method_46408(type, w.method_8409());
            sp.method_5431();
        }
    }
}
