/*
 * Shared entry point that only logs a startup line; its LOGGER is reused by the client initializer
 * for the client's own startup message.
 */
package com.bramefen;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class EssentialF3 implements ModInitializer {
	public static final String MOD_ID = "valxessentialf3";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("EssentialF3 mod loaded successfully! F3 replacement is now active.");
	}
}
