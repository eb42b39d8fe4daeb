/*
 * Runs a tic-tac-toe game on a MIDP phone in which the computer plays X against the user's O. The
 * canvas draws the grid, the cell images and the status text, makes the computer's opening move
 * during paint, and turns keys 1 to 9 into the user's move followed by the computer's reply.
 * checkForWinner and GameOver store the result in winner and wincombo, which paint reads to print
 * the message and strike through the winning line. All game state lives in the MIDlet's fields,
 * which the canvas shares, and constructorMainApp must fill it before startMainApp shows the
 * canvas. startApp and the Exit command pass a table of settings to VservManager, and static flags
 * make repeated requests return early.
 */
package App;

import java.io.IOException;
import java.util.Hashtable;
import java.util.Random;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TicTacToe11AI1 extends MIDlet implements CommandListener{

    private Display theDisplay;
    private TicTacToeCanvas canvas;
    /**
     * Result text set by GameOver ("Tie!", "You Won!" or "You Lost!"). It stays empty while a game
     * is running, and that makes paint show plname instead.
     */
    private String winner;
    /**
     * Set by GameOver. Once it is true, keyPressed ignores every key until restart clears it.
     */
    private boolean gameOver;
    String pl1;
    String pl2;
    private Graphics g1;
    /**
     * Once placingMark runs, this is the same array object as board, so its trial marks land
     * directly in board and are undone by restoring the saved char.
     */
    char boardcheck[][];
    /**
     * True from construction or restart until the first paint lets the computer open the game.
     * Together with secondchance, it decides whether placingMark picks a random cell or prefers
     * the centre and corners.
     */
    boolean firstchance;
    boolean secondchance;
    /**
     * 0 means the next mark is X (the computer's) and 1 means O (the user's). Each move flips it
     * with 1 - whoseturn.
     */
    private int whoseturn;
    /**
     * Canvas width, copied in paint and read back by the column strike lines.
     */
    private int gwidth;
    private int gheight;
    /**
     * Indexed by row, then column. A cell holds 'X', 'O' or any other char, which counts as empty.
     */
    private char[][] board;
    /**
     * Picture drawn for each cell: a numbered image while the cell is empty, replaced by the X or
     * O image when it is marked.
     */
    Image img[][];
    /**
     * Status text shown under the title while there is no result.
     */
    private String plname;
    /**
     * Winning line for paint: 1 to 3 are the rows from top to bottom, 4 to 6 the columns from left
     * to right, 7 the diagonal from top-left and 8 the one from top-right. 0 means no line.
     */
    int wincombo;
	
     // All platform sign commands
    static final Command exitCommand = new Command("Exit", Command.STOP, 1);
    static final Command replayCommand = new Command("Play Again", Command.OK, 2);
   

    /**
     * Draws the 3x3 board centred on the screen and turns number key presses into the player's
     * moves; game is the owning MIDlet, whose fields hold all game state.
     */
    static class TicTacToeCanvas extends Canvas{
		final TicTacToe11AI1 game;
	TicTacToeCanvas(TicTacToe11AI1 game)
	{
		this.game = game;
		
	}
	/**
	 * Redraws everything on each call: background, grid, title, the nine cell images, and then
	 * either the result with a strike line or the turn text. Cells sit 40 pixels apart around the
	 * centre. For example, on a 240x320 canvas the cell images are centred at x 80, 120 and 160,
	 * and the vertical grid lines at x 100 and 140 fall midway between them.
	 */
	public void paint(Graphics g)
        {
            game.g1=g;
            int w = getWidth();
            game.gwidth=w;
            int h = getHeight();
            game.gheight=h;            
            g.setColor(12,12,12);
            g.fillRect(0,0,w,h);
            g.setColor(255,255,255);            
            g.drawLine(this.getWidth()/2-20,this.getHeight()/2-50,this.getWidth()/2-20,this.getHeight()/2+75);
            g.drawLine(this.getWidth()/2+20,this.getHeight()/2-50,this.getWidth()/2+20,this.getHeight()/2+75);
            g.drawLine(this.getWidth()/2-70,this.getHeight()/2-5,this.getWidth()/2+70,this.getHeight()/2-5);
            g.drawLine(this.getWidth()/2-70,this.getHeight()/2+35,this.getWidth()/2+70,this.getHeight()/2+35);            
            String boardText = game.board[0][0]+"|"+game.board[0][1]+"|"+game.board[0][2]+"\n"+game.board[1][0]+"|"+game.board[1][1]+"|"+game.board[1][2]+"\n"+game.board[2][0]+"|"+game.board[2][1]+"|"+game.board[2][2];
            g.setFont(Font.getFont(Font.FACE_PROPORTIONAL,Font.STYLE_BOLD,Font.SIZE_LARGE));
            g.setColor(51,100,255);
            g.drawString("TIC TAC TOE",this.getWidth()/2 , 0, Graphics.TOP | Graphics.HCENTER);
            g.setFont(Font.getFont(Font.FACE_MONOSPACE,Font.STYLE_BOLD,Font.SIZE_LARGE));

            g.drawImage(game.img[0][0],this.getWidth()/2-40,this.getHeight()/2-40,Graphics.TOP | Graphics.HCENTER );
            g.drawImage(game.img[0][1],this.getWidth()/2,this.getHeight()/2-40,Graphics.TOP | Graphics.HCENTER );
            g.drawImage(game.img[0][2],this.getWidth()/2+40,this.getHeight()/2-40,Graphics.TOP | Graphics.HCENTER );
            g.drawImage(game.img[1][0],this.getWidth()/2-40,this.getHeight()/2,Graphics.TOP | Graphics.HCENTER );
            g.drawImage(game.img[1][1],this.getWidth()/2,this.getHeight()/2,Graphics.TOP | Graphics.HCENTER );
            g.drawImage(game.img[1][2],this.getWidth()/2+40,this.getHeight()/2,Graphics.TOP | Graphics.HCENTER );
            g.drawImage(game.img[2][0],this.getWidth()/2-40,this.getHeight()/2+40,Graphics.TOP | Graphics.HCENTER );
            g.drawImage(game.img[2][1],this.getWidth()/2,this.getHeight()/2+40,Graphics.TOP | Graphics.HCENTER );
            g.drawImage(game.img[2][2],this.getWidth()/2+40,this.getHeight()/2+40,Graphics.TOP | Graphics.HCENTER );
            g.setColor(255,255,255); 
            // A non-empty winner means GameOver has run. The tie message gets a prefix and the
            // others are shown as they are.
            if(game.winner != "")
            {
                g.setColor(0,255,0);
                if(game.winner.equals("Tie!"))
                g.drawString("Ohh! It's a "+game.winner, 0, 50, Graphics.LEFT | Graphics.TOP);
                else
                g.drawString("" + game.winner, 0, 50, Graphics.LEFT | Graphics.TOP);
                
                // Each case draws three adjacent one-pixel lines to make a thick red strike
                // through the line named by wincombo. A tie leaves wincombo at 0, which matches no
                // case.
                g.setColor(255,0,0); 
                switch(game.wincombo)
                {
                    // The row strikes sit at heights h/2-25, h/2+15 and h/2+55, 40 pixels apart
                    // like the rows of cells.
                    case 1:
                        g.drawLine(this.getWidth()/2-70,this.getHeight()/2-25,this.getWidth()/2+70,this.getHeight()/2-25);
                        g.drawLine(this.getWidth()/2-70,this.getHeight()/2-24,this.getWidth()/2+70,this.getHeight()/2-24);
                        g.drawLine(this.getWidth()/2-70,this.getHeight()/2-26,this.getWidth()/2+70,this.getHeight()/2-26);

                    break;
                   
                    case 2:
                        g.drawLine(this.getWidth()/2-70,this.getHeight()/2+15,this.getWidth()/2+70,this.getHeight()/2+15);
                        g.drawLine(this.getWidth()/2-70,this.getHeight()/2+16,this.getWidth()/2+70,this.getHeight()/2+16);
                        g.drawLine(this.getWidth()/2-70,this.getHeight()/2+14,this.getWidth()/2+70,this.getHeight()/2+14);
                    break;
                    case 3:
                        g.drawLine(this.getWidth()/2-70,this.getHeight()/2+55,this.getWidth()/2+70,this.getHeight()/2+55);
                        g.drawLine(this.getWidth()/2-70,this.getHeight()/2+56,this.getWidth()/2+70,this.getHeight()/2+56);
                        g.drawLine(this.getWidth()/2-70,this.getHeight()/2+54,this.getWidth()/2+70,this.getHeight()/2+54);
                    break;

                    // The column cases use gwidth and gheight, which this same paint has just set
                    // to the canvas size.
                    case 4:
                        g.drawLine(game.gwidth/2-40,game.gheight/2-50,game.gwidth/2-40,game.gheight/2+75);
                        g.drawLine(game.gwidth/2-41,game.gheight/2-50,game.gwidth/2-41,game.gheight/2+75);
                        g.drawLine(game.gwidth/2-39,game.gheight/2-50,game.gwidth/2-39,game.gheight/2+75);
                    break;

                    case 5:
                        g.drawLine(game.gwidth/2,game.gheight/2-50,game.gwidth/2,game.gheight/2+75);
                        g.drawLine(game.gwidth/2-1,game.gheight/2-50,game.gwidth/2-1,game.gheight/2+75);
                        g.drawLine(game.gwidth/2+1,game.gheight/2-50,game.gwidth/2+1,game.gheight/2+75);
                    break;

                    case 6:
                        g.drawLine(game.gwidth/2+40,game.gheight/2-50,game.gwidth/2+40,game.gheight/2+75);
                        g.drawLine(game.gwidth/2+41,game.gheight/2-50,game.gwidth/2+41,game.gheight/2+75);
                        g.drawLine(game.gwidth/2+39,game.gheight/2-50,game.gwidth/2+39,game.gheight/2+75);
                    break;

                    // Case 7 runs from the top-left cell down to the bottom-right one, and case 8
                    // mirrors it.
                    case 7:
                    g.drawLine(this.getWidth()/2-40,this.getHeight()/2-25,this.getWidth()/2+40,this.getHeight()/2+55);
                    g.drawLine(this.getWidth()/2-41,this.getHeight()/2-25,this.getWidth()/2+39,this.getHeight()/2+55);
                    g.drawLine(this.getWidth()/2-39,this.getHeight()/2-25,this.getWidth()/2+41,this.getHeight()/2+55);
                    break;

                    case 8:
                    g.drawLine(this.getWidth()/2+40,this.getHeight()/2-25,this.getWidth()/2-40,this.getHeight()/2+55);
                    g.drawLine(this.getWidth()/2+41,this.getHeight()/2-25,this.getWidth()/2-39,this.getHeight()/2+55);
                    g.drawLine(this.getWidth()/2+39,this.getHeight()/2-25,this.getWidth()/2-41,this.getHeight()/2+55);
                    break;                    
                }//switch
            }//if
            else
            {
                g.setColor(228,228,28);
                g.drawString(""+game.plname, 0, 50, Graphics.LEFT | Graphics.TOP);
            }
            // The computer opens every game. The first paint after start or restart places its X,
            // hands the turn to the user and repaints to show the move. Clearing firstchance stops
            // later paints from moving again, and setting secondchance makes the computer's next
            // reply random as well.
            if(game.firstchance)
            {
                game.placingMark();
                game.whoseturn = 1 - game.whoseturn;
                game.firstchance = false;
                game.secondchance= true;
                game.canvas.repaint();
            }
	}//paint function
	
	/**
	 * Handles one user move and the computer's reply within the same key event. It marks the
	 * chosen cell and checks for a result; only if the game goes on does placingMark answer, and
	 * then the board is checked again and repainted.
	 */
	protected void keyPressed(int keyCode)
	{
		// Only keys 1 to 9 count. Their codes are consecutive, so key 0, star, hash and every
		// other key fall outside this range.
		if(keyCode >= Canvas.KEY_NUM1 && keyCode <= Canvas.KEY_NUM9)//only numbers
		{
			if (game.gameOver)
				return;
			int x;
			int y;
			// For example, key 5 becomes index 4, giving x = 1 and y = 1, the centre cell; x is the
			// column and y the row in board[y][x].
			keyCode -= Canvas.KEY_NUM1;//key 1 becomes index 0
			if (keyCode < 3)
			{
			x = keyCode;
			y = 0;
			}//first row
			else
			if (keyCode < 6)
			{
			x = keyCode - 3;
			y = 1;
			} else
			{
			y = 2;
			x = keyCode - 6;
			}//stores index of 2d array of corresponding choice
			// A key on a marked cell is ignored, and the turn stays with the user.
			if (game.board[y][x] == 'X' || game.board[y][x] == 'O')
			return;
			// whoseturn 0 writes X and 1 writes O. In normal play the computer has already moved
			// by now, so the user places O here.
			if (game.whoseturn == 0)
			{
			game.board[y][x] = 'X';
                        try{
                                game.img[y][x] = Image.createImage("/mul1.png");
                        }
                        catch(IOException e)
                        {
                            e.printStackTrace();
                        }
			} else
			{
			game.board[y][x] = 'O';
                        try{
                                game.img[y][x] = Image.createImage("/o1.png");
                        }
                        catch(IOException e)
                        {
                            e.printStackTrace();
                        }
			
                        }
                        // The check runs before the turn flips, so a winning user move sets
                        // gameOver in time to stop the computer's reply below.
                        game.checkForWinner();
			game.whoseturn = 1 - game.whoseturn;
			//check computer turn
			
                        if (game.whoseturn == 0 && !game.gameOver)
                        {
                                game.plname = game.pl1;
                                game.placingMark();
                                game.whoseturn = 1 - game.whoseturn;
                                
                        }
                        else
                            game.plname = game.pl2;
            
                        // This second check catches a win or tie made by the computer's reply. If
                        // the user's move already ended the game, the board is unchanged and the
                        // same result is found again.
                        game.checkForWinner();
			game.canvas.repaint();
		}
	}
    }   



    /**
     * Builds the canvas, attaches both commands and shows it. theDisplay, board and img must
     * already be set by constructorMainApp, because paint reads them as soon as the canvas
     * appears.
     */
    protected void startMainApp() throws MIDletStateChangeException {
         canvas = new TicTacToeCanvas(this);
         canvas.addCommand(exitCommand); 
         canvas.addCommand(replayCommand);
         canvas.setCommandListener(this);
         theDisplay.setCurrent(canvas);
         
  }
    
  protected void pauseMainApp() {
      
  }


 
  public void destroyApp(boolean unconditional) {
  }

  /**
   * Exit passes an end screen's settings to VservManager. Any other command, including Play Again,
   * restarts the game.
   */
  public void commandAction(Command command, Displayable displayable) {
    if (command == exitCommand)
    {
        destroyApp(false);
        vservMidlet = this;
        // Once this flag is set, later Exit presses return here without building a second
        // VservManager.
        if(isEndInstanceRunning){
            return;//an end ad is already being shown
        }
        isEndInstanceRunning = true;//an instance of this class is being created
        // Settings are passed as pairs of strings. supportedScreens lists sizes separated by '|'.
        configHashTable = new Hashtable<String, String>();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
         
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdTemplate", "staticAd_end.txt");
        configHashTable.put("showAds", "true");
        
        VservManager vservManager = new VservManager(vservMidlet, configHashTable);
        vservManager.showAtEnd();
              //end ad is shown here
    }
    else
    {
        restart();
    }
    
  }
  
  /**
   * Returns to the opening state: numbered images, no result, and the computer to move. Because
   * firstchance is true again, the repaint lets paint make the computer's opening move. If one
   * image fails to load, the later cells keep their previous pictures.
   */
  private void restart() {
        try{

            img[0][0] = Image.createImage("/1.png");
            img[0][1] = Image.createImage("/2.png");
            img[0][2] = Image.createImage("/3.png");
            img[1][0] = Image.createImage("/4.png");
            img[1][1] = Image.createImage("/5.png");
            img[1][2] = Image.createImage("/6.png");
            img[2][0] = Image.createImage("/7.png");
            img[2][1] = Image.createImage("/8.png");
            img[2][2] = Image.createImage("/9.png");
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        gameOver = false;
        winner = "";
        firstchance =true;
        whoseturn = 0;
        // Cells are filled with the chars whose codes are 1 to 9, not the digits '1' to '9' set by
        // constructorMainApp. Either way no cell equals 'X' or 'O', so every cell counts as empty.
        int k=1;
		for (int i = 0; i < 3; i++)
				for (int j = 0; j < 3; j++)
					board[i][j] = (char)(k++);
        plname = pl1;
        canvas.repaint();
    }

  /**
   * Looks for a full row, column or diagonal and reports it through GameOver with wincombo already
   * set. A full board with no line is reported as a tie. The lines are tested before the tie, so
   * filling the last cell with a winning mark reports the win.
   */
  private void checkForWinner()
  {
		int numXConsec = 0;
		int numOConsec = 0;
		boolean tie = true;
		//check for tie
		int i;
                // tie stays true only if no cell is empty, and the scan stops at the first empty
                // cell it finds.
                for (i = 0; i < 3; i++)
		{
			for (int j = 0; j < 3; j++)
			{
				if (board[i][j] != 'X' && board[i][j] != 'O')
				{
					System.out.println("\nboard i="+i+" j="+j+" "+board[i][j]);
					tie = false;
					break;
				}
			}
			if (!tie)
				break;
		}
		//Check for horizontal win
                
              
		for (i= 0; i< 3; i++)
		{
                        // wincombo is set before the row is tested, so GameOver and paint see it
                        // on a win, and it is cleared after a miss so it never names a row that
                        // did not win. Counting stops at the first empty cell, and a mixed row
                        // such as X, O, X reaches neither count of three.
                        wincombo = i + 1;
			numOConsec = 0;
			numXConsec = 0;
			for (int j = 0; j < 3; j++)
			{
				if (board[i][j] == 'X')
				{
					numXConsec++;
				}
				else if (board[i][j] == 'O')
				{
					numOConsec++;
				}
				else break;
			}
			// X belongs to the computer, so three X's are a loss for the user (GameOver(0)) and
			// three O's are a win (GameOver(1)).
			if (numXConsec > 2)
			{
				GameOver(0);
				return;
			}
			else if (numOConsec > 2)
			{
				GameOver(1);
				return;
			}
                        wincombo = 0;
		}

		//Check for vertical win
		for (i= 0; i< 3; i++)
		{
			// Columns use codes 4 to 6 and read board[j][i] to walk down column i.
			wincombo = i + 4;
			numOConsec = 0;
			numXConsec = 0;
			for (int j = 0; j < 3; j++)
			{
				if (board[j][i] == 'X')
				{
					numXConsec++;
				}
				else if (board[j][i] == 'O')
				{
					numOConsec++;
				}
				else break;
			}
			if (numXConsec > 2)
			{
				GameOver(0);
				return;
			}
			else if (numOConsec > 2)
			{
				GameOver(1);
				return;
			}
                        wincombo = 0;
			}

		//check 'X' for diagonal win
		if (((board[0][0] == board[1][1] && board[1][1] == board[2][2] && board[2][2] == 'X') ||
		      (board[0][2] == board[1][1] && board[1][1] == board[2][0] && board[2][0] == 'X')))
		{
                    if (board[0][0] == board[1][1] && board[1][1] == board[2][2] && board[2][2] == 'X')
                        wincombo = 7;
                    else
                        wincombo = 8;

                    GameOver(0);
                    return;

		}
		//diag checking for 'O'
		else if (((board[0][0] == board[1][1] && board[1][1] == board[2][2] && board[2][2] == 'O') ||(board[0][2] == board[1][1] && board[1][1] == board[2][0] && board[2][0] == 'O')))
		{
                    if (board[0][0] == board[1][1] && board[1][1] == board[2][2] && board[2][2] == 'O')
                        wincombo = 7;
                    else
                        wincombo = 8;
                     GameOver(1); 
                     return;

		}
//else if no one won..but it is a tie
		if (tie)
		{
			GameOver(-1);
			return;
		}
	}
	/**
	 * Maps p to the message paint shows: -1 is a tie, 0 means the computer's X line won and 1
	 * means the user's O line won. wincombo is left as the caller set it.
	 */
	private void GameOver(int p)
        {
                System.out.println("p is"+p);
		if (p== -1)
                {
                    winner = "Tie!";
                }
		else if (p == 0){
                    winner = "You Lost!";
                }
		else {
                    winner = "You Won!";
                }
                System.out.println("wc= "+wincombo);
                gameOver = true;
	}

  /**
   * Chooses and writes the computer's X in three stages. It first takes any cell that completes a
   * line; failing that, it blocks any cell where an O would complete one; failing that, it picks
   * by position. Marks are written into boardcheck, which is the board array itself, and the
   * cell's image is swapped to the X picture.
   */
  public void placingMark()//of A.I
      {
          int i=0;
          int j=0;
          boolean win = false;
    boolean opwin=false;
    // This copies the reference, not the cells, so from here on boardcheck and board are the same
    // array.
    boardcheck = board;
    //i is row no
    //j is column
        loop1:
        for(i=0;i<3;i++)
        {
        System.out.println("value of i is"+i);
            for(j=0;j<3;j++)
            {
            System.out.println("value of j is"+j);
            // Each empty cell is tried with X. If checkTrialForWinner finds no line, the cell is
            // restored from temporary so the board is unchanged for the next try.
            char temporary = boardcheck[i][j];
            if(boardcheck[i][j] != 'X' && boardcheck[i][j] != 'O'){
            System.out.println("\n trying at boardcheck i="+i+" j="+j+" "+boardcheck[i][j]);
            boardcheck[i][j]='X';
            //function to check if wins
            win = checkTrialForWinner();
                        System.out.println("win returned with first function call"+win);
            if(win == true)
            {
                        
                    try{
                            img[i][j] = Image.createImage("/mul1.png");
                    }
                    catch(IOException e)
                    {
                        e.printStackTrace();
                    }
            }
                    
            else 
                boardcheck[i][j]= temporary;
            }
            // Leaves both loops with the winning X kept in place.
            if(win == true)
                break;
            }
            if(win == true)
                break;
          
        }//checking
        
        // Blocking pass: an empty cell where a trial O would complete a line gets the X instead.
        // For example, with O in cells 1 and 2 of the top row and cell 3 empty, the trial O at
        // [0][2] makes a row of three, so X is written there.
        if(win==false)//if no win possible, check lose?
            {
                loop1:     
                for(i=0;i<3;i++)
                {
                    System.out.println("value of i is"+i);
                    for(j=0;j<3;j++)  
                    {
                    System.out.println("value of j is"+j);
                    char temporary = boardcheck[i][j];
                    if(boardcheck[i][j] != 'X' && boardcheck[i][j] != 'O'){            
                    boardcheck[i][j] = 'O';
                    opwin = checkTrialForWinner();
                        System.out.println("opwin returned with second function call"+opwin);
                    if(opwin)
                    {
                            try{
                                    img[i][j] = Image.createImage("/mul1.png");
                                    opwin = true;
                                    boardcheck[i][j] = 'X';
                                    break;
                            }
                            catch(IOException e)
                            {
                                e.printStackTrace();
                                break;
                            }
                    }                    
                    else
                    {
                        boardcheck[i][j]=temporary;                            
                        continue;   
                    }            
                    }
                    if(opwin)
                        break;                     
                }//checking
                if(opwin)
                    break;
            }
            }
        System.out.println("now out of loop");
        // Neither stage placed a mark, so the cell is chosen by position.
        if(!win && !opwin){
			// Trace from the start of a game: the first paint calls this with firstchance true, so
			// the else branch picks a random cell and clears secondchance. paint then sets
			// secondchance to true again, so the reply to the user's first move is also random.
			// From the computer's third move on, both flags are false and this branch prefers the
			// centre, then the corners in the order top-left, bottom-right, bottom-left,
			// top-right.
			if((!firstchance && !secondchance))// special condition (not first and not second case)
			{
				if(boardcheck[1][1] !='X' && boardcheck[1][1] != 'O')
				{
					boardcheck[1][1]='X';
					try{
						img[1][1] = Image.createImage("/mul1.png");
					}
					catch(IOException e){
						e.printStackTrace();
					}
				}
				else if(boardcheck[0][0] !='X' && boardcheck[0][0] != 'O'){
					boardcheck[0][0]='X';
					try{
						img[0][0] = Image.createImage("/mul1.png");
					}
					catch(IOException e){
						e.printStackTrace();
					}
				}
				else if(boardcheck[2][2] !='X' && boardcheck[2][2] != 'O')
				{
					boardcheck[2][2]='X';
					try{
						img[2][2] = Image.createImage("/mul1.png");
					}
					catch(IOException e){
						e.printStackTrace();
					}
				}
				else if(boardcheck[2][0] !='X' && boardcheck[2][0] != 'O'){
					boardcheck[2][0]='X';
					try{
						img[2][0] = Image.createImage("/mul1.png");
					}
					catch(IOException e){
						e.printStackTrace();
					}
				}
				else if(boardcheck[0][2] !='X' && boardcheck[0][2] != 'O'){
					boardcheck[0][2]='X';
					try{
						img[0][2] = Image.createImage("/mul1.png");
					}
					catch(IOException e){
						e.printStackTrace();
					}
				}
				else
				{
					// Every preferred cell is taken, so random cells are drawn. Once ten draws
					// have missed, the next miss takes the last empty cell found by scanning row
					// by row.
					boolean r=false;
					int counter=0;
					Random generator = new Random();
					
					//Seed based on the system time, once, so that each retry draws another cell
					generator.setSeed(System.currentTimeMillis());
					do{
					int xempty=0,yempty=0,t1,t2;
					//remember the last empty cell as fallback
					for(int loopv1=0;loopv1<3;loopv1++){
						for(int loopv2=0;loopv2<3;loopv2++)
							if(boardcheck[loopv1][loopv2] != 'X' && boardcheck[loopv1][loopv2] != 'O')
						{
							xempty = loopv1;
							yempty = loopv2;
						}
					}
					System.out.println("xempty and yempty: "+xempty+"  "+yempty+" counter "+counter);
					//Generate and display the random number
					t1 = (int)(3*generator.nextDouble());
					System.out.println("Generated first : "+t1);
					t2 = (int)(3*generator.nextDouble());
					System.out.println("Generated second : "+t2);
					if(boardcheck[t1][t2] !='X' && boardcheck[t1][t2] != 'O')
					{
						System.out.println("entered !=");
						boardcheck[t1][t2]='X'; counter=0;
						try{
							img[t1][t2] = Image.createImage("/mul1.png");
							}
						catch(IOException e){
							e.printStackTrace();
							}
						r=true;
					}
					else if (counter >= 10)
					{
						System.out.println("entered>10");
						boardcheck[xempty][yempty]='X';
						try{
							img[xempty][yempty] = Image.createImage("/mul1.png");
							}
						catch(IOException e){
							e.printStackTrace();
							}
						r=true;
					}
					else
					{
						System.out.println("entered ++");
						counter++;
					}
					}while(r==false);
				}
			}
			else			
			{
				// paint sets this flag again after the opening move, so this branch also handles
				// the computer's second move.
				secondchance = false;
				boolean r=false;
				int counter=0;
				Random generator = new Random();
				
				//Seed based on the system time, once, so that each retry draws another cell
				generator.setSeed(System.currentTimeMillis());
				do{
				int xempty=0,yempty=0,t1,t2;
				// The inner break keeps the first empty cell of row 0, unlike the last-cell scan
				// in the branch above.
				for(int loopv1=0;loopv1<3;loopv1++){
					for(int loopv2=0;loopv2<3;loopv2++)
						if(boardcheck[loopv1][loopv2] != 'X' && boardcheck[loopv1][loopv2] != 'O')
					{
						xempty = loopv1;						
						yempty = loopv2;	
						break;
					}
					break;//only the first row is searched for a fallback cell
				}
				System.out.println("xempty and yempty: "+xempty+"  "+yempty+" counter "+counter);
				//Generate and display the random number
				t1 = (int)(3*generator.nextDouble());
				System.out.println("Generated first : "+t1);
				t2 = (int)(3*generator.nextDouble());
				System.out.println("Generated second : "+t2);
				if(boardcheck[t1][t2] !='X' && boardcheck[t1][t2] != 'O')
				{
					System.out.println("entered !=");
					boardcheck[t1][t2]='X'; counter=0;
					try{
						img[t1][t2] = Image.createImage("/mul1.png");
						}
					catch(IOException e){
						e.printStackTrace();
						}
					r=true;
				}
				else if (counter >= 10)
				{
					System.out.println("entered>10");
					boardcheck[xempty][yempty]='X';
					try{
						img[xempty][yempty] = Image.createImage("/mul1.png");
						}
					catch(IOException e){
						e.printStackTrace();
						}
					r=true;
				}
			else
                            {
                                System.out.println("entered ++");
                                counter++;
                            }
				}while(r==false);
			}
		// board already refers to boardcheck, so this assignment leaves the same array in place.
		board = boardcheck;
        }
    }

         
      
      /**
       * Runs the same row, column and diagonal tests as checkForWinner, but on boardcheck and
       * without side effects. It returns true if any line holds three X's or three O's, without
       * saying which mark, and it makes no tie test.
       */
      private boolean checkTrialForWinner()
      {
        int numXConsec = 0;
        int numOConsec = 0;
        boolean tie = true;
        int i;
        
        //Check for horizontal win
        for (i= 0; i< 3; i++)
                {
                        numOConsec = 0;
                        numXConsec = 0;
                        for (int j = 0; j < 3; j++)
                        {
                                if (boardcheck[i][j] == 'X')
                                {
                                        numXConsec++;
                                }
                                else if (boardcheck[i][j] == 'O')
                                {
                                        numOConsec++;
                                }
                                else break;
                        }
                        if (numXConsec > 2)
                        {
                                return true;
                        }
                        else if (numOConsec > 2)
                        {
                                return true;
                        }
                }

                //Check for vertical win
                for (i= 0; i< 3; i++)
                {
                        numOConsec = 0;
                        numXConsec = 0;
                        for (int j = 0; j < 3; j++)
                        {
                                if (boardcheck[j][i] == 'X')
                                {
                                        numXConsec++;
                                }
                                else if (boardcheck[j][i] == 'O')
                                {
                                        numOConsec++;
                                }
                                else break;
                        }
                        if (numXConsec > 2)
                        {
                                return true;
                        }
                        else if (numOConsec > 2)
                        {
                                return true;
                        }
                        }

                //check 'X' for diagonal win
                if (((boardcheck[0][0] == boardcheck[1][1] && boardcheck[1][1] == boardcheck[2][2] && boardcheck[2][2] == 'X') ||
                      (boardcheck[0][2] == boardcheck[1][1] && boardcheck[1][1] == boardcheck[2][0] && boardcheck[2][0] == 'X')))
                {          
                    return true;

                }
                //diag checking for 'O'
                else if (((boardcheck[0][0] == boardcheck[1][1] && boardcheck[1][1] == boardcheck[2][2] && boardcheck[2][2] == 'O') ||(boardcheck[0][2] == boardcheck[1][1] && boardcheck[1][1] == boardcheck[2][0] && boardcheck[2][0] == 'O')))
                {
                                         return true;
                }
        
        return false;
    }

  /**
   * When VservManager.startMainApp is set, the game screen is shown directly. Otherwise start
   * settings are passed to VservManager.showAtStart, and isStartInstanceRunning makes later
   * startApp calls return early.
   */
  protected void startApp() throws MIDletStateChangeException {
      if(VservManager.startMainApp){
        startMainApp();
       }
       else{
        if(isStartInstanceRunning){
            return;//a start ad is already being shown, so it shouldn't be shown again
        }
        isStartInstanceRunning = true;//an instance of this class is being created
        configHashTable = new Hashtable<String, String>();
        configHashTable.put("staticAdOnlyOnFailure", "false");
        configHashTable.put("staticAdTemplate", "staticAd_start.txt");
        configHashTable.put("zoneId", "YOUR_ZONE_ID");
        configHashTable.put("viewMandatory", "true");
         
        configHashTable.put("staticAdPosition", "0");
        configHashTable.put("staticAdResource", "Your_Resource_Name.Extention");
        configHashTable.put("supportedScreens", "352x288|300x250|216x162|168x126|120x90");
        configHashTable.put("showAds", "true");
        
        VservManager vservManager = new VservManager(this, configHashTable);
        vservManager.showAtStart();    //start ad is shown here           
       
      }
  }
  
  
  /**
   * The pause is forwarded only when VservManager.startMainApp is set.
   */
  protected void pauseApp() {
      if(!(VservManager.startMainApp)){
        return;
      }
    pauseMainApp();
  }
  
    /**
     * Sets the opening state and loads the numbered cell images. It must run before startMainApp,
     * which needs theDisplay. Both chance flags start true, so the computer's first two moves are
     * random unless a win or block is available. If an image fails to load, the rest of the try
     * block is skipped and those cells stay null.
     */
    public void constructorMainApp(){
        winner = "";
        gameOver = false;
        pl1 = "Your Turn";
        pl2 = "Wait for Your turn";
        g1 = null;
        firstchance=true;
        secondchance=true;
        whoseturn=0;
        gwidth =0;
        gheight=0;
        // Each cell starts as its key digit; neither 'X' nor 'O', so every cell counts as empty.
        board= new char[][] {{'1','2','3'},{'4','5','6'},{'7','8','9'}};
        plname = pl1;
        wincombo = 0;
        
        theDisplay = Display.getDisplay(this);
        img = new Image[3][3];
		try{
			
			img[0][0] = Image.createImage("/1.png");
			img[0][1] = Image.createImage("/2.png");
			img[0][2] = Image.createImage("/3.png");
			img[1][0] = Image.createImage("/4.png");
			img[1][1] = Image.createImage("/5.png");
			img[1][2] = Image.createImage("/6.png");
			img[2][0] = Image.createImage("/7.png");
			img[2][1] = Image.createImage("/8.png");
                        img[2][2] = Image.createImage("/9.png");
			}
			catch(IOException e){
				e.printStackTrace();
			}
        
    }

  /**
   * Settings handed to VservManager. The table is rebuilt on each start or exit request that gets
   * past its flag.
   */
  static Hashtable configHashTable;
  static MIDlet vservMidlet;
  /**
   * Set to true once a start or end request has been made, and checked so that later requests
   * return early.
   */
  static boolean isStartInstanceRunning = false;
  static boolean isEndInstanceRunning = false;
}
