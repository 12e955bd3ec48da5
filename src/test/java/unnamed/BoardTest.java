/*
 * Tests the match-3 board through the real game loop, driven by keys, taps and posted events. play
 * opens the board for a fish and overwrites its grid with a known layout. It also swaps
 * FarmCanvas.random for one that returns scripted gems first, so each refill and cascade can be
 * predicted. Each test starts a fresh game in game, and the @After method ends its loop so the
 * next test can start another.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Random;

import org.junit.After;
import org.junit.Test;

/** The match-3 minigame and the ending, through the game loop behind the distribution check. */
public class BoardTest
{
	private Game game;

	@After
	public void stop() throws Exception
	{
		game.stop();
	}


	/**
	 * Opens the minigame for a fish and lays out a board with no line on it, where swapping (2, 6) with (2, 7)
	 * makes a line of three red gems (kind 0) at the bottom; the new gems come from the given values, then at random.
	 */
	private BoardScreen play( FrameData fish, final int[] newGems ) throws Exception
	{
		// A null fish takes the first-task path, whose opening message a key press dismisses
		// before the grid is overwritten.
		FarmCanvas.selectedItem = fish;
		BoardScreen board = (BoardScreen)Game.open( 38, BoardScreen.class );
		if ( fish == null )
			game.key( -6 );

		// Horizontal neighbours differ by 1 and vertical ones by 2 modulo KINDS, so the layout
		// holds no run of three. For example, cell (1, 3) holds 7 % KINDS.
		for ( int x = 0; x < BoardScreen.COLUMNS; ++x )
			for ( int y = 0; y < BoardScreen.ROWS; ++y )
				board.grid[x][y] = ( x + 2 * y ) % BoardScreen.KINDS;
		// Zeroing these three cells sets up one move: swapping (2, 6) with (2, 7) moves a 0 down
		// beside (0, 7) and (1, 7).
		board.grid[0][7] = 0;
		board.grid[1][7] = 0;
		board.grid[2][6] = 0;

		FarmCanvas.random = new Random()
		{
			int next;

			public int nextInt( int range )
			{
				// Scripted values are handed out in order whatever the range, and plain random
				// values follow once they run out.
				return next < newGems.length ? newGems[next++] : super.nextInt( range );
			}
		};
		return board;
	}


	private void tapCell( BoardScreen board, int x, int y ) throws Exception
	{
		// One pixel inside the cell's top-left corner, so the tap lands in cell (x, y) whatever
		// the cell size.
		game.tap( board.x + x * board.cell + 1, board.y + y * board.cell + 1 );
	}


	/**
	 * The key sequence that, as the tests use it, makes the same swap of (2, 6) with (2, 7) as the
	 * two taps.
	 */
	private void swapByKeys() throws Exception
	{
		game.key( -4 );
		game.key( -4 );
		for ( int i = 0; i < 6; ++i )
			game.key( -2 );
		game.key( -5 );
		game.key( -2 );
	}


	/**
	 * Looks back from each cell two places to the left and two up, so every run of three is found
	 * once its last cell is reached.
	 */
	private static boolean hasLine( int[][] g )
	{
		for ( int x = 0; x < BoardScreen.COLUMNS; ++x )
			for ( int y = 0; y < BoardScreen.ROWS; ++y )
				if ( x >= 2 && g[x][y] == g[x - 1][y] && g[x][y] == g[x - 2][y] || y >= 2 && g[x][y] == g[x][y - 1] && g[x][y] == g[x][y - 2] )
					return true;
		return false;
	}


	@Test
	public void theFirstTaskIsIntroducedWonToTheAquariumAndRestartedWhenTimeIsUp() throws Exception
	{
		game = Game.start( true );
		Game.open( 25, MenuScreen2.class );
		game.key( -6 );
		BoardScreen board = (BoardScreen)Game.find( BoardScreen.class );
		assertEquals( LocalizedStrings.getString( 52 ), board.message.text );
		assertTrue( FarmCanvas.inputLocked );

		// The gems 5, 0, 1 refill the three columns emptied by the red line.
		board = play( null, new int[] { 5, 0, 1 } );
		assertNull( board.message );
		tapCell( board, 2, 6 );
		tapCell( board, 2, 7 );
		Game.settle();
		assertEquals( "Success!", board.message.text );
		// Winning the first task buys nothing: the first fish stays at flag 1.
		assertEquals( "no fish is bought", 1, FarmCanvas.menuItems[0][0].flags );
		game.key( -6 );
		Game.find( FarmScreen.class );
		assertFalse( "the locks are off", FarmCanvas.inputLocked );

		Game.post( 36 );
		board = play( null, new int[] { 5 } );
		// One unit left runs the timer out on the next tick.
		board.timeLeft = 1;
		Game.settle();
		assertEquals( LocalizedStrings.getString( 44 ), board.message.text );
		game.key( -5 );
		Game.settle();
		// A key on the time's-up message starts the task over on a new BoardScreen.
		assertNotSame( board, Game.find( BoardScreen.class ) );
	}


	@Test
	public void aFishsTaskShowsItsGoalAndCountsItsLinesAndTheTimeRunsDown() throws Exception
	{
		game = Game.start( true );
		// The scripted 3, 3, 3 drop into the top row beside (3, 0), which holds 3, and make the
		// blue line of four that this fish's goal counts.
		BoardScreen board = play( FarmCanvas.menuItems[3][3], new int[] { 3, 3, 3, 5, 0, 1, 2 } );
		assertEquals( 3, board.goalKind );
		assertEquals( 3, board.linesLeft );
		assertEquals( 4, board.goalLength );
		assertTrue( Game.shows( "Collect:" ) );
		// The goal gem shows the goal kind, and the owed counter shows the lines still owed, 3
		// here.
		assertEquals( 3, board.goalGem.frame );
		assertEquals( 3, board.owed.frame );

		int bar = board.timeBar.width;
		// Real time must pass for the bar to shrink, because the timer runs on the game loop.
		Thread.sleep( 1000 );
		assertTrue( board.timeBar.width < bar );

		swapByKeys();
		Game.settle();
		assertEquals( "the line of four blue gems counts, the red three does not", 2, board.linesLeft );
		assertEquals( 2, board.owed.frame );
	}


	@Test
	public void aSwapRemovesItsLinesTheGemsFallNewOnesFillInAndCascadesGoOn() throws Exception
	{
		game = Game.start( true );
		RecordingPlayer[] players = RecordingPlayer.install();
		BoardScreen board = play( FarmCanvas.menuItems[1][2], new int[] { 3, 3, 3, 5, 0, 1, 2 } );
		// Columns are cloned one by one, since a clone of the outer array would share them with
		// the grid.
		int[][] before = new int[8][];
		for ( int x = 0; x < 8; ++x )
			before[x] = (int[])board.grid[x].clone();

		tapCell( board, 0, 0 );
		tapCell( board, 1, 0 );
		Game.settle();
		for ( int x = 0; x < 8; ++x )
			assertTrue( "a swap with no line is undone", java.util.Arrays.equals( before[x], board.grid[x] ) );
		// A swap that makes no line plays neither line sound.
		assertEquals( 0, players[1].starts + players[2].starts );

		swapByKeys();
		Game.settle();
		// The gem from (2, 7) rose to (2, 6) in the swap, then fell one row with the rest once row
		// 7 lost its three reds.
		before[2][6] = before[2][7];
		for ( int x = 0; x < 3; ++x )
			for ( int y = 1; y < 8; ++y )
				assertEquals( "the gems above fall", before[x][y - 1], board.grid[x][y] );
		for ( int x = 3; x < 8; ++x )
			for ( int y = 1; y < 8; ++y )
				assertEquals( before[x][y], board.grid[x][y] );
		// Clearing the blue four empties the top of columns 0 to 3, and the next scripted values
		// 5, 0, 1, 2 refill them.
		int[] top = { 5, 0, 1, 2 };
		for ( int x = 0; x < 4; ++x )
			assertEquals( "the new gems' line of four went on to vanish", top[x], board.grid[x][0] );
		assertFalse( hasLine( board.grid ) );
		assertEquals( "a line of three", 1, players[1].starts );
		assertEquals( "a longer line", 1, players[2].starts );
		assertEquals( "no line of the goal's kind", 2, board.linesLeft );
	}


	@Test
	public void winningBuysTheFishOpensTheNextAndTheAquariumShowsIt() throws Exception
	{
		game = Game.start( true );
		// With the first fish of shops 1 and 3 already sold, buying shop 0's first fish makes shop
		// 2's available.
		FarmCanvas.menuItems[1][0].flags = 2;
		FarmCanvas.menuItems[3][0].flags = 2;
		BoardScreen board = play( FarmCanvas.menuItems[0][0], new int[] { 5, 0, 1 } );
		tapCell( board, 2, 6 );
		tapCell( board, 2, 7 );
		Game.settle();
		assertEquals( "Success!", board.message.text );
		assertEquals( 2, FarmCanvas.menuItems[0][0].flags );
		assertEquals( "the deep sea fish of the level opens", 1, FarmCanvas.menuItems[2][0].flags );

		game.key( -5 );
		FarmScreen farm = (FarmScreen)Game.find( FarmScreen.class );
		assertSame( FarmCanvas.menuItems[0][0], farm.bought[0] );
	}


	@Test
	public void whenTimeIsUpTheShopFollowsAndTheFishIsStillAvailable() throws Exception
	{
		game = Game.start( true );
		BoardScreen board = play( FarmCanvas.menuItems[0][0], new int[] { 5 } );
		board.timeLeft = 1;
		Game.settle();
		assertEquals( "You've failed: Time's up!", board.message.text );
		game.key( -6 );
		Game.find( TownScreen.class );
		// Failing leaves the fish at flag 1, available to try again.
		assertEquals( 1, FarmCanvas.menuItems[0][0].flags );
	}


	@Test
	public void theRightSoftKeyWarnsYesLeavesForTheShopNoPlaysOn() throws Exception
	{
		game = Game.start( true );
		BoardScreen board = play( FarmCanvas.menuItems[0][0], new int[] { 5 } );
		game.key( -7 );
		Game.settle();
		assertEquals( LocalizedStrings.getString( 43 ), board.message.text );
		// While the warning shows, timeLeft must not move.
		int time = board.timeLeft;
		Thread.sleep( 300 );
		assertEquals( "the time waits", time, board.timeLeft );

		game.key( -7 );
		Game.settle();
		assertNull( board.message );
		assertTrue( board.timeLeft < time );
		assertSame( board, Game.look( BoardScreen.class ) );

		// Key -7 warns again, and key -6 leaves for the shop.
		game.key( -7 );
		game.key( -6 );
		Game.find( TownScreen.class );
	}


	@Test
	public void buyingTheLastFishEndsWithTheCongratulations() throws Exception
	{
		game = Game.start( true );
		FarmCanvas.currentLevel = 4;
		for ( int c = 0; c < 4; ++c )
			for ( int j = 0; j < 5; ++j )
				FarmCanvas.menuItems[c][j].flags = 2;
		FarmCanvas.menuItems[2][4].flags = 1;
		RecordingPlayer[] players = RecordingPlayer.install();
		BoardScreen board = play( FarmCanvas.menuItems[2][4], new int[] { 5, 0, 1 } );
		board.goalKind = 0;
		board.goalLength = 3;
		board.linesLeft = 1;
		tapCell( board, 2, 6 );
		tapCell( board, 2, 7 );
		Game.settle();
		assertTrue( FarmCanvas.levelComplete );
		assertEquals( RecordingPlayer.STARTED, players[0].getState() );

		game.key( -6 );
		RankScreen rank = (RankScreen)Game.find( RankScreen.class );
		assertEquals( LocalizedStrings.getString( 51 ), rank.text.text );
		// Leaving for the rank screen stops track 0, which RecordingPlayer records as PREFETCHED.
		assertEquals( "the music stops", RecordingPlayer.PREFETCHED, players[0].getState() );
		game.tap( rank.back );
		Game.find( MenuScreen.class );
	}
}
