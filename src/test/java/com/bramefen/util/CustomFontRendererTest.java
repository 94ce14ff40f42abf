package com.bramefen.util;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.bramefen.GameTest;

import org.junit.jupiter.api.Test;

class CustomFontRendererTest extends GameTest {

    @Test
    void truncateTextKeepsTheLongestPrefixThatFitsBeforeTheEllipsis() {
        // The stand-in font is 6 px a character.
        assertEquals("Home", CustomFontRenderer.truncateText("Home", 24));
        assertEquals("Ho...", CustomFontRenderer.truncateText("Home base", 30));
        assertEquals("Hom...", CustomFontRenderer.truncateText("Home base", 41));
        assertEquals("...", CustomFontRenderer.truncateText("Home base", 18));
    }
}
