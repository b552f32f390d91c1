/*
 * Walks the trait hub opened by a Balance command with no target. It covers both pages, wrapping
 * with > and <, each row opening its editor and Back returning, and Exit closing the screen.
 */
package com.soltera.perfectbodyscale.client;

import static com.soltera.perfectbodyscale.Balance.*;
import static org.junit.jupiter.api.Assertions.*;

import java.util.List;

import host.Host;
import net.minecraft.client.gui.GuiGraphics;
import org.junit.jupiter.api.Test;

/** Job 4: the hub's two pages wrap both ways, each row opens its editor (Back returns to its page), Exit closes. */
class TraitsScreenTest {

    @Test
    void hubPagesWrapAndRowsOpenEditors() {
        Host.start();
        assertEquals(1, balance(""));
        page("Traits", "Page 1/2", "Perfect Body", "Six Eyes", "Flesh Arms", "Sparks of Black");
        click(">");
        page("Other", "Page 2/2", "Black Flash", "Divergent Fist", "Extra Bonus");
        click(">");
        // Going next from the last page wraps around to the first.
        assertEquals("Traits", title());
        click("<");
        assertEquals("Other", title());
        click("<");
        page("Traits", "Page 1/2", "Perfect Body", "Six Eyes", "Flesh Arms", "Sparks of Black");
        click("Exit");
        assertNull(screen());
    }

    /**
     * Checks the hub title and page text, then opens and backs out of each row in turn, ending on
     * the same hub page.
     */
    private static void page(String hub, String pageText, String... rows) {
        assertEquals(hub, title());
        assertTrue(Host.client().renderScreen().texts().stream().map(GuiGraphics.Text::text).anyMatch(pageText::equals), pageText);
        // The labels list the rows first and then exactly the three navigation buttons.
        assertEquals(List.of("<", "Exit", ">"), labels().subList(rows.length, labels().size()));
        for (String row : rows) {
            click(row);
            assertEquals(row, title());
            click("Back");
            assertEquals(hub, title());
        }
    }
}
