/*
 * Tests how the game starts: without the distributor's descriptor it must end at once, and behind
 * the check it runs from the logos to the main menu.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

public class StartTest
{
	private Game game;

	@After
	public void stop() throws Exception
	{
		game.stop();
	}


	@Test
	public void withoutTheDistributorsDescriptorTheGameEndsRightAfterStart() throws Exception
	{
		// Passing false keeps exitRequested set after the check, so the loop ends without building
		// any screen.
		game = Game.start( true, false );
		game.canvas.gameThread.join( 5000 );
		assertFalse( game.canvas.gameThread.isAlive() );
		assertEquals( "no screen was shown", 0, FarmCanvas.stage.widgets.size() );
	}


	@Test
	public void firstStartRunsFromTheLogosThroughTheSoundQuestionToTheMainMenu() throws Exception
	{
		game = Game.start( true );

		LoadingScreen logos = (LoadingScreen)Game.find( LoadingScreen.class );
		assertEquals( 0, logos.kind );
		LoadingScreen splash;
		// Kind 0 shows the logos, and the loop waits for the next loading screen.
		while ( ( splash = (LoadingScreen)Game.find( LoadingScreen.class ) ).kind == 0 )
			Thread.sleep( 50 );

		game.key( -5 );
		Game.settle();
		// A key before "Press any key" appears must not reach the sound question.
		assertFalse( "a key before the bar is full does nothing", Game.look( ChoiceScreen.class ) != null );

		while ( !Game.shows( "Press any key" ) )
			Thread.sleep( 50 );
		game.key( -5 );

		Game.find( ChoiceScreen.class );
		assertTrue( Game.shows( "Enable Sound?" ) );
		// Answering key -6 turns the sound on, and the main menu follows.
		game.key( -6 );

		Game.find( DelayedScreen.class );
		Game.find( MenuScreen.class );
		assertTrue( FarmCanvas.musicEnabled );
		assertTrue( Game.shows( "New Game" ) );
	}
}
