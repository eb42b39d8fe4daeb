/*
 * Runs a two-player tic-tac-toe game on a phone: a canvas draws a 3x3 grid of cell images and the
 * number keys 1 to 9 place marks. Each move writes 'X' or 'O' into the shared board, swaps that
 * cell's image, flips the turn and calls checkForWinner. That check sets the winner, the gameOver
 * flag and the wincombo code, which paint uses to show the result and strike through the winning
 * line. startApp and the exit command first build a settings table and hand it to a manager class.
 * The game screen itself is created only once that manager's startMainApp flag is set.
 */
package App;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class TicTacToe111 extends MIDlet implements CommandListener {

	/**
	 * Handled in commandAction, where it is compared by reference, so only this shared instance
	 * triggers the exit path.
	 */
	static final Command exitCommand = new Command("Exit", Command.STOP, 1);
	/**
	 * commandAction sends every command other than exitCommand to restart, so this one clears the
	 * board.
	 */
	static final Command replayCommand = new Command("Play Again", Command.OK,2);

	private  Display theDisplay;

	private TicTacToeCanvas canvas;

	// The main game canvas

	private String winner;
	/**
	 * Set only by GameOver and cleared by restart; while true, keyPressed ignores all number keys.
	 */
	private boolean gameOver;
	String pl1;
	String pl2;

	private Graphics g1;
	/**
	 * 0 means the next mark is 'X' for pl1, 1 means 'O' for pl2; keyPressed flips it with 1 -
	 * whoseturn.
	 */
	private int whoseturn;
	private int gwidth;
	private int gheight;
	/**
	 * Indexed [row][column]; a cell counts as taken only when it holds 'X' or 'O', so any other
	 * char marks it empty.
	 */
	private char[][] board;
	/**
	 * Parallel to board; each cell shows a numbered placeholder image until a mark replaces it.
	 */
	Image[][] img;
	private String plname;
	/**
	 * 1 to 3 name the top, middle and bottom rows, 4 to 6 the left, middle and right columns, 7
	 * the top-left to bottom-right diagonal, 8 the other diagonal, and 0 no line.
	 */
	int wincombo;

	/**
	 * Reads and writes the MIDlet's private fields through game, so board and img must be filled
	 * by constructorMainApp before the canvas is shown.
	 */
	static class TicTacToeCanvas extends Canvas {
		final TicTacToe111 game;
		TicTacToeCanvas(TicTacToe111 game) {
			this.game = game;
		}
		public void paint(Graphics g) // draws the canvas
		{
            // Caches the graphics and screen size on the game; the column strike-through cases
            // below read gwidth and gheight set here.
            game.g1 = g;
            int width = this.getWidth();
            game.gwidth = width;
			int height = this.getHeight();
			game.gheight = height;

			g.setColor(12, 12, 12);
			g.fillRect(0, 0, width, height);
			g.setColor(255, 255, 255); // shows white grid

			// Cells are 40 pixels wide around the screen centre, so the vertical lines sit at
			// centre -20 and +20 and the horizontal lines at centre -5 and +35.
			g.drawLine(this.getWidth() / 2 - 20, this.getHeight() / 2 - 50, this.getWidth() / 2 - 20, this.getHeight() / 2 + 75); // v1
			g.drawLine(this.getWidth() / 2 + 20, this.getHeight() / 2 - 50, this.getWidth() / 2 + 20, this.getHeight() / 2 + 75); // v2
			g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 - 5, this.getWidth() / 2 + 70, this.getHeight() / 2 - 5); // h1
			g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 + 35, this.getWidth() / 2 + 70, this.getHeight() / 2 + 35); // h2

			// text rows of the board (built but not drawn)
			final String top = game.board[0][0] + "|" + game.board[0][1] + "|" + game.board[0][2] + "\n";
			final String mid = game.board[1][0] + "|" + game.board[1][1] + "|" + game.board[1][2] + "\n";
			final String bot = game.board[2][0] + "|" + game.board[2][1] + "|" + game.board[2][2];

			g.setFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD,
					Font.SIZE_LARGE));
			g.setColor(51, 100, 255);
			g.drawString("TIC TAC TOE", this.getWidth() / 2, 0,
					Graphics.TOP | Graphics.HCENTER);
			g.setFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD,
					Font.SIZE_LARGE));
			// Each image is anchored at its top centre, with columns at centre x -40, 0 and +40
			// and rows at centre y -40, 0 and +40.
			g.drawImage(game.img[0][0], this.getWidth() / 2 - 40, this.getHeight() / 2 - 40,
					Graphics.TOP | Graphics.HCENTER);
			g.drawImage(game.img[0][1], this.getWidth() / 2, this.getHeight() / 2 - 40,
					Graphics.TOP | Graphics.HCENTER);
			g.drawImage(game.img[0][2], this.getWidth() / 2 + 40, this.getHeight() / 2 - 40,
					Graphics.TOP | Graphics.HCENTER);
			g.drawImage(game.img[1][0], this.getWidth() / 2 - 40, this.getHeight() / 2,
					Graphics.TOP | Graphics.HCENTER);
			g.drawImage(game.img[1][1], this.getWidth() / 2, this.getHeight() / 2,
					Graphics.TOP | Graphics.HCENTER);
			g.drawImage(game.img[1][2], this.getWidth() / 2 + 40, this.getHeight() / 2,
					Graphics.TOP | Graphics.HCENTER);
			g.drawImage(game.img[2][0], this.getWidth() / 2 - 40, this.getHeight() / 2 + 40,
					Graphics.TOP | Graphics.HCENTER);
			g.drawImage(game.img[2][1], this.getWidth() / 2, this.getHeight() / 2 + 40,
					Graphics.TOP | Graphics.HCENTER);
			g.drawImage(game.img[2][2], this.getWidth() / 2 + 40, this.getHeight() / 2 + 40,
					Graphics.TOP | Graphics.HCENTER);

			// winner stays the empty string from constructorMainApp or restart until GameOver sets
			// it to "Tie!" or a player name.
			if (game.winner != "") {
				g.setColor(0, 255, 0);
				if (game.winner.equals("Tie!")) {
					g.drawString("Ohh! It's a " + game.winner, 0, 50,
							Graphics.TOP | Graphics.LEFT);
				} else {
					g.drawString("WINNER:" + game.winner, 0, 50, Graphics.TOP
							| Graphics.LEFT);
				}
				// A tie leaves wincombo at 0, which matches no case, so only a win draws a
				// strike-through.
				g.setColor(255, 0, 0);

				// strike through the winning line
				switch (game.wincombo) {
				// Row strike-throughs run horizontally across the middle of each image row: centre
				// y -25, +15 and +55.
				case 1:
					// Each strike is three parallel lines one pixel apart, giving a line three
					// pixels thick.
					g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 - 25,
							this.getWidth() / 2 + 70, this.getHeight() / 2 - 25);
					g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 - 24,
							this.getWidth() / 2 + 70, this.getHeight() / 2 - 24);
					g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 - 26,
							this.getWidth() / 2 + 70, this.getHeight() / 2 - 26);
					break;
				case 2:
					g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 + 15,
							this.getWidth() / 2 + 70, this.getHeight() / 2 + 15);
					g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 + 16,
							this.getWidth() / 2 + 70, this.getHeight() / 2 + 16);
					g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 + 14,
							this.getWidth() / 2 + 70, this.getHeight() / 2 + 14);
					break;
				case 3:
					g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 + 55,
							this.getWidth() / 2 + 70, this.getHeight() / 2 + 55);
					g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 + 56,
							this.getWidth() / 2 + 70, this.getHeight() / 2 + 56);
					g.drawLine(this.getWidth() / 2 - 70, this.getHeight() / 2 + 54,
							this.getWidth() / 2 + 70, this.getHeight() / 2 + 54);
					break;
				case 4:
					// Column strike-throughs use the cached gwidth and gheight, which equal
					// getWidth and getHeight because paint set them moments earlier.
					g.drawLine(game.gwidth / 2 - 40, game.gheight / 2 - 50,
							game.gwidth / 2 - 40, game.gheight / 2 + 75);
					g.drawLine(game.gwidth / 2 - 41, game.gheight / 2 - 50,
							game.gwidth / 2 - 41, game.gheight / 2 + 75);
					g.drawLine(game.gwidth / 2 - 39, game.gheight / 2 - 50,
							game.gwidth / 2 - 39, game.gheight / 2 + 75);
					break;
				case 5:
					g.drawLine(game.gwidth / 2, game.gheight / 2 - 50, game.gwidth
							/ 2, game.gheight / 2 + 75);
					g.drawLine(game.gwidth / 2 - 1, game.gheight / 2 - 50, game.gwidth
							/ 2 - 1, game.gheight / 2 + 75);
					g.drawLine(game.gwidth / 2 + 1, game.gheight / 2 - 50, game.gwidth
							/ 2 + 1, game.gheight / 2 + 75);
					break;
				case 6:
					g.drawLine(game.gwidth / 2 + 40, game.gheight / 2 - 50,
							game.gwidth / 2 + 40, game.gheight / 2 + 75);
					g.drawLine(game.gwidth / 2 + 41, game.gheight / 2 - 50,
							game.gwidth / 2 + 41, game.gheight / 2 + 75);
					g.drawLine(game.gwidth / 2 + 39, game.gheight / 2 - 50,
							game.gwidth / 2 + 39, game.gheight / 2 + 75);
					break;
				case 7:
					// The diagonal runs from the top-left cell centre (x -40, y -25) to the
					// bottom-right one (x +40, y +55); case 8 mirrors it.
					g.drawLine(this.getWidth() / 2 - 40, this.getHeight() / 2 - 25,
							this.getWidth() / 2 + 40, this.getHeight() / 2 + 55);
					g.drawLine(this.getWidth() / 2 - 41, this.getHeight() / 2 - 25,
							this.getWidth() / 2 + 39, this.getHeight() / 2 + 55);
					g.drawLine(this.getWidth() / 2 - 39, this.getHeight() / 2 - 25,
							this.getWidth() / 2 + 41, this.getHeight() / 2 + 55);
					break;
				case 8:
					g.drawLine(this.getWidth() / 2 + 40, this.getHeight() / 2 - 25,
							this.getWidth() / 2 - 40, this.getHeight() / 2 + 55);
					g.drawLine(this.getWidth() / 2 + 41, this.getHeight() / 2 - 25,
							this.getWidth() / 2 - 39, this.getHeight() / 2 + 55);
					g.drawLine(this.getWidth() / 2 + 39, this.getHeight() / 2 - 25,
							this.getWidth() / 2 - 41, this.getHeight() / 2 + 55);
					break;

				}
			}

			else {
				// While the game runs, plname shows whose move is next, because keyPressed updates
				// it after flipping the turn.
				g.setColor(123, 12, 129);
				g.drawString("TURN: " + game.plname, 0, 50, Graphics.TOP
						| Graphics.LEFT);
			}
		}

		/**
		 * Only the keys 1 to 9 are handled, and only while gameOver is false; every other key is
		 * ignored.
		 */
		protected void keyPressed(int keyCode) {
            if ((keyCode >= Canvas.KEY_NUM1)
                    && (keyCode <= Canvas.KEY_NUM9) &&(!game.gameOver)) {
                int x = 0, y = 0;

				// The MIDP key constants KEY_NUM1 to KEY_NUM9 are consecutive, so this yields 0 to
				// 8 in keypad order. For example, key 6 gives 5, which is x = 2, y = 1, the right
				// cell of the middle row.
				keyCode = keyCode - Canvas.KEY_NUM1;
                if (keyCode < 3) {
					x = keyCode;
                    y =0;
				}

                else if (keyCode < 6) {
					x = keyCode - 3;
                    y=1;
				}
                else {x = keyCode - 6;
                y= 2;
                }

                // Pressing an occupied cell changes nothing; the turn does not pass.
                if (game.board[y][x] != 'X' && game.board[y][x] != 'O') {

                    if (game.whoseturn == 0) {
                        game.board[y][x] = 'X';
                        // If the image fails to load, the error is printed and the cell keeps its
                        // old image, but the board already holds the mark.
                        try {
                            game.img[y][x] = Image.createImage("/mul1.png");
                        } catch (IOException e) {
                            e.printStackTrace();
                        }

					} else {
                        game.board[y][x] = 'O';
                        try {
                            game.img[y][x] = Image.createImage("/o1.png");
                        } catch (IOException e) {
							e.printStackTrace();
						}
					}
                    // The turn flips before the win check, but GameOver picks the winner from the
                    // mark found, not from whoseturn.
                    game.whoseturn = 1 - game.whoseturn;
                    if (game.whoseturn == 0)
                        game.plname = game.pl1;
                    else
                        game.plname = game.pl2;

                    // Checked before the repaint, so the same frame shows the result and the
                    // strike-through.
                    game.checkForWinner();
                    game.canvas.repaint();
				}
            }

        }

    }

    /**
     * Builds the game canvas, gives it both commands and routes their presses to commandAction.
     */
    protected void startMainApp() {

        canvas = new TicTacToeCanvas(this);
        canvas.addCommand(exitCommand);
        canvas.addCommand(replayCommand);
        // adding the exit and replay commands to the canvas

        canvas.setCommandListener(this);
        // this MIDlet handles the canvas commands

        theDisplay.setCurrent(canvas);
        // sets the canvas as the display in front.
    }

    /**
     * Static, so it is shared by both settings tables built in startApp and commandAction; each
     * build replaces the previous table.
     */
    static Hashtable configHashTable;
    static boolean isStartInstanceRunning;
    static boolean isEndInstanceRunning;
    static MIDlet vservMidlet;

    protected void pauseMainApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    /**
     * The exit path calls the empty destroyApp, then builds the end-of-app settings table once and
     * passes it to the manager's showAtEnd.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == exitCommand) {
            destroyApp(false);
            // Stored in a static field so the manager is built with this MIDlet as its owner.
            vservMidlet = this;
            // The static flag makes the end sequence run at most once; later exit presses return
            // here.
            if (isEndInstanceRunning) {
                return;
            }
            isEndInstanceRunning = true;
            configHashTable = new Hashtable();

            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("zoneId", "YOUR_ZONE_ID");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens",
                    "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdTemplate", "staticAd_end.txt");
            configHashTable.put("showAds", "true");


            VservManager vservMan = new VservManager(vservMidlet,
                    configHashTable);
            vservMan.showAtEnd();

        } else {
            restart();
        }

    }

    /**
     * Reached only from canvas commands, so canvas is already set when repaint is called.
     */
    private void restart() {
        try {
            img[0][0] = Image.createImage("/1.png");
            img[0][1] = Image.createImage("/2.png");
            img[0][2] = Image.createImage("/3.png");

            img[1][0] = Image.createImage("/4.png");
            img[1][1] = Image.createImage("/5.png");
            img[1][2] = Image.createImage("/6.png");

            img[2][0] = Image.createImage("/7.png");
            img[2][1] = Image.createImage("/8.png");
            img[2][2] = Image.createImage("/9.png");
		} catch (IOException e) {
			e.printStackTrace();
		}
        gameOver = false;
        winner = "";
        whoseturn = 0;

        // Refills each cell with k from 1 to 9, none of them 'X' or 'O', so every cell counts as
        // empty again.
        int k = 1;
        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 3; j++) {
                board[i][j] = ((char) k);
                k++;
            }
        }
        plname = pl1;
        canvas.repaint();
    }
    /**
     * The tie scan runs first, but every win test returns before the tie test, so a full board
     * with a line counts as a win.
     */
    private void checkForWinner() {

        int numXConsec = 0;
        int numOConsec = 0;
        // Stays true only if all nine cells hold a mark; the first empty cell clears it and both
        // loops stop.
        boolean tie = true;
        int i, j;

        // Check for tie in the game
        for (i = 0; i < 3; i++) {
            for (j = 0; j < 3; j++) {
                if (board[i][j] == 'X' || board[i][j] == 'O') {
                } else {
                    System.out.println("\nboard i=" + i + " j=" + j + " "
                            + board[i][j] + "");
                    tie = false;
                    break;
                }
            }
            if (!tie) {
                break;
            }

        }
        // Check position in horizontal row
        for (i = 0; i < 3; i++) {
            // wincombo is set before the row is checked so GameOver and paint see the right code;
            // it is reset to 0 when the row does not win.
            wincombo = i + 1;
            numOConsec = 0;
            numXConsec = 0;
            for (j = 0; j < 3; j++) {

                if (board[i][j] == 'X') {
                    numXConsec++;
                } else if (board[i][j] == 'O') {
                    numOConsec++;
                } else {
                    // An empty cell ends the count early. A mixed row such as X, O, X leaves both
                    // counts under 3, so it does not win.
                    break;
                }
            }

            if (numXConsec > 2) {
                GameOver(0);
				return;
			}
            if (numOConsec > 2) {
                GameOver(1);
				return;
			}
            wincombo = 0;

		}

        // Check position in vertical column
        for (i = 0; i < 3; i++) {
            wincombo = i + 4;
            numOConsec = 0;
            numXConsec = 0;
            for (j = 0; j < 3; j++) {

                if (board[j][i] == 'X') {
					numXConsec++;
				} else if (board[j][i] == 'O') {
					numOConsec++;
				} else {
					break;
				}
			}

            if (numXConsec > 2) {
                GameOver(0);
				return;
			}
            if (numOConsec > 2) {
                GameOver(1);
				return;
			}
            wincombo = 0;
        }
        // diagonal
        if ((board[0][0] == board[1][1] && board[1][1] == board[2][2] && board[2][2] == 'X')
                || (board[0][2] == board[1][1] && board[1][1] == board[2][0] && board[2][0] == 'X')) {
            // Both diagonals share the centre cell. When both hold X, the main diagonal is tested
            // first, so wincombo becomes 7.
            if (board[0][0] == board[1][1] && board[1][1] == board[2][2] && board[2][2] == 'X')
                wincombo = 7;
            else
				wincombo = 8;
			GameOver(0);
			return;
		}

        if ((board[0][0] == board[1][1] && board[1][1] == board[2][2] && board[2][2] == 'O')
                || (board[0][2] == board[1][1] && board[1][1] == board[2][0] && board[2][0] == 'O')) {
            if (board[0][0] == board[1][1] && board[1][1] == board[2][2] && board[2][2] == 'O')
                wincombo = 7;
            else
                wincombo = 8;
            GameOver(1);
            return;
        }
        // Board is full and nobody won
        if (tie) {
            // Reached only when the board is full and no line was found; -1 makes GameOver record
            // a tie.
            GameOver(-1);
            return;
        }

    }

	/**
	 * p is 0 for pl1 (X), 1 for pl2 (O) and -1 for a tie; wincombo must already be set by the
	 * caller.
	 */
	private void GameOver(int p) {

        System.out.println("p is" + p);
		if (p == -1) {
			winner = "Tie!";
        } else {
            if (p == 0)
                winner = pl1;
            else
                winner = pl2;
        }

        System.out.println("wc= " + wincombo);

        gameOver = true;
    }

    /**
     * Forwards the pause to pauseMainApp only after the manager's startMainApp flag is set.
     */
    protected void pauseApp() {
        if (!VservManager.startMainApp) {
            return;
        } else {

            pauseMainApp();
        }
    }

    /**
     * Sets every game field to its starting value and loads the numbered placeholder images; board
     * and img must be filled before paint or keyPressed run.
     */
    public void constructorMainApp() {
		winner = "";
        gameOver = false;
        pl1 = "Player1";
        pl2 = "Player2";
        g1 = null;
        whoseturn = 0;
        gwidth = 0;
        gheight = 0;
        // The starting cells hold the digit chars '1' to '9', none of which is 'X' or 'O', so all
        // cells start empty.
        board = new char[][] { { '1', '2', '3' }, { '4', '5', '6' },
                { '7', '8', '9' } };
        plname = pl1;
        wincombo = 0;

        // The display is fetched here, so startMainApp needs this method to have run first.
        theDisplay = Display.getDisplay(this);
        // How to identify and control a handset display

        img = new Image[3][3];
        try {
            img[0][0] = Image.createImage("/1.png");
            img[0][1] = Image.createImage("/2.png");
            img[0][2] = Image.createImage("/3.png");

            img[1][0] = Image.createImage("/4.png");
            img[1][1] = Image.createImage("/5.png");
            img[1][2] = Image.createImage("/6.png");

            img[2][0] = Image.createImage("/7.png");
            img[2][1] = Image.createImage("/8.png");
            img[2][2] = Image.createImage("/9.png");
		} catch (IOException e) {
			e.printStackTrace();
		}

	}

    /**
     * If the manager's startMainApp flag is set, the game screen is shown at once. Otherwise the
     * start-up settings table is built and passed to showAtStart.
     */
    protected void startApp() // called when app launches
    {
        if (VservManager.startMainApp) {
            startMainApp();
        } else {
            // Because the flag is static, the start sequence is built only once even if startApp
            // is called again, such as after a pause.
            if (isStartInstanceRunning) {
                return;
            }
            isStartInstanceRunning = true;
            configHashTable = new Hashtable();
            configHashTable.put("staticAdOnlyOnFailure", "false");
            configHashTable.put("staticAdTemplate", "staticAd_start.txt");
            configHashTable.put("zoneId", "YOUR_ZONE_ID");
            configHashTable.put("viewMandatory", "true");
            configHashTable.put("staticAdPosition", "0");
            configHashTable.put("staticAdResource",
                    "Your_Resource_Name.Extention");
            configHashTable.put("supportedScreens",
                    "352x288|300x250|216x162|168x126|120x90");
            configHashTable.put("showAds", "true");

            VservManager vservMan = new VservManager(this, configHashTable);
            vservMan.showAtStart();
        }

    }
}
