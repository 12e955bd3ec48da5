/*
 * Tests the menus, settings, help, about and quit screens by posting event codes and pressing keys
 * on a running game. RecordingPlayer.install swaps the sound bank's players for recorders, so
 * music starts and stops can be checked without a sound device. Settings are checked for
 * persistence by stopping the game and calling Game.start(false), which keeps the record store,
 * then opening event 51 to read the saved progress back.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;

import org.junit.After;
import org.junit.Test;

/** Menus, settings, help, about and quit, through the game loop behind the distribution check. */
public class MenuTest
{
	private Game game;

	@After
	public void stop() throws Exception
	{
		game.stop();
	}


	@Test
	public void soundNoTurnsMusicOffAndARestartKeepsItAndTheLanguageAndWarnsOfTheProgress() throws Exception
	{
		game = Game.start( true );
		ChoiceScreen choice = (ChoiceScreen)Game.open( 20, ChoiceScreen.class );
		RecordingPlayer[] players = RecordingPlayer.install();
		// Answering no at the sound question disables both the music flag and the sound bank.
		// Track 0 must never start.
		game.tap( choice.noButton );
		Game.find( MenuScreen.class );
		assertFalse( FarmCanvas.musicEnabled );
		assertTrue( FarmCanvas.soundBank.disabled );
		assertEquals( "the menu's music stays off", 0, players[0].starts );

		// Event 21 carries a Byte, and 5 is the language that the restart must find again.
		FarmCanvas.postMessage( new TaggedValue( (short)21, new Byte( (byte)5 ) ) );
		Game.settle();
		// The first loop must end before a second start, and @After only stops the last one.
		game.stop();

		game = Game.start( false );
		Game.open( 51, MenuScreen2.class );
		assertFalse( FarmCanvas.musicEnabled );
		assertTrue( "the saved sound choice reaches the sound bank", FarmCanvas.soundBank.disabled );
		assertEquals( 5, FarmCanvas.language );
		assertTrue( Game.shows( LocalizedStrings.getString( 21 ) ) );
		assertTrue( LocalizedStrings.getString( 21 ).startsWith( "Attention" ) );
	}


	@Test
	public void mainMenuOffersResumeOnlyWithProgressAndItsRightSoftKeyAsksToQuit() throws Exception
	{
		game = Game.start( true );
		Game.open( 22, MenuScreen.class );
		assertFalse( Game.shows( "Resume" ) );
		assertTrue( Game.shows( "New Game" ) );

		// A sold fish counts as progress, so the menu now offers Resume, and key -5 leads to the
		// aquarium.
		FarmCanvas.menuItems[0][0].flags = 2;
		Game.open( 22, MenuScreen.class );
		assertTrue( Game.shows( "Resume" ) );
		game.key( -5 );
		Game.find( FarmScreen.class );

		Game.open( 22, MenuScreen.class );
		game.key( -7 );
		Game.find( ResultScreen2.class );
		assertTrue( Game.shows( "Quit the game?" ) );
	}


	@Test
	public void optionsSoundToggleIsSavedAndLanguageOpensTheList() throws Exception
	{
		game = Game.start( true );
		RecordingPlayer[] players = RecordingPlayer.install();
		Game.post( 22 );
		OptionsScreen options = (OptionsScreen)Game.open( 23, OptionsScreen.class );
		// Game.start sets musicEnabled to false, so key -5 turns it on and starts track 0.
		assertFalse( FarmCanvas.musicEnabled );

		game.key( -5 );
		Game.settle();
		assertTrue( FarmCanvas.musicEnabled );
		assertEquals( 1, players[0].getState() == RecordingPlayer.STARTED ? 1 : 0 );

		// Tapping just inside the first row's button toggles the sound off again, which stops
		// track 0.
		game.tap( ( (Widget)options.menu.buttons.elementAt( 0 ) ).x + 1, options.menu.y + 2 );
		Game.settle();
		assertFalse( FarmCanvas.musicEnabled );
		assertFalse( "music off stops it", players[0].getState() == RecordingPlayer.STARTED );

		// Moving down one row and pressing key -6 opens the language list.
		game.key( -2 );
		game.key( -6 );
		Game.find( ListScreen.class );

		Game.open( 23, OptionsScreen.class );
		game.key( -7 );
		Game.find( MenuScreen.class );

		game.stop();
		game = Game.start( false );
		Game.open( 51, MenuScreen2.class );
		assertFalse( "the toggle was saved", FarmCanvas.musicEnabled );
	}


	@Test
	public void languageListChangesEveryTextAndIsSaved() throws Exception
	{
		game = Game.start( true );
		Game.open( 45, ListScreen.class );
		assertTrue( Game.shows( "Deutsch" ) );
		// One step down in the list selects language 2, whose texts are checked in German, and
		// selecting it goes on to the help screen.
		game.key( -2 );
		game.key( -5 );
		Game.find( GameScreen.class );
		assertEquals( 2, FarmCanvas.language );
		// Either spelling is accepted, the literal one or string 49 of the chosen language.
		assertTrue( Game.shows( "Hilfe" ) || Game.shows( LocalizedStrings.getString( 49 ) ) );

		Game.open( 22, MenuScreen.class );
		assertTrue( Game.shows( "Neues Spiel" ) );
		assertFalse( Game.shows( "New Game" ) );

		game.stop();
		game = Game.start( false );
		Game.open( 51, MenuScreen2.class );
		Game.open( 22, MenuScreen.class );
		assertTrue( "the language was saved", Game.shows( "Neues Spiel" ) );
	}


	@Test
	public void helpShowsTheWholeTextScrolledByKeysAndTapsAndGoesBack() throws Exception
	{
		game = Game.start( true );
		GameScreen help = (GameScreen)Game.open( 32, GameScreen.class );
		TextBox text = help.helpText;
		assertTrue( text.text.indexOf( LocalizedStrings.getString( 48 ) ) >= 0 );
		// The text must overflow the box, or the scroll steps below would not move.
		assertTrue( "longer than the box", text.lines.size() > text.visibleLines() );
		assertTrue( text.upButton.visible );

		game.key( -2 );
		game.key( -2 );
		// Each key step moves firstLine by one, and each arrow tap does the same.
		assertEquals( 2, text.firstLine );
		game.key( -1 );
		assertEquals( 1, text.firstLine );
		game.tap( text.downButton );
		assertEquals( 2, text.firstLine );
		game.tap( text.upButton );
		assertEquals( 1, text.firstLine );

		for ( int i = 0; i < text.lines.size(); ++i )
			text.onDownKey();
		assertEquals( "stops at the last line", text.lines.size() - text.visibleLines(), text.firstLine );

		game.tap( help.backButton );
		Game.find( MenuScreen.class );
	}


	@Test
	public void aboutShowsTheAboutTextAndGoesBack() throws Exception
	{
		game = Game.start( true );
		Game.open( 22, MenuScreen.class );
		// Three steps down from the first entry reach the about entry.
		for ( int i = 0; i < 3; ++i )
			game.key( -2 );
		game.key( -5 );
		AboutScreen about = (AboutScreen)Game.find( AboutScreen.class );
		assertEquals( LocalizedStrings.getString( 20 ), about.text.text );
		game.key( -7 );
		Game.find( MenuScreen.class );
	}


	@Test
	public void quitYesEndsTheMidletAndNoReturnsToTheMenu() throws Exception
	{
		game = Game.start( true );
		ResultScreen2 quit = (ResultScreen2)Game.open( 40, ResultScreen2.class );
		game.tap( quit.noButton );
		Game.find( MenuScreen.class );

		Game.open( 40, ResultScreen2.class );
		game.key( -5 );
		// Answering yes ends the game thread within five seconds.
		game.canvas.gameThread.join( 5000 );
		assertFalse( game.canvas.gameThread.isAlive() );
	}


	@Test
	public void newGameWithProgressWarnsFirst() throws Exception
	{
		game = Game.start( true );
		FarmCanvas.currentLevel = 1;
		Game.open( 22, MenuScreen.class );
		// The second entry starts a new game, and with currentLevel 1 it warns first. The right
		// button cancels and keeps the level.
		game.key( -2 );
		game.key( -5 );
		MenuScreen2 warning = (MenuScreen2)Game.find( MenuScreen2.class );
		game.tap( warning.rightButton );
		Game.find( MenuScreen.class );
		assertEquals( 1, FarmCanvas.currentLevel );

		// Confirming with event 25 and key -6 resets the progress: level 0, no fish chosen, and
		// only the first fish available.
		Game.open( 25, MenuScreen2.class );
		game.key( -6 );
		Game.find( BoardScreen.class );
		assertEquals( 0, FarmCanvas.currentLevel );
		assertNull( FarmCanvas.selectedItem );
		assertEquals( 1, FarmCanvas.menuItems[0][0].flags );
	}


	@Test
	public void hidingTheGamePausesItsMusicAndShowingItResumes() throws Exception
	{
		game = Game.start( true );
		RecordingPlayer[] players = RecordingPlayer.install();
		Game.open( 22, MenuScreen.class );
		assertNotNull( players[0] );
		assertEquals( RecordingPlayer.STARTED, players[0].getState() );

		// Showing another Form hides the canvas. The game pauses and stops track 0, and showing
		// the canvas again starts it once more.
		Display.getDisplay( game.midlet ).setCurrent( new Form( "" ) );
		Game.settle();
		assertTrue( game.canvas.paused );
		assertEquals( RecordingPlayer.PREFETCHED, players[0].getState() );

		Display.getDisplay( game.midlet ).setCurrent( game.canvas );
		Game.settle();
		assertEquals( RecordingPlayer.STARTED, players[0].getState() );
	}
}
