/*
 * Drives the one-player MIDlet, in which the computer plays X, through one shared Phone in name
 * order. The computer's opening move is made on the emulator's own thread, so start and every play
 * again wait for it. position then writes chosen boards straight into the game's array and clears
 * its two move flags, so a test can call placingMark or press a key and compare an exact board or
 * result. test6 ends the MIDlet, so it has to run last.
 */
package App;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;
import org.microemu.MIDletBridge;

/** One player (O) against the computer (X); the tests run in name order on the one started MIDlet. */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TicTacToe11AI1Test {

    static Phone phone;
    static TicTacToe11AI1 game;

    @BeforeClass
    public static void start() throws Exception {
        phone = new Phone("App.TicTacToe11AI1");
        game = (TicTacToe11AI1) phone.midlet;
        awaitOpeningMove();
    }

    /** The computer opens in the first paint, which runs on MicroEmulator's own thread. */
    static void awaitOpeningMove() throws Exception {
        // Stops once firstchance is false and secondchance is true, or after 100 tries of 50 ms; a
        // timeout is not reported here and shows up only in later asserts.
        for (int wait = 0; wait < 100 && (game.firstchance || !game.secondchance); wait++)
            Thread.sleep(50);
    }

    static void playAgain() throws Exception {
        game.commandAction(TicTacToe11AI1.replayCommand, phone.canvas());
        awaitOpeningMove();
    }

    static int count(char mark) throws Exception {
        // Deletes every other character, so "X...O...X" gives 2 for 'X'.
        return phone.board().replaceAll("[^" + mark + "]", "").length();
    }

    /** Puts a position ('.' for a free cell) on the board, past the computer's two random moves. */
    static void position(String cells) throws Exception {
        char[][] board = (char[][]) phone.get("board");
        for (int i = 0; i < 9; i++)
            board[i / 3][i % 3] = cells.charAt(i) == '.' ? (char) ('1' + i) : cells.charAt(i);
        game.firstchance = false;
        game.secondchance = false;
    }

    /** Only the computer's opening X on the board, and the player to move. */
    static void assertNewGame() throws Exception {
        assertEquals(1, count('X'));
        assertEquals(0, count('O'));
        assertEquals("Your Turn", phone.get("plname"));
        assertEquals("", phone.get("winner"));
    }

    @Test
    public void test1StartShowsTheComputersOpeningX() throws Exception {
        assertNewGame();
    }

    @Test
    public void test2AKeyPutsAnOAndTheComputerAnswersAndATakenCellChangesNothing() throws Exception {
        String board = phone.board();
        // Presses the number of the first free cell: if the opening X is on cell 1, indexOf gives
        // 1 and key "2" is pressed.
        phone.press(String.valueOf(board.indexOf('.') + 1));
        assertEquals(1, count('O'));
        assertEquals(2, count('X'));
        board = phone.board();
        // Pressing a cell the computer holds must leave the board as it was.
        phone.press(String.valueOf(board.indexOf('X') + 1));
        assertEquals(board, phone.board());
    }

    @Test
    public void test3TheComputerWinsElseBlocksElseTakesTheCentreThenTheCorners() throws Exception {
        String[][] moves = { // before, after
            {"XX.OO....", "XXXOO...."}, {"X..OO...X", "X..OOX..X"}, {"XO.......", "XO..X...."},
            {"....O....", "X...O...."}, {"X...O....", "X...O...X"}, {"X...O...O", "X...O.X.O"}};
        for (String[] move : moves) {
            position(move[0]);
            game.placingMark();
            assertEquals(move[1], phone.board());
        }
        // A random move that draws a taken cell draws again; ten misses in a row would take the fallback cell.
        PrintStream out = System.out;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        System.setOut(new PrintStream(log));
        try {
            for (int move = 0; move < 40; move++) {
                position("X...O...X");
                // Puts the game back at its second random move, so each of the 40 runs draws a
                // random cell.
                game.secondchance = true;
                game.placingMark();
            }
        } finally {
            // Restored in finally, so later output reaches the console even if placingMark throws.
            System.setOut(out);
        }
        assertFalse(log.toString().contains("entered>10"));
    }

    @Test
    public void test4ResultsAndKeysAfterTheEndChangeNothing() throws Exception {
        String[][] games = { // before, key, result
            {"X.XOO.X..", "6", "You Won!"}, {"XX.OO....", "7", "You Lost!"}, {"XOXXOO.X.", "7", "Tie!"}};
        for (String[] played : games) {
            playAgain();
            position(played[0]);
            phone.press(played[1]);
            assertEquals(played[2], phone.get("winner"));
        }
        playAgain();
        position("X.XOO.X..");
        phone.press("62");
        // Key 6 completes 4-5-6, so the 2 after it is dropped.
        assertEquals("X.XOOOX..", phone.board());
    }

    @Test
    public void test5PlayAgainStartsANewBoardWithANewOpeningX() throws Exception {
        playAgain();
        assertNewGame();
    }

    @Test
    public void test6ExitEndsTheMidlet() throws Exception {
        assertSame(game, MIDletBridge.getCurrentMIDlet());
        game.commandAction(TicTacToe11AI1.exitCommand, phone.canvas());
        assertNotSame(game, MIDletBridge.getCurrentMIDlet());
    }
}
