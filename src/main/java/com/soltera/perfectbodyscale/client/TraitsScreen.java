package com.soltera.perfectbodyscale.client;

import com.soltera.perfectbodyscale.TraitsTarget;

import java.util.function.Supplier;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

/**
 * Hub menu for the trait GUIs. Each trait gets its own row; choosing one
 * opens that trait's own screen.
 */
public class TraitsScreen extends Screen {

    private static final int ROW_HEIGHT = 22;
    private static final int ROW_WIDTH = 200;
    private static final int MAX_ROWS = 5;
    /** Rows reserved above the nav row on every page, regardless of how
     *  many rows the page actually draws, so the layout is the same on
     *  all pages. */
    private static final int RESERVED_ROWS = 6;
    private static final int PAGE_COUNT = 2;

    private final TraitsSnapshot snapshot;
    private final int page;
    /** Top of the first row, cached from {@code m_7856_} so {@code m_88315_}
     *  can paint the title and page indicator relative to it. */
    private int listTop;

    /** Opens {@code target}'s screen directly. {@link TraitsTarget#MENU}
     *  returns the menu on the first page. */
    public static Screen openTarget(TraitsSnapshot snapshot, TraitsTarget target) {
        // A switch expression over an enum must be exhaustive, so a new TraitsTarget constant
        // won't compile until it gets a case here.
        return switch (target) {
            case MENU -> new TraitsScreen(snapshot);
            case PERFECT_BODY -> new PerfectBodyTraitScreen(snapshot);
            case SIX_EYES -> new SixEyesTraitScreen(snapshot);
            case FLESH_ARMS -> new FleshArmsTraitScreen(snapshot);
            case SPARKS_OF_BLACK -> new SparksOfBlackTraitScreen(snapshot);
            case BLACK_FLASH -> new BlackFlashScreen(snapshot);
            case DIVERGENT_FIST -> new DivergentFistScreen(snapshot);
            case BASE_BONUSES -> new BaseBonusesScreen(snapshot);
        };
    }

    public TraitsScreen(TraitsSnapshot snapshot) {
        this(snapshot, 0);
    }

    public TraitsScreen(TraitsSnapshot snapshot, int page) {
        super(Component.m_237113_(page == 1 ? "Other" : "Traits"));
        this.snapshot = snapshot;
        // Clamps the page into 0..PAGE_COUNT − 1, so 5 becomes 1 and −1 becomes 0.
        this.page = Math.min(Math.max(page, 0), PAGE_COUNT - 1);
    }

    @Override
    protected void m_7856_() {
        // Top edge of the trait rows. Computed from RESERVED_ROWS (not
        // the row count this page actually draws) so the rows + title
        // land in the same y-position on every page.
        int top = this.f_96544_ / 2 - (RESERVED_ROWS * ROW_HEIGHT + 2 + 20) / 2;
        // For a height of 240: 120 − (6 × 22 + 2 + 20) / 2 = 120 − 77 = 43.
        this.listTop = top;
        int x = this.f_96543_ / 2 - ROW_WIDTH / 2;
        if (page == 0) {
            // The index picks a vertical slot. Page 0 fills four of the six reserved slots and
            // page 1 fills three.
            addRow(x, top, 0, "Perfect Body", () -> new PerfectBodyTraitScreen(snapshot));
            addRow(x, top, 1, "Six Eyes", () -> new SixEyesTraitScreen(snapshot));
            addRow(x, top, 2, "Flesh Arms", () -> new FleshArmsTraitScreen(snapshot));
            addRow(x, top, 3, "Sparks of Black", () -> new SparksOfBlackTraitScreen(snapshot));
        } else {
            addRow(x, top, 0, "Black Flash", () -> new BlackFlashScreen(snapshot));
            addRow(x, top, 1, "Divergent Fist", () -> new DivergentFistScreen(snapshot));
            addRow(x, top, 2, "Extra Bonus", () -> new BaseBonusesScreen(snapshot));
        }
        // Page nav below the reserved rows.
        int navY = top + RESERVED_ROWS * ROW_HEIGHT + 2;
        int navSize = 20; // square arrow buttons
        int gap = 6;
        // 200 − 2 × 20 − 2 × 6 = 148, so the two arrows, the Exit button and the two gaps fill
        // exactly ROW_WIDTH.
        int exitWidth = ROW_WIDTH - navSize * 2 - gap * 2;
        int prevX = x;
        int exitX = x + navSize + gap;
        int nextX = exitX + exitWidth + gap;
        // Adding PAGE_COUNT keeps the operand non-negative, since Java's % of −1 is −1. With two
        // pages, page 0 steps back to page 1.
        int prevPage = (page - 1 + PAGE_COUNT) % PAGE_COUNT;
        int nextPage = (page + 1) % PAGE_COUNT;
        // The arrows wrap around, so each one moves from the last page to the first and vice
        // versa.
        m_142416_(Button.m_253074_(Component.m_237113_("<"), b -> this.f_96541_.m_91152_(new TraitsScreen(snapshot, prevPage))).m_252987_(prevX, navY, navSize, navSize).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_("Exit"), b -> this.m_7379_()).m_252987_(exitX, navY, exitWidth, 20).m_253136_());
        m_142416_(Button.m_253074_(Component.m_237113_(">"), b -> this.f_96541_.m_91152_(new TraitsScreen(snapshot, nextPage))).m_252987_(nextX, navY, navSize, navSize).m_253136_());
    }

    /**
     * Adds one trait-menu row button anchored at {@code top + index * ROW_HEIGHT}
     * that opens the screen supplied by {@code screen}.
     */
    private void addRow(int x, int top, int index, String label, Supplier<Screen> screen) {
        // Rows are 20 px tall in 22 px slots, leaving a 2 px gap between buttons.
        int y = top + index * ROW_HEIGHT;
        m_142416_(Button.m_253074_(Component.m_237113_(label), b -> this.f_96541_.m_91152_(screen.get()))
                .m_252987_(x, y, ROW_WIDTH, 20).m_253136_());
    }

    @Override
    public void m_88315_(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        this.m_280273_(guiGraphics);
        super.m_88315_(guiGraphics, mouseX, mouseY, partialTick);
        // Same reserved-block centering as the buttons (see m_7856_) -
        // the title lands 16 px above every page's first row.
        guiGraphics.m_280653_(this.f_96547_, this.m_96636_(), this.f_96543_ / 2, this.listTop - 16, 0xFFFFFF);
        // Page indicator, tucked under the trait rows.
        String pageText = "Page " + (page + 1) + "/" + PAGE_COUNT;
        guiGraphics.m_280137_(this.f_96547_, pageText, this.f_96543_ / 2, this.listTop + MAX_ROWS * ROW_HEIGHT + 6, 0xAAAAAA);
    }

    @Override
    public boolean m_7043_() {
        return false;
    }
}
