/*
 * Checks the fallback order of LanguageManager.get across game languages: French gives a French
 * real time label, German falls back to English, and a key with no text anywhere comes back
 * unchanged.
 */
package com.bramefen.lang;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bramefen.GameTest;

import org.junit.jupiter.api.Test;

class LanguageManagerTest extends GameTest {

    @Test
    void lookupAsksI18nThenTheGameLanguageThenEnglishThenGivesTheKey() {
        fabric("lang fr_fr");
        assertEquals("Unknown", LanguageManager.get("biome.unknown"));
        assertEquals("Temps R\u00e9el", LanguageManager.get("time.real"));
        fabric("lang de_de");
        assertEquals("Real Time", LanguageManager.get("time.real"));
        assertEquals("direction.north", LanguageManager.get("direction.north"));
    }
}
