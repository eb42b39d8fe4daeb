/*
 * Drives the two-player MIDlet through one shared Phone. start launches it once, and each test
 * presses number keys or sends commands, then reads the board, current player, winner and strike
 * by reflection. All tests share that MIDlet and run in name order, so each begins where the last
 * one stopped: test5 plays on the free board test4 leaves, and test6 ends the MIDlet, so it has to
 * run last.
 */
package App;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** Two players on one phone; the tests run in name order on the one started MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TicTacToe111Test {

    static Phone phone;
    static TicTacToe111 game;

    @BeforeClass
    public static void start() {
        phone = new Phone("App.TicTacToe111");
        game = (TicTacToe111) phone.midlet;
    }

    static void playAgain() throws Exception {
        // Sends the replay command as if it came from the canvas now shown.
        game.commandAction(TicTacToe111.replayCommand, phone.canvas());
    }

    static void assertNewGame() throws Exception {
        assertEquals(".........", phone.board());
        assertEquals("Player1", phone.get("plname"));
        assertEquals("", phone.get("winner"));
    }

    @Test
    public void test1StartShowsAFreeBoardWithPlayer1ToMove() throws Exception {
        assertNewGame();
    }

    @Test
    public void test2KeysPutXAndOInTurnAndATakenCellChangesNothing() throws Exception {
        phone.press("12");
        assertEquals("XO.......", phone.board());
        // Cell 1 is taken, so this press is dropped and the turn stays with Player1, who moves
        // third.
        phone.press("1");
        assertEquals("XO.......", phone.board());
        assertEquals("Player1", phone.get("plname"));

        TicTacToe111.TicTacToeCanvas canvas = (TicTacToe111.TicTacToeCanvas) phone.canvas();
        Image screen = Image.createImage(canvas.getWidth(), canvas.getHeight());
        canvas.paint(screen.getGraphics());
        int[] x = new int[1], o = new int[1], free = new int[1];
        // Samples three pixels 40 apart on one row: the right one must have the free-cell colour,
        // and the x and o pixels must differ from it and from each other.
        int middle = canvas.getHeight() / 2 - 25;
        screen.getRGB(x, 0, 1, canvas.getWidth() / 2 - 40, middle, 1, 1);
        screen.getRGB(o, 0, 1, canvas.getWidth() / 2, middle, 1, 1);
        screen.getRGB(free, 0, 1, canvas.getWidth() / 2 + 40, middle, 1, 1);
        assertEquals(0x0c0c0c, free[0] & 0xffffff);
        assertNotEquals(free[0], x[0]);
        assertNotEquals(x[0], o[0]);
    }

    @Test
    public void test3ALineWinsAFullBoardTiesAndKeysAfterTheEndChangeNothing() throws Exception {
        String[][] games = { // keys, winner, strike
            {"14253", "Player1", "1"}, {"132679", "Player2", "6"}, {"31527", "Player1", "8"},
            {"123546879", "Tie!", "0"}};
        for (String[] played : games) {
            playAgain();
            phone.press(played[0]);
            assertEquals(played[1], phone.get("winner"));
            assertEquals(Integer.parseInt(played[2]), game.wincombo);
        }
        playAgain();
        // X wins on key 3, so the closing 6 must leave the board unchanged.
        phone.press("142536");
        assertEquals("XXXOO....", phone.board());
    }

    @Test
    public void test4PlayAgainFreesTheBoard() throws Exception {
        // This key lands on the finished game that test3 left, and play again must still free the
        // board.
        phone.press("5");
        playAgain();
        assertNewGame();
    }

    @Test
    public void test5PauseThenStartShowsTheSameBoardOnANewCanvas() throws Exception {
        phone.press("5");
        Canvas before = phone.canvas();
        game.pauseApp();
        game.startApp();
        // Waits up to 100 tries of 50 ms for a canvas other than the one shown before the pause.
        assertNotNull(phone.canvasOtherThan(before));
        assertEquals("....X....", phone.board());
    }

    @Test
    public void test6ExitEndsTheMidlet() throws Exception {
        assertSame(game, MIDletBridge.getCurrentMIDlet());
        game.commandAction(TicTacToe111.exitCommand, phone.canvas());
        // Once exit is handled, the emulator no longer reports this MIDlet as current.
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }
}
