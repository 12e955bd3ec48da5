/*
 * Tests the aquarium, the fish shop and the briefing before a minigame, on a fresh game where
 * flags are set directly on FarmCanvas.menuItems. Event 39 opens the aquarium, 37 the shop and 35
 * the briefing for FarmCanvas.selectedItem. A last test restarts with the record store kept to
 * check that a sold fish is stored.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Test;

/** Aquarium, fish shop and minigame briefing, through the game loop behind the distribution check. */
public class ShopTest
{
	private Game game;

	@After
	public void stop() throws Exception
	{
		game.stop();
	}


	@Test
	public void aquariumShowsTheLastFishBoughtInEachShopAtItsPlace() throws Exception
	{
		game = Game.start( true );
		FarmCanvas.menuItems[0][0].flags = 2;
		FarmCanvas.menuItems[0][1].flags = 2;
		FarmCanvas.menuItems[1][0].flags = 2;
		FarmScreen farm = (FarmScreen)Game.open( 39, FarmScreen.class );

		// Shop 0 has two fish sold, and the aquarium keeps the later one, [0][1].
		assertSame( FarmCanvas.menuItems[0][1], farm.bought[0] );
		SpriteBox fish = farm.fishes[0];
		// The fish sprite sits at the tank's left edge and vertical centre, offset by that fish's
		// hotspot.
		assertEquals( farm.farm.x + FarmCanvas.menuItems[0][1].hotspotX, fish.x );
		assertEquals( farm.farm.centerY() + FarmCanvas.menuItems[0][1].hotspotY, fish.y );
		assertEquals( FarmCanvas.getImage( FarmCanvas.growing1Index ).getWidth(), fish.width );
		assertSame( FarmCanvas.menuItems[1][0], farm.bought[1] );
		assertNull( "nothing for a shop with none bought", farm.fishes[2] );
		assertTrue( FarmCanvas.stage.widgets.contains( fish ) );

		// From the aquarium, key -6 opens the shop, and the menu button returns to the main menu.
		game.key( -6 );
		Game.find( TownScreen.class );
		farm = (FarmScreen)Game.open( 39, FarmScreen.class );
		game.tap( farm.menuButton );
		Game.find( MenuScreen.class );
	}


	@Test
	public void shopListsTheShopsAndEachShopItsFishMarkedFromTheirFlags() throws Exception
	{
		game = Game.start( true );
		FarmCanvas.menuItems[1][0].flags = 2;
		FarmCanvas.menuItems[1][1].flags = 1;
		TownScreen town = (TownScreen)Game.open( 37, TownScreen.class );
		assertTrue( Game.shows( "Fish shop" ) );
		assertTrue( Game.shows( LocalizedStrings.getString( 25 ) ) );
		for ( int c = 0; c < 4; ++c )
			assertEquals( LocalizedStrings.getString( 31 + c ), ( (Label)town.menu.labels.elementAt( c ) ).text );
		assertEquals( "Back to my aquarium", ( (Label)town.menu.labels.lastElement() ).text );

		// Down once and select opens shop 1, which the callBack sets as the open shop.
		game.key( -2 );
		game.key( -5 );
		Game.settle();
		assertEquals( 1, town.shop );
		assertTrue( Game.shows( LocalizedStrings.getString( 28 ) ) );
		assertEquals( "Blueline Trigger", ( (Label)town.menu.labels.elementAt( 0 ) ).text );
		// Each fish's mark follows its flag: [1][0] is sold, [1][1] is available and [1][2] is
		// still 0 from the fresh start, so it shows the padlock.
		assertSame( FarmCanvas.getSprite( FarmCanvas.soldIndex ), ( (Button)town.menu.buttons.elementAt( 0 ) ).sprite );
		assertSame( FarmCanvas.getSprite( FarmCanvas.menuIconsSprite ), ( (Button)town.menu.buttons.elementAt( 1 ) ).sprite );
		assertSame( FarmCanvas.getSprite( FarmCanvas.padlockIndex ), ( (Button)town.menu.buttons.elementAt( 2 ) ).sprite );
		assertEquals( "Back to the shop", ( (Label)town.menu.labels.lastElement() ).text );

		// Key -7 follows the back command: first from the shop to the list, then from the list to
		// the aquarium.
		game.key( -7 );
		Game.settle();
		assertEquals( -1, town.shop );
		assertTrue( Game.shows( LocalizedStrings.getString( 25 ) ) );
		game.key( -7 );
		Game.find( FarmScreen.class );
	}


	@Test
	public void anAvailableFishOpensItsBriefingAndALockedOneCannotBeChosen() throws Exception
	{
		game = Game.start( true );
		TownScreen town = (TownScreen)Game.open( 37, TownScreen.class );
		game.tap( town.menu.x + 30, town.menu.y + 2 );
		Game.settle();
		assertEquals( 0, town.shop );

		Menu fishes = town.menu;
		// A tap a third of the way down lands on a locked fish, whose row has no command, so
		// nothing is chosen.
		game.tap( fishes.x + 30, fishes.y + fishes.height / 3 + 2 );
		Game.settle();
		assertSame( town, Game.look( TownScreen.class ) );
		assertNull( FarmCanvas.selectedItem );

		// Moving up to the first fish, which a fresh start leaves available, and selecting it
		// opens its briefing.
		game.key( -1 );
		game.key( -5 );
		OrientationScreen briefing = (OrientationScreen)Game.find( OrientationScreen.class );
		assertSame( FarmCanvas.menuItems[0][0], FarmCanvas.selectedItem );
		assertTrue( briefing.text.text.startsWith( LocalizedStrings.getString( 36 ) ) );
		assertTrue( briefing.text.text.endsWith( "Collect: 1 x 3\n\nGood luck!" ) );
		assertEquals( 0, briefing.gem.frame );

		game.key( -7 );
		Game.find( TownScreen.class );
		// Event 35 opens the briefing for whatever fish selectedItem holds, and starting it gives
		// a board with that fish's goal kind.
		FarmCanvas.selectedItem = FarmCanvas.menuItems[3][0];
		Game.open( 35, OrientationScreen.class );
		game.key( -5 );
		BoardScreen board = (BoardScreen)Game.find( BoardScreen.class );
		assertEquals( 3, board.goalKind );
	}


	@Test
	public void aBoughtFishSurvivesARestart() throws Exception
	{
		game = Game.start( true );
		FarmCanvas.menuItems[1][0].flags = 2;
		FarmCanvas.tryAdvance();
		Game.open( 39, FarmScreen.class );
		game.stop();

		game = Game.start( false );
		Game.open( 51, MenuScreen2.class );
		// The flag set before tryAdvance and the aquarium is read back after a restart that keeps
		// the record store.
		assertEquals( 2, FarmCanvas.menuItems[1][0].flags );
		FarmScreen farm = (FarmScreen)Game.open( 39, FarmScreen.class );
		assertSame( FarmCanvas.menuItems[1][0], farm.bought[1] );
	}
}
