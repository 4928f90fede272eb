/*
 * Registers a command that lists echoes near the command source in the source's dimension. The
 * radius is either the configured lookup radius or an argument between 1 and 128. Listing asks
 * EchoManager for nearby echoes, sorts them by distance and sends one feedback line per echo with
 * its label, rounded coordinates, distance and seconds left. The command result is the number of
 * echoes found.
 */
package com.selterel.command;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.selterel.config.EchoConfig;
import com.selterel.echo.Echo;
import com.selterel.echo.EchoManager;
import com.selterel.echo.EchoType;

import java.util.Comparator;
import java.util.List;

import net.minecraft.class_2168;
import net.minecraft.class_2170;
import net.minecraft.class_243;
import net.minecraft.class_2561;
import net.minecraft.class_7157;

public final class EchoCommand {
	private EchoCommand() {
	}

	public static void register(CommandDispatcher<class_2168> dispatcher, class_7157 registryAccess) {
		// The bare form reads EchoConfig.INSTANCE when the command runs, not when it is
		// registered, so a reloaded config applies without registering again.
		dispatcher.register(class_2170.method_9247("echoes")
			.executes(context -> list(context.getSource(), EchoConfig.INSTANCE.echoLookupRadius))
			.then(class_2170.method_9244("radius", DoubleArgumentType.doubleArg(1.0, 128.0))
				.executes(context -> list(context.getSource(), DoubleArgumentType.getDouble(context, "radius")))));
	}

	private static int list(class_2168 source, double radius) {
		class_243 origin = source.method_9222();
		List<Echo> echoes = EchoManager.INSTANCE.getEchoesNear(source.method_9225().method_27983(), origin, radius);
		if (echoes.isEmpty()) {
			// The cast truncates, so a radius of 32.9 is reported as 32.
			source.method_9226(() -> class_2561.method_43470("No echoes within " + (int) radius + " blocks."), false);
			return 0;
		}
		long currentTick = source.method_9225().method_8510();
		// Sorting on squared distance gives the same order as true distance and needs no square
		// root per comparison.
		echoes.stream()
			.sorted(Comparator.comparingDouble(echo -> echo.position().method_1025(origin)))
			.forEach(echo -> {
				double distance = Math.sqrt(echo.position().method_1025(origin));
				// Ticks remaining divided by 20 ticks per second: lifespan 600, created at tick
				// 1000, now 1300 gives (600 - 300) / 20 = 15 s. Past expiry this is negative, and
				// the Math.max below shows it as 0.
				double secondsLeft = (echo.lifespanTicks() - (currentTick - echo.createdAtTick())) / 20.0;
				source.method_9226(() -> class_2561.method_43470(String.format(
					"%s at (%.0f, %.0f, %.0f) - %.0fm away, fades in %.0fs",
					label(echo.type()),
					echo.position().field_1352,
					echo.position().field_1351,
					echo.position().field_1350,
					distance,
					Math.max(0.0, secondsLeft)
				)), false);
			});
		// Returns 0 when nothing is found.
		return echoes.size();
	}

	private static String label(EchoType type) {
		return switch (type) {
			case BLOCK_BREAK -> "Block break";
			case PLANT_BREAK -> "Plant break";
			case MOB_DEATH -> "Mob death";
			case PLAYER_DEATH -> "Player death";
		};
	}
}
