/*
 * Holds the mod's tunable values: echo lifespans and spawn chances, lookup and sync radii, boss
 * entity ids, tree-spirit and boss-summon settings, with defaults as field initializers. load
 * builds a fresh instance and overwrites fields whose keys appear in the config file with the
 * expected JSON type. It then publishes the instance through INSTANCE and writes the merged result
 * back, so after a successful write the file lists every key with its current value. Helper
 * methods turn seconds into ticks at 20 per second.
 */
package com.selterel.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.selterel.SelteRel;
import com.selterel.echo.EchoType;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;

import net.fabricmc.loader.api.FabricLoader;
import net.minecraft.class_2960;

import org.jetbrains.annotations.Nullable;

public final class EchoConfig {
	private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
	private static final String FILE_NAME = "shattered_echoes.json";

	/**
	 * load replaces the whole object instead of mutating it, and volatile makes the new reference
	 * visible to other threads. Code that kept the old reference goes on seeing the old values.
	 */
	public static volatile EchoConfig INSTANCE = new EchoConfig();

	public double blockBreakLifespanSeconds = 30.0;
	public double plantBreakLifespanSeconds = 20.0;
	public double mobDeathLifespanSeconds = 45.0;
	public double playerDeathLifespanSeconds = 120.0;

	public double ghostSyncRadius = 64.0;
	public double echoLookupRadius = 32.0;
	public double ghostWanderRadius = 20.0;

	public double blockBreakEchoChance = 0.15;
	public double plantBreakEchoChance = 0.08;
	public double mobDeathEchoChance = 0.60;

	/**
	 * Entries are compared with entityTypeId.toString() by exact, case-sensitive string equality.
	 */
	public List<String> bossEntityTypeIds = new ArrayList<>(List.of(
		"minecraft:ender_dragon",
		"minecraft:wither",
		"minecraft:warden"
	));

	public double treeSpiritLifespanSeconds = 300.0;
	public double treeSpiritRadius = 20.0;
	public double treeSpiritVisibilityRadius = 32.0;
	public double treeSpiritGrowthBase = 1.03;
	public double treeSpiritMaxGrowthMultiplier = 2.5;

	public int bossSummonMobThreshold = 30;
	public double bossSummonRadius = 30.0;
	public double bossSummonSustainSeconds = 20.0;
	public double bossSummonCheckIntervalSeconds = 5.0;
	public double bossSummonCooldownSeconds = 300.0;
	public double bossSummonHealthMultiplier = 3.0;
	public double bossSummonSpeedMultiplier = 1.3;
	public double bossSummonScaleMultiplier = 1.5;

	public double anchorShardRadius = 6.0;

	/**
	 * A null id is never a boss.
	 */
	public boolean isBossEntity(@Nullable class_2960 entityTypeId) {
		return entityTypeId != null && bossEntityTypeIds.contains(entityTypeId.toString());
	}

	/**
	 * Rounds to the nearest tick: 300 s gives 6000 ticks, and 0.04 s gives round(0.8) = 1 tick.
	 */
	public long treeSpiritLifespanTicks() {
		return Math.round(treeSpiritLifespanSeconds * 20.0);
	}

	/**
	 * The switch covers every EchoType constant, so no default branch is needed. A 45 s mob death
	 * lifespan gives 900 ticks.
	 */
	public long lifespanTicks(EchoType type) {
		double seconds = switch (type) {
			case BLOCK_BREAK -> blockBreakLifespanSeconds;
			case PLANT_BREAK -> plantBreakLifespanSeconds;
			case MOB_DEATH -> mobDeathLifespanSeconds;
			case PLAYER_DEATH -> playerDeathLifespanSeconds;
		};
		return Math.round(seconds * 20.0);
	}

	/**
	 * A missing file leaves every default in place, and the defaults are then written out as a new
	 * file. A read or parse failure is logged, and the defaults are still written, overwriting the
	 * unreadable file.
	 */
	public static void load() {
		Path path = FabricLoader.getInstance().getConfigDir().resolve(FILE_NAME);
		EchoConfig config = new EchoConfig();

		if (Files.exists(path)) {
			try {
				// Gson yields null for an empty file, which the next check treats like a missing
				// file.
				JsonObject json = GSON.fromJson(Files.readString(path), JsonObject.class);
				if (json != null) {
					config.blockBreakLifespanSeconds = readDouble(json, "blockBreakLifespanSeconds", config.blockBreakLifespanSeconds);
					config.plantBreakLifespanSeconds = readDouble(json, "plantBreakLifespanSeconds", config.plantBreakLifespanSeconds);
					config.mobDeathLifespanSeconds = readDouble(json, "mobDeathLifespanSeconds", config.mobDeathLifespanSeconds);
					config.playerDeathLifespanSeconds = readDouble(json, "playerDeathLifespanSeconds", config.playerDeathLifespanSeconds);
					config.ghostSyncRadius = readDouble(json, "ghostSyncRadius", config.ghostSyncRadius);
					config.echoLookupRadius = readDouble(json, "echoLookupRadius", config.echoLookupRadius);
					config.ghostWanderRadius = readDouble(json, "ghostWanderRadius", config.ghostWanderRadius);
					config.blockBreakEchoChance = readDouble(json, "blockBreakEchoChance", config.blockBreakEchoChance);
					config.plantBreakEchoChance = readDouble(json, "plantBreakEchoChance", config.plantBreakEchoChance);
					config.mobDeathEchoChance = readDouble(json, "mobDeathEchoChance", config.mobDeathEchoChance);
					config.bossEntityTypeIds = readStringList(json, "bossEntityTypeIds", config.bossEntityTypeIds);
					config.anchorShardRadius = readDouble(json, "anchorShardRadius", config.anchorShardRadius);
					config.treeSpiritLifespanSeconds = readDouble(json, "treeSpiritLifespanSeconds", config.treeSpiritLifespanSeconds);
					config.treeSpiritRadius = readDouble(json, "treeSpiritRadius", config.treeSpiritRadius);
					config.treeSpiritVisibilityRadius = readDouble(json, "treeSpiritVisibilityRadius", config.treeSpiritVisibilityRadius);
					config.treeSpiritGrowthBase = readDouble(json, "treeSpiritGrowthBase", config.treeSpiritGrowthBase);
					config.treeSpiritMaxGrowthMultiplier = readDouble(json, "treeSpiritMaxGrowthMultiplier", config.treeSpiritMaxGrowthMultiplier);
					config.bossSummonMobThreshold = readInt(json, "bossSummonMobThreshold", config.bossSummonMobThreshold);
					config.bossSummonRadius = readDouble(json, "bossSummonRadius", config.bossSummonRadius);
					config.bossSummonSustainSeconds = readDouble(json, "bossSummonSustainSeconds", config.bossSummonSustainSeconds);
					config.bossSummonCheckIntervalSeconds = readDouble(json, "bossSummonCheckIntervalSeconds", config.bossSummonCheckIntervalSeconds);
					config.bossSummonCooldownSeconds = readDouble(json, "bossSummonCooldownSeconds", config.bossSummonCooldownSeconds);
					config.bossSummonHealthMultiplier = readDouble(json, "bossSummonHealthMultiplier", config.bossSummonHealthMultiplier);
					config.bossSummonSpeedMultiplier = readDouble(json, "bossSummonSpeedMultiplier", config.bossSummonSpeedMultiplier);
					config.bossSummonScaleMultiplier = readDouble(json, "bossSummonScaleMultiplier", config.bossSummonScaleMultiplier);
				}
			} catch (IOException | JsonParseException e) {
				SelteRel.LOGGER.warn("Failed to read config at {}, using defaults", path, e);
			}
		}

		// Publishes the config before writing, so a failed write still leaves the loaded values in
		// effect.
		INSTANCE = config;
		try {
			// Creates the config directory if it does not exist yet, so the write does not fail
			// for that reason.
			Files.createDirectories(path.getParent());
			Files.writeString(path, GSON.toJson(config));
		} catch (IOException e) {
			SelteRel.LOGGER.warn("Failed to write config at {}", path, e);
		}
	}

	private static double readDouble(JsonObject json, String key, double fallback) {
		// The key must hold a JSON number. A quoted value such as "30", an object or an array
		// keeps the fallback instead of throwing.
		return json.has(key) && json.get(key).isJsonPrimitive() && json.getAsJsonPrimitive(key).isNumber() ? json.get(key).getAsDouble() : fallback;
	}

	private static int readInt(JsonObject json, String key, int fallback) {
		// Uses the same type check as readDouble, so a non-number keeps the fallback.
		return json.has(key) && json.get(key).isJsonPrimitive() && json.getAsJsonPrimitive(key).isNumber() ? json.get(key).getAsInt() : fallback;
	}

	/**
	 * Non-primitive elements such as nested arrays, objects or null are skipped, and numbers or
	 * booleans are kept in string form. An empty array yields an empty list, which replaces the
	 * defaults, so no entity counts as a boss.
	 */
	private static List<String> readStringList(JsonObject json, String key, List<String> fallback) {
		if (json.has(key) && json.get(key).isJsonArray()) {
			JsonArray array = json.getAsJsonArray(key);
			List<String> result = new ArrayList<>();
			for (JsonElement element : array) {
				if (element.isJsonPrimitive()) {
					result.add(element.getAsString());
				}
			}
			return result;
		}
		// Returns the fallback list itself when the key is absent or not an array.
		return fallback;
	}
}
