/*
 * Implements an in-game console drawn over its parent screen: a log pane of wrapped lines taken
 * from LogMessageReceiver, and an input pane where code is highlighted and, on plain Enter, echoed
 * to the log and run through RuntimeExecutor. The outer screen owns the layout. heightLines sets
 * the total text rows, which are split between the log and however many lines the input holds, and
 * getMaxY turns that into the panel's bottom edge, which the user can drag. LogRenderer fills a
 * static line list from the message queue at init and from a callback afterwards. InputRenderer
 * keeps the text, cursor and a static command history, and its TextFieldEditor is given the
 * renderer as its ITextField.
 */
package net.minecraft.client.gui;

import com.codewaves.codehighlight.core.Highlighter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.client.console.LogMessage;
import net.minecraft.client.console.LogMessageReceiver;
import net.minecraft.client.console.shell.RuntimeExecutor;
import net.minecraft.client.console.syntax.RendererFactory;
import net.minecraft.client.gui.text.ITextField;
import net.minecraft.client.gui.text.TextFieldEditor;
import net.minecraft.client.option.GameSettings;
import net.minecraft.client.render.font.FontRenderer;
import net.minecraft.client.render.font.Fonts;
import net.minecraft.client.render.window.CursorShape;
import net.minecraft.core.net.command.TextFormatting;
import net.minecraft.core.util.helper.MathHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

public class ScreenConsole extends Screen {
    /**
     * Multiplies the raw Mouse.getDWheel delta before it reaches LogRenderer.scroll, so one wheel
     * notch moves the log by delta times six lines.
     */
    private final static int LINES_TO_SCROLL = 6;
    private final static int PADDING = 4;
    private final static int LINE_HEIGHT = 12;
    /**
     * Total text rows of the panel, log and input together. It is static, so a resized console
     * keeps its size when reopened, and LogRenderer reads it for its scroll limits.
     */
    private static int heightLines = 12;
    private @NotNull
    final LogRenderer logRenderer;
    private @NotNull
    final InputRenderer inputRenderer;
    /**
     * Set by a left click on the bottom edge and cleared on left release. While it is set, render
     * recomputes heightLines from the mouse y.
     */
    private boolean dragging = false;

    public ScreenConsole(@Nullable Screen parent) {
        super(parent);
        logRenderer = new LogRenderer();
        inputRenderer = new InputRenderer();
    }

    /**
     * Sums to 4 * PADDING + heightLines * LINE_HEIGHT, because the input rows cancel out. With
     * heightLines 12 the bottom edge is 16 + 144 = 160, and each extra input line takes a row from
     * the log instead of growing the panel.
     */
    private int getMaxY() {
        return PADDING + (heightLines - inputRenderer.getHeightLines()) * LINE_HEIGHT + PADDING + PADDING + (inputRenderer.getHeightLines() * LINE_HEIGHT) + PADDING;
    }

    @Override
    public void tick() {
        super.tick();
        inputRenderer.tick();
    }

    @Override
    public void init() {
        // If the window was resized while the console is open, the parent gets the new size and is
        // re-initialised so it draws correctly behind the console. Its buttons are cleared first
        // so its init starts from an empty list.
        if (parentScreen != null && (parentScreen.width != this.width || parentScreen.height != this.height)) {
            parentScreen.width = this.width;
            parentScreen.height = this.height;
            parentScreen.buttons.clear();
            parentScreen.init();
        }
        super.init();
        // Held keys repeat in the input only while the console is shown; removed turns this off
        // again.
        Keyboard.enableRepeatEvents(true);

        // The log wraps to the width between the side paddings, and this call also rebuilds every
        // stored line at that width.
        logRenderer.init(mc, width - 2 * PADDING);
    }

    @Override
    public void removed() {
        super.removed();
        Keyboard.enableRepeatEvents(false);
    }

    @Override
    public void render(int mx, int my, float partialTick) {
        super.render(mx, my, partialTick);
        if (parentScreen != null) {
            // The parent is given the mouse at (-1, -1) so its hover effects do not react to a
            // cursor that is over the console.
            parentScreen.render(-1, -1, partialTick);
        }

        int dWheel = Mouse.getDWheel();
        if (dWheel != 0) {
            // A positive delta raises scroll, which counts lines hidden below the view, so rolling
            // the wheel up moves back into older output.
            logRenderer.scroll(dWheel * LINES_TO_SCROLL);
        }

        if (dragging) {
            // Rows follow the mouse, at least one. For example, my = 130 gives (130 - 10) / 12 =
            // 10 rows.
            heightLines = Math.max(1, (my - 10) / LINE_HEIGHT);
        }

        // If the panel would reach the bottom of the screen, it shrinks to fit. A height of 240
        // gives (240 - 16) / 12 - 1 = 17 rows, so the bottom edge lands at 16 + 204 = 220.
        if (getMaxY() >= height - 1) {
            heightLines = Math.max(1, (height - 4 * PADDING) / LINE_HEIGHT - 1);
        }

        drawRect(0, 0, width, getMaxY(), 0xDF000000);

        logRenderer.render(PADDING, PADDING, heightLines - inputRenderer.getHeightLines());

        int inputRendererHeight = inputRenderer.getHeightLines() * LINE_HEIGHT;
        inputRenderer.render(PADDING, getMaxY() - PADDING - inputRendererHeight);
        // Draws a one-pixel separator two pixels above the padding that tops the input area.
        drawRect(PADDING, getMaxY() - (PADDING + inputRendererHeight + PADDING) - 2, width - PADDING, getMaxY() - (PADDING + inputRendererHeight + PADDING) - 1, 0x7F9F9F9F);

        // The cursor shows resize over the bottom edge or during a drag, an I-beam over the input
        // rows, and an arrow elsewhere.
        if (mouseOverGrabbyRegion(mx, my) || dragging) {
            setDesiredCursor(CursorShape.VERTICAL_RESIZE);
        } else if (mx > PADDING && my >= getMaxY() - (PADDING + inputRendererHeight) && my < getMaxY() - PADDING) {
            setDesiredCursor(CursorShape.I_BEAM);
        } else {
            setDesiredCursor(CursorShape.ARROW);
        }
        // The bottom border brightens while it is hovered or dragged, matching the resize cursor.
        drawRect(0, getMaxY(), width, getMaxY() + 1, mouseOverGrabbyRegion(mx, my) || dragging ? 0xFFDFDFDF : 0xFF9F9F9F);
    }

    @Override
    public void keyPressed(char eventCharacter, int eventKey, int mx, int my) {
        // The console key or Escape returns to the parent screen.
        if (eventKey == GameSettings.KEY_SHOW_CONSOLE.getKeyCode() || eventKey == Keyboard.KEY_ESCAPE) {
            mc.displayScreen(parentScreen);
        } else {
            if (eventKey == Keyboard.KEY_RETURN) {
                // Any Enter, including Shift+Enter, snaps the log back to the newest line before
                // the input handles the key, so a submitted command's output is in view.
                logRenderer.setScroll(0);
            }

            inputRenderer.handleInput(eventKey, eventCharacter);
        }
    }

    @Override
    public void mouseClicked(int mx, int my, int buttonNum) {
        super.mouseClicked(mx, my, buttonNum);
        int inputRendererHeight = inputRenderer.getHeightLines() * LINE_HEIGHT;
        // Only left clicks grab the edge or place the text cursor, and input clicks are converted
        // to coordinates relative to the input's top-left corner. A click of any button below the
        // panel closes the console.
        if (buttonNum == 0 && mouseOverGrabbyRegion(mx, my)) {
            dragging = true;
        } else if (buttonNum == 0 && mx >= PADDING && my >= getMaxY() - PADDING - inputRendererHeight && my <= getMaxY() - PADDING) {
            inputRenderer.click(mx - PADDING, my - (getMaxY() - PADDING - inputRendererHeight));
        } else if (my > getMaxY()) {
            mc.displayScreen(parentScreen);
        }
    }

    @Override
    public void mouseReleased(int mx, int my, int buttonNum) {
        super.mouseReleased(mx, my, buttonNum);
        if (buttonNum == 0) {
            dragging = false;
        }
    }

    /**
     * The grab zone is a full-width band running from one pixel above the bottom edge to two
     * pixels below it.
     */
    private boolean mouseOverGrabbyRegion(int mx, int my) {
        int yMax = getMaxY();
        return mx >= 0 && mx < width && my >= yMax - 1 && my <= yMax + 2;
    }

    /**
     * Keeps colour-prefixed, width-wrapped log lines in a static list capped at 1000, oldest
     * first, and draws a window of them whose bottom row sits scroll lines above the newest line,
     * together with a scroll thumb.
     */
    private static final class LogRenderer extends Gui {
        private final static int SCROLL_INDICATOR_WIDTH = 3;

        private final static int SCROLL_INDICATOR_HEIGHT = 32;
        /**
         * The list is static and shared across console instances, so its contents outlive the
         * screen. It is rebuilt on every init.
         */
        private static final @NotNull List<@NotNull String> WORKED_LINES = new ArrayList<>();
        /**
         * Ensures the log callback is registered only once. The registered lambda captures the
         * first LogRenderer, so incoming messages wrap to that instance's width.
         */
        private static boolean callbackInitialized = false;

        /**
         * Maps each log level to the format code put in front of every output line of its
         * messages; unlisted levels fall back to white.
         */
        private final @NotNull Map<LogMessage.@NotNull Level, @NotNull TextFormatting> preludes = new HashMap<>();

        private int width = 0;
        /**
         * Number of newest lines hidden below the view; 0 means the newest line is on the bottom
         * row.
         */
        private int scroll = 0;
        /** Rows of the pane at the last render: heightLines less the input's rows. */
        private int paneLines = heightLines;

        public LogRenderer() {
            preludes.put(LogMessage.Level.ERROR, TextFormatting.RED);
            preludes.put(LogMessage.Level.WARN, TextFormatting.YELLOW);
            preludes.put(LogMessage.Level.INFO, TextFormatting.WHITE);
            preludes.put(LogMessage.Level.DEBUG, TextFormatting.LIGHT_BLUE);
            preludes.put(LogMessage.Level.TRACE, TextFormatting.GRAY);
        }

        public void init(@NotNull Minecraft mc, int width) {
            this.width = width;
            // Rebuilds the list from the full queue before the callback exists, so each message is
            // added once.
            this.initWorkedLines();

            // This one list is captured by the callback and reused for every incoming message;
            // formatString clears it first.
            @NotNull List<@NotNull String> workedLine = new ArrayList<>();
            if (!callbackInitialized) {
                LogMessageReceiver.addCallback(message -> {
                    this.formatString(message, workedLine);

                    WORKED_LINES.addAll(workedLine);
                    this.trimWorkedLines();
                });
                callbackInitialized = true;
            }
        }

        public void render(int x, int y, int numLines) {
            paneLines = numLines;
            // When the remaining lines would leave rows of the pane empty, scrolling is reset so the
            // view never floats above the newest line; scrolled to the top, they fill it exactly.
            if (numLines > WORKED_LINES.size() - scroll) {
                scroll = 0;
            }

            FontRenderer font = Minecraft.getMinecraft().font;
            font.startDrawingDeferred();

            // Index i = 0 is the newest visible line and is drawn on the bottom row. With 50 lines
            // and scroll 5, i = 0 reads index 49 - 5 = 44, drawn at y + numLines * 12 - 12.
            int lines = Math.min(numLines, WORKED_LINES.size() - scroll);
            for (int i = lines - 1; i >= 0; i--) {
                @NotNull String line = WORKED_LINES.get((WORKED_LINES.size() - 1) - (i + scroll));

                font.render(line, x, y + getHeight(numLines) - LINE_HEIGHT - LINE_HEIGHT * i)
                    .setFont(Fonts.MONOSPACE)
                    .setColor(0xFFCFCFCF)
                    .call();
            }

            // The texts queued in the loop are deferred, and this flushes them in one batch at
            // this Gui's zLevel.
            font.draw(this.zLevel);

            this.renderScrollIndicator(x, y, numLines);
        }

        public int getHeight(int numLines) {
            return LINE_HEIGHT * numLines;
        }

        public int getWidth() {
            return width;
        }

        /**
         * Does nothing when every line fits. Otherwise scroll is clamped to [0, size -
         * paneLines], so 100 lines on 12 rows allow at most 88.
         */
        public void scroll(int numLines) {
            if (WORKED_LINES.size() <= paneLines) {
                return;
            }
            this.scroll = MathHelper.clamp(this.scroll + numLines, 0, WORKED_LINES.size() - paneLines);
        }

        public void setScroll(int scroll) {
            this.scroll = MathHelper.clamp(scroll, 0, Math.max(0, WORKED_LINES.size() - paneLines));
        }

        private void renderScrollIndicator(int x, int y, int numLines) {
            // If the pane is no taller than the 32-pixel thumb, the whole height is drawn as the
            // bar.
            if (numLines * LINE_HEIGHT <= SCROLL_INDICATOR_HEIGHT) {
                drawRect(x + width - SCROLL_INDICATOR_WIDTH, y, x + width, y + numLines * LINE_HEIGHT, 0xFFFFFFFF);
                return;
            }

            // The fraction is inverted so that scroll 0 puts the thumb at the bottom. With 10 rows
            // the track is 120 - 32 = 88 pixels, and scroll 44 of 88 places the thumb at 88 * 0.5
            // = 44.
            float scrollPercentage = 1f - this.getScrollPercentage();
            int scrollRegionHeight = numLines * LINE_HEIGHT - SCROLL_INDICATOR_HEIGHT;
            int scrollY = (int) (scrollRegionHeight * scrollPercentage);

            drawRect(x + width - SCROLL_INDICATOR_WIDTH, y + scrollY, x + width, y + scrollY + SCROLL_INDICATOR_HEIGHT, 0xFFFFFFFF);
        }

        private float getScrollPercentage() {
            // Returns 0 when everything fits, which avoids dividing by zero or a negative number.
            if (WORKED_LINES.size() <= paneLines) {
                return 0;
            }
            return MathHelper.clamp((float) scroll / (WORKED_LINES.size() - paneLines), 0, 1);
        }

        private void initWorkedLines() {
            // The list is cleared first, so re-initialising does not duplicate lines already held.
            WORKED_LINES.clear();

            @NotNull List<@NotNull String> formattedLine = new ArrayList<>();
            for (@NotNull LogMessage message : LogMessageReceiver.getQueue()) {
                this.formatString(message, formattedLine);
                WORKED_LINES.addAll(formattedLine);
            }

            this.trimWorkedLines();
        }

        private void trimWorkedLines() {
            // Drops lines from the front, so the oldest output goes first once the list passes
            // 1000 lines.
            while (WORKED_LINES.size() > 1000) {
                WORKED_LINES.remove(0);
            }
        }

        private void formatString(@NotNull LogMessage message, @NotNull List<@NotNull String> out) {
            // Clears out so that callers can reuse one list. Each message is split on CRLF or LF,
            // tabs become four spaces, and each piece is wrapped by monospace width.
            out.clear();

            @NotNull String @NotNull [] workedString = message.getMessage()
                .replace("\r\n", "\n")
                .replace("\t", "    ")
                .split("\n");

            @NotNull TextFormatting currentFormat = preludes.getOrDefault(message.getLevel(), TextFormatting.WHITE);
            for (@NotNull String line : workedString) {
                @NotNull StringBuilder sb = new StringBuilder();
                int lineWidth = 0;
                @NotNull TextFormatting nextFormat = currentFormat;
                for (int i = 0; i < line.length(); i++) {
                    char c = line.charAt(i);
                    // A § followed by a known code changes the format used for wrapped
                    // continuations. The widths of both characters are subtracted here and then
                    // added back as each one is appended, so format codes take no width in the
                    // wrapping sum.
                    if (c == '§' && i + 1 < line.length()) {
                        @Nullable TextFormatting newFormat = TextFormatting.fromChar(line.charAt(i + 1));
                        if (newFormat != null) {
                            nextFormat = newFormat;
                        }
                        lineWidth -= Fonts.MONOSPACE.charWidth(c) + Fonts.MONOSPACE.charWidth(line.charAt(i + 1));
                    }

                    int cWidth = Fonts.MONOSPACE.charWidth(c);
                    // Wrapping happens once the next character would reach the width. The full
                    // segment is emitted with the level colour, and the new segment starts with
                    // the latest format code so that colour carries over.
                    if (lineWidth + cWidth >= width) {
                        out.add(currentFormat.toString() + sb);
                        sb = new StringBuilder();
                        sb.append(nextFormat);
                        lineWidth = 0;
                    }

                    sb.append(line.charAt(i));
                    lineWidth += cWidth;
                }

                // The last segment of each line is always emitted, so an empty line still produces
                // a line holding just the colour prefix.
                out.add(currentFormat.toString() + sb);
            }
        }
    }

    /**
     * Single- or multi-line input box that keeps the raw text and a highlighted copy, draws a
     * prompt with a blinking cursor, maps clicks and arrow keys to editor offsets, browses
     * history, and submits on Enter.
     */
    private static final class InputRenderer extends Gui implements ITextField {
        /**
         * History is static, so it survives reopening the console. Entries are stored oldest
         * first.
         */
        private static final @NotNull List<@NotNull String> HISTORY = new ArrayList<>();
        private static final @Nullable RuntimeExecutor EXECUTOR = new RuntimeExecutor();
        private @NotNull String text = "";
        /**
         * Regenerated by setText on each change; both drawing and the log echo use it.
         */
        private @NotNull String highlightedText = "";
        /**
         * Holds the text that was being typed before browsing history, restored when Down steps
         * past the newest entry.
         */
        private @NotNull String originalText = "";

        private int cursorCounter = 0;
        private final @NotNull TextFieldEditor editor;

        /**
         * 0 means history is not being browsed; n means the nth most recent entry is shown.
         */
        private int historyIndex = 0;

        private final Highlighter<String> highlighter = new Highlighter<>(new RendererFactory());

        public InputRenderer() {
            this.editor = new TextFieldEditor(this, true);
        }

        public void tick() {
            // Counts ticks for the cursor blink, whose phase render switches every six ticks.
            cursorCounter++;
        }

        public void render(int x, int y) {
            boolean addedStart = false;
            // The limit of -1 keeps a trailing empty line, so a just-typed newline gets its own
            // prompt row.
            @NotNull String @NotNull [] splitHighlighted = this.highlightedText.split("\n", -1);
            // The first line is drawn after the "> " prompt and later lines after two spaces, so
            // the columns line up.
            for (int i = 0; i < splitHighlighted.length; i++) {
                Minecraft.getMinecraft().font.render(
                    (addedStart ? "  " : "> ") + splitHighlighted[i].replace("\n", ""),
                    x,
                    y + i * LINE_HEIGHT
                ).setFont(Fonts.MONOSPACE)
                .setZ(this.zLevel)
                .setColor(0xFFE0E0E0)
                .call();

                addedStart = true;
            }

            @NotNull String @NotNull [] split = this.text.split("\n", -1);
            // Width of the two-character prompt, so the cursor lines up with the text drawn after
            // it.
            int offsetWidth = MathHelper.ceil(Minecraft.getMinecraft().font.stringWidthDouble("  "));
            int[] cursorPos = this.getCursor();
            int cursorX;

            // The cursor x is the drawn width of its line's text before the cursor column.
            if (cursorPos[0] == split[cursorPos[1]].length()) {
                cursorX = MathHelper.ceil(Minecraft.getMinecraft().font.stringWidthDouble(split[cursorPos[1]]));
            } else {
                cursorX = MathHelper.ceil(Minecraft.getMinecraft().font.stringWidthDouble(split[cursorPos[1]].substring(0, cursorPos[0])));
            }

            // Ticks 0–5 show a solid block with the character under it redrawn in black, and ticks
            // 6–11 show an underscore; the pattern then repeats.
            if ((cursorCounter / 6) % 2 == 0) {
                Minecraft.getMinecraft().font.render(
                    "█",
                    x + offsetWidth + cursorX,
                    y + cursorPos[1] * LINE_HEIGHT
                ).setFont(Fonts.MONOSPACE)
                .setZ(this.zLevel)
                .setColor(0xFFFFFFFF)
                .call();

                if (this.editor.getCursor() < this.text.length() && this.text.charAt(this.editor.getCursor()) != '\n') {
                    Minecraft.getMinecraft().font.render(
                        "" + this.text.charAt(this.editor.getCursor()),
                        x + offsetWidth + cursorX,
                        y + cursorPos[1] * LINE_HEIGHT
                    ).setFont(Fonts.MONOSPACE)
                    .setZ(this.zLevel)
                    .setColor(0xFF000000)
                    .call();
                }
            } else {
                Minecraft.getMinecraft().font.render(
                    "_",
                    x + offsetWidth + cursorX,
                    y + cursorPos[1] * LINE_HEIGHT
                ).setFont(Fonts.MONOSPACE)
                .setZ(this.zLevel)
                .setColor(0xFFFFFFFF)
                .call();
            }
        }

        public void click(int mx, int my) {
            int oneChar = MathHelper.ceil(Minecraft.getMinecraft().font.stringWidthDouble(" "));
            // Subtracts the prompt's two characters and divides by one character's width. The row
            // is clamped to the last line and the column to that line's length.
            int cx = (mx - oneChar * 2) / oneChar;
            int cy = my / LINE_HEIGHT;

            @NotNull String @NotNull [] split = this.text.split("\n", -1);
            cy = Math.min(cy, split.length - 1);
            int cursor = 0;
            // Adds one to each preceding line's length for its newline. With text "ab\ncdef" and
            // 6-pixel characters, mx = 30 and my = 14 give column 3 on row 1, so the offset is 3 +
            // 3 = 6, just before 'f'.
            for (int y = 0; y < cy; y++) {
                cursor += split[y].length() + 1;
            }
            cursor += MathHelper.clamp(cx, 0, split[cy].length());
            this.editor.setCursor(cursor);
        }

        public void handleInput(int key, char character) {
            // Measured before the key acts, so Home, End and the arrow keys choose their behaviour
            // from the text as it was.
            boolean isMultiLine = this.text.contains("\n");

            if (key == Keyboard.KEY_TAB) {
                for (int i = 0; i < 4; i++) {
                    // Tab is sent to the editor as four spaces with key code 0.
                    this.editor.handleInput(0, ' ');
                }
            } else if (key == Keyboard.KEY_RETURN) {
                if (this.text.isEmpty()) {
                    return;
                }
                // Plain Enter echoes each highlighted line behind a grey "> ", runs the trimmed
                // text and logs its result, stores it in history and clears the input. Shift+Enter
                // inserts a newline instead.
                if (!Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) && !Keyboard.isKeyDown(Keyboard.KEY_RSHIFT)) {
                    @NotNull String line = text.trim();
                    @NotNull String @NotNull [] split = this.highlightedText.trim().split("\n");

                    @NotNull StringBuilder sb = new StringBuilder();
                    for (@NotNull String s : split) {
                        sb.append(TextFormatting.LIGHT_GRAY).append("> ").append(TextFormatting.WHITE).append(s).append("\n");
                    }

                    LogMessageReceiver.append(sb.toString());
                    if (EXECUTOR != null) {
                        @NotNull String message = EXECUTOR.runCode(line);
                        LogMessageReceiver.append(message);
                    }
                    HISTORY.add(line);
                    this.historyIndex = 0;
                    this.editor.setText("");
                } else {
                    this.editor.handleInput(key, '\n');
                }
            } else if (key == Keyboard.KEY_HOME && isMultiLine) {
                int[] cursorPos = this.getCursor();
                int realPos = this.editor.getCursor();
                realPos -= cursorPos[0];

                this.editor.setCursor(realPos);
            } else if (key == Keyboard.KEY_END && isMultiLine) {
                @NotNull String @NotNull [] split = this.text.split("\n", -1);
                int[] cursorPos = this.getCursor();
                int realPos = this.editor.getCursor();
                realPos -= cursorPos[0];
                realPos += split[cursorPos[1]].length();

                this.editor.setCursor(realPos);
            } else if (key == Keyboard.KEY_UP) {
                // Without Shift in multi-line text, Up keeps the column, clamped to the line
                // above. For "abcd\nxy" with the cursor at 7, the position {2, 1} becomes 7 - 2 -
                // 5 + 2 = 2. Otherwise Up steps back through history.
                if (isMultiLine && !(Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT))) {
                    @NotNull String @NotNull [] split = this.text.split("\n", -1);
                    int[] cursorPos = this.getCursor();
                    if (cursorPos[1] == 0) {
                        return;
                    }
                    int realPos = this.editor.getCursor();
                    realPos -= cursorPos[0];

                    cursorPos[1]--;
                    realPos -= split[cursorPos[1]].length() + 1;
                    cursorPos[0] = MathHelper.clamp(cursorPos[0], 0, split[cursorPos[1]].length());
                    realPos += cursorPos[0];

                    this.editor.setCursor(realPos);
                } else if (!HISTORY.isEmpty()) {
                    if (this.historyIndex == 0) {
                        // The text being typed is saved only when browsing starts, so stepping
                        // through entries does not overwrite it.
                        this.originalText = this.getText();
                    }
                    if (this.historyIndex < HISTORY.size()) {
                        this.historyIndex++;
                        this.setText(HISTORY.get(HISTORY.size() - this.historyIndex));
                    }

                    // Places the cursor at a large offset, well beyond the 1024-character
                    // maxLength.
                    this.editor.setCursor(10000);
                }
            } else if (key == Keyboard.KEY_DOWN) {
                if (isMultiLine && !(Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT))) {
                    @NotNull String @NotNull [] split = this.text.split("\n", -1);
                    int[] cursorPos = this.getCursor();
                    // On the last line Down does nothing; on other lines it mirrors Up, with the
                    // column clamped to the next line's length.
                    if (cursorPos[1] == split.length - 1) {
                        return;
                    }

                    int realPos = this.editor.getCursor();
                    realPos -= cursorPos[0];
                    realPos += split[cursorPos[1]].length() + 1;

                    cursorPos[1] += 1;
                    cursorPos[0] = MathHelper.clamp(cursorPos[0], 0, split[cursorPos[1]].length());
                    realPos += cursorPos[0];

                    this.editor.setCursor(realPos);
                } else if (this.historyIndex > 0) {
                    // Stepping down from the newest entry restores the saved text and ends
                    // browsing.
                    if (this.historyIndex - 1 == 0) {
                        this.historyIndex--;
                        this.setText(this.originalText);
                    } else {
                        this.historyIndex--;
                        this.setText(HISTORY.get(HISTORY.size() - this.historyIndex));
                    }

                    this.editor.setCursor(10000);
                }
            } else if (character != 0x60) {
                this.editor.handleInput(key, character);
            }
        }

        public int getHeightLines() {
            // Counts lines as newlines plus one, so empty text still takes one row of the layout.
            int c = 1;
            for (int i = 0; i < this.text.length(); i++) {
                if (this.text.charAt(i) == '\n') {
                    c++;
                }
            }
            return c;
        }

        @Override
        public void setText(@NotNull String text) {
            this.text = text;
            // Re-highlights the whole text as Java on every change, so highlightedText always
            // matches text.
            this.highlightedText = this.highlighter.highlight("java", text).getResult();
        }

        @Override
        public @NotNull String getText() {
            return text;
        }

        @Override
        public int maxLength() {
            return 1024;
        }

        // Returns {column, line} of the editor cursor within the text.
        private int @NotNull [] getCursor() {
            // Subtracts each line's length plus its newline until the offset falls inside a line.
            // For "ab\ncdef" an offset of 6 gives {3, 1}, and an offset of 3, just after the
            // newline, gives {0, 1}.
            @NotNull String @NotNull [] split = this.text.split("\n", -1);
            int cursor = this.editor.getCursor();
            int cursorLine = 0;
            for (int i = 0; i < split.length; i++) {
                if (cursor - (split[i].length() + 1) < 0) {
                    cursorLine = i;
                    break;
                } else {
                    cursor -= (split[i].length() + 1);
                }
            }

            return new int[]{cursor, cursorLine};
        }
    }
}
